package com.dangdang.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dangdang.reader.R;

/**
 * <p>
 * <b>PromptView</b> - 提示ui：图标 + 文字描述 + 按钮。
 * </p>
 */

public class PromptView {

	// 遮罩层，这样可以避免点击界面的其他部分
	private View view;	
	//icon+文本+按钮
	private ImageView iconView;
	private TextView msgView;
	private Button promptBtn;
	//icon+文本+两个按钮
	private Button leftBtn, rightBtn;
	
	private int iconRes;
	private int msgRes;
	private int btnRes;
	private int leftBtnRes;
	private int rightBtnRes;

	private Context context;
	
	/**
	 * Holds the context; every show method skips all work when it is null, so no view is built and
	 * getView() stays null.
	 */
	public PromptView(Context context){
		this.context = context;
	}
	
	/**
	 * Returns the view built by the most recent show or update call; each such call inflates a
	 * fresh one, so a caller must re-read this and swap it in.
	 */
	public View getView(){
		return view;
	}

	/**
	 * 显示icon + 文本 + 按钮
	 * @param iconRes icon图片资源
	 * @param msgRes 描述文本
	 * @param btnRes 按钮文本
	 * @param listener 按钮回调接口
	 * @param exitListener listener为空时使用的按钮回调接口
	 */
	public void showPrompt(int iconRes, int msgRes, int btnRes, View.OnClickListener listener, View.OnClickListener exitListener) {
		if(context != null){
			storeValues(iconRes, msgRes, btnRes, 0, 0);
			bindPrompt(listener, exitListener);
		}
	}

	/**
	 * 更新icon + 文本 + 按钮
	 * @param iconRes icon图片资源
	 * @param msgRes 描述文本
	 * @param btnRes 按钮文本
	 * @param listener 按钮回调接口
	 * @param exitListener listener为空时使用的按钮回调接口
	 */
	public void updatePrompt(int iconRes, int msgRes, int btnRes, View.OnClickListener listener, View.OnClickListener exitListener) {
		// Only icon, message and single-button text are compared; listener changes alone do not
		// rebind, and the side-button resources are reset to 0 here.
		if (this.iconRes != iconRes || this.msgRes != msgRes || this.btnRes != btnRes) {
			storeValues(iconRes, msgRes, btnRes, 0, 0);
			bindPrompt(listener, exitListener);
		}
	}
	/**
	 * 显示icon + 文本 + 两个按钮
	 * @param iconRes icon图片资源
	 * @param msgRes 描述文本
	 * @param leftBtnRes 左按钮文本
	 * @param rightBtnRes 右按钮文本
	 * @param listener 按钮回调接口
	 * @param exitListener listener为空时使用的按钮回调接口
	 */
	public void showPromptWithSideButtons(int iconRes, int msgRes, int leftBtnRes,
			int rightBtnRes, View.OnClickListener listener, View.OnClickListener exitListener) {
		if(context != null){
			storeValues(iconRes, msgRes, 0, leftBtnRes, rightBtnRes);
			bindPrompt(listener, exitListener);
		}
	}
	
	/**
	 * 更新icon + 文本 + 两个按钮
	 * @param iconRes icon图片资源
	 * @param msgRes 描述文本
	 * @param leftBtnRes 左按钮文本
	 * @param rightBtnRes 右按钮文本
	 * @param listener 按钮回调接口
	 * @param exitListener listener为空时使用的按钮回调接口
	 */
	public void updatePromptWithSideButtons(int iconRes, int msgRes,
			int leftBtnRes,int rightBtnRes, View.OnClickListener listener, View.OnClickListener exitListener) {
		// Compares icon, message and both side buttons; btnRes is not compared and is always
		// stored as 0, which hides the single button.
		if (this.iconRes != iconRes || this.msgRes != msgRes || this.leftBtnRes != leftBtnRes || this.rightBtnRes != rightBtnRes) {
			storeValues(iconRes, msgRes, 0, leftBtnRes, rightBtnRes);
			bindPrompt(listener, exitListener);
		}
	}
	
	/**
	 * 显示icon + 文本 + 一个按钮 + 两个按钮
	 * @param iconRes icon图片资源
	 * @param msgRes 描述文本
	 * @param btnRes 按钮文本
	 * @param leftBtnRes 左按钮文本
	 * @param rightBtnRes 右按钮文本
	 * @param listener 按钮回调接口
	 * @param exitListener listener为空时使用的按钮回调接口
	 */
	public void showFullPrompt(int iconRes, int msgRes, int btnRes, int leftBtnRes, int rightBtnRes, View.OnClickListener listener, View.OnClickListener exitListener) {
		if(context != null){
			storeValues(iconRes, msgRes, btnRes, leftBtnRes, rightBtnRes);
			bindPrompt(listener, exitListener);
		}
	}
	
	/**
	 * 更新icon + 文本 + 一个按钮 + 两个按钮
	 * @param iconRes icon图片资源
	 * @param msgRes 描述文本
	 * @param btnRes 按钮文本
	 * @param leftBtnRes 左按钮文本
	 * @param rightBtnRes 右按钮文本
	 * @param listener 按钮回调接口
	 * @param exitListener listener为空时使用的按钮回调接口
	 */
	public void updateFullPrompt(int iconRes, int msgRes, int btnRes, int leftBtnRes, int rightBtnRes, View.OnClickListener listener, View.OnClickListener exitListener) {
		// btnRes is left out of the comparison, so changing only the single button's text leaves
		// the old view in place.
		if (this.iconRes != iconRes || this.msgRes != msgRes || this.leftBtnRes != leftBtnRes || this.rightBtnRes != rightBtnRes) {
			storeValues(iconRes, msgRes, btnRes, leftBtnRes, rightBtnRes);
			bindPrompt(listener, exitListener);
		}
	}
	
	
	/**
	 * A value of 0 means "hide"; bindPrompt shows a part only when its resource id is greater than
	 * 0.
	 */
	private void storeValues(int iconRes, int msgRes, int btnRes, int leftBtnRes, int rightBtnRes){
		this.iconRes = iconRes;
		this.msgRes = msgRes;
		this.btnRes = btnRes;
		this.leftBtnRes = leftBtnRes;
		this.rightBtnRes = rightBtnRes;
	}
	/**
	 * Inflates a new layout on every call instead of reusing the old one, so references to the
	 * previous view and its children are dropped.
	 */
	private void bindPrompt(View.OnClickListener listener, View.OnClickListener exitListener) {

		LayoutInflater mInflater = (LayoutInflater)context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = mInflater.inflate(
				R.layout.common_prompt_page, null);
		
		// Clickable root consumes touches so the prompt acts as a mask over whatever lies beneath
		// it.
		view.setClickable(true);
		
		iconView = (ImageView) view
				.findViewById(R.id.prompt_icon_iv);
		msgView = (TextView) view
				.findViewById(R.id.prompt_msg_tv);
		promptBtn = (Button) view.findViewById(R.id.prompt_btn);
		leftBtn = (Button) view.findViewById(R.id.left_btn);
		rightBtn = (Button) view.findViewById(R.id.right_btn);
		//图片
		if(iconRes>0){
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(iconRes);
		}else{
			iconView.setVisibility(View.GONE);
		}
		
		if(msgRes>0){
			msgView.setVisibility(View.VISIBLE);
			msgView.setText(msgRes);
		}else{
			msgView.setVisibility(View.GONE);
		}
		
		if (btnRes > 0) {
			promptBtn.setVisibility(View.VISIBLE);
			promptBtn.setText(btnRes);
			// One listener serves every visible button; exitListener is used only when listener is
			// null, and if both are null the button has no click handler.
			if (listener == null) {
				promptBtn.setOnClickListener(exitListener);
			} else {
				promptBtn.setOnClickListener(listener);
			}
		} else {
			promptBtn.setVisibility(View.GONE);
		}
		
		if (leftBtnRes > 0) {
			leftBtn.setVisibility(View.VISIBLE);
			leftBtn.setText(leftBtnRes);
			if (listener == null) {
				leftBtn.setOnClickListener(exitListener);
			} else {
				leftBtn.setOnClickListener(listener);
			}
		} else {
			leftBtn.setVisibility(View.GONE);
		}
		
		if (rightBtnRes > 0) {
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setText(rightBtnRes);
			if (listener == null) {
				rightBtn.setOnClickListener(exitListener);
			} else {
				rightBtn.setOnClickListener(listener);
			}
		} else {
			rightBtn.setVisibility(View.GONE);
		}
	}
	

	
}
