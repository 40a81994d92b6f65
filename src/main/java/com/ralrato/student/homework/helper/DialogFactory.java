/*
 * Builds confirmation dialogs for the homework screens from fixed layouts. Most methods inflate
 * dialog_normal_style1, fill in fixed message and button text, wire one button to dismiss and the
 * other to the caller's listener, and return the Dialog without showing it, so the caller must
 * call show(). Methods that check the Context return null when it is null, so their callers must
 * test the result; createMobileDataDialog and createKnownDialog have no such check. In every
 * method that takes a listener except createKnownDialog, the action button calls the listener
 * without dismissing, so closing the dialog is left to the listener.
 */
package com.ralrato.student.homework.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrato.student.R;

/**
 * Keeps no reference to any dialog it builds; each call creates and returns a new Dialog.
 */
@SuppressWarnings("all")
public class DialogFactory {

	/**
	 * 创建通用的dialog
	 * @param context
	 * @param listener 右键事件监听
	 * @return
	 */
	public static Dialog createNormalDialog(Context context, final View.OnClickListener listener){
		// Stays null when context is null, and that null is what the method then returns.
		Dialog dialog = null;
		if(context != null){
			// Declared final so the anonymous click listeners can capture it and dismiss it.
			final Dialog actionDialog = new Dialog(context, R.style.dialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style1,null);
			TextView tvMsg = (TextView) view.findViewById(R.id.tv_content);
			TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
			TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
			// The message asks whether to submit while questions are still unanswered; the left
			// button continues answering and the right one submits.
			tvMsg.setText("还有题目没有作答，是否现 在交卷？");
			btnLeft.setText("继续答题");
			btnLeft.setTextColor(context.getResources().getColor(R.color.text_pressed_yellow));
			btnRight.setText("交卷");
			btnRight.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionDialog.dismiss();
				}
			});

			// Only forwards the click. The dialog stays open unless the listener closes it.
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
				}
			});
			actionDialog.setContentView(view);
			// Tapping outside also closes the dialog, a third way out besides the left button and
			// back.
			actionDialog.setCanceledOnTouchOutside(true);
			dialog = actionDialog;
		}
		return  dialog;
	}

	public static Dialog createTipDialog(Context context, final View.OnClickListener listener){
		Dialog dialog = null;
		if(context != null){
			final Dialog actionDialog = new Dialog(context, R.style.dialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style1,null);
			TextView tvMsg = (TextView) view.findViewById(R.id.tv_content);
			// Only this method fills tv_tip; the other methods that use this layout leave it as
			// the layout defines it.
			TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
			TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
			TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
			tvMsg.setText("退出将不保存做题记录，\n确定放弃吗？");
			tvTip.setText("提示：下次进入可以继续答题");
			// The cancel label comes from a string resource, while the other labels here are
			// literals.
			btnLeft.setText(R.string.cancel);
			btnRight.setText("确定放弃");
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionDialog.dismiss();
				}
			});

			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
				}
			});
			actionDialog.setContentView(view);
			actionDialog.setCanceledOnTouchOutside(true);
			dialog = actionDialog;
		}
		return  dialog;
	}

	/**
	 * 创建打开移动流量播放的提示dialog
	 * @param context
	 * @return
	 */
	public static Dialog createMobileDataDialog(Context context) {
		// Needs a non-null context; unlike createNormalDialog, nothing here returns null for a
		// missing one.
		final Dialog actionDialog = new Dialog(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_mobile_data_tip, null);
		TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
		// Only btn_left gets a handler, and it only dismisses.
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionDialog.dismiss();
			}
		});
		actionDialog.setContentView(view);
		actionDialog.setCanceledOnTouchOutside(true);
		return actionDialog;
	}


	public static Dialog createCloseConfirmDialog(Context context, final View.OnClickListener listener) {
		Dialog dialog = null;
		if(context != null){
			final Dialog actionDialog = new Dialog(context, R.style.dialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style1,null);
			TextView tvMsg = (TextView) view.findViewById(R.id.tv_content);
			TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
			TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
			// Warns that closing the page discards what was written; the right button closes and
			// calls the listener.
			tvMsg.setText("关闭页面将不会保存发言，是否关闭");
			btnLeft.setText("取消");
			btnLeft.setTextColor(context.getResources().getColor(R.color.text_pressed_yellow));
			btnRight.setText("关闭");
			btnRight.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionDialog.dismiss();
				}
			});

			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
				}
			});
			actionDialog.setContentView(view);
			actionDialog.setCanceledOnTouchOutside(true);
			dialog = actionDialog;
		}
		return  dialog;
	}

	/**
	 * Builds a single-button acknowledgement by hiding the left button and its divider line, so
	 * only the right button shows.
	 */
	public static Dialog createKnownDialog(Context context,final View.OnClickListener listener) {
		final Dialog actionDialog = new Dialog(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style1,null);
		TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
		View verticalLine = view.findViewById(R.id.vertical_line);
		TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
		btnLeft.setVisibility(View.GONE);
		verticalLine.setVisibility(View.GONE);
		btnRight.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
		btnRight.setText("我知道了");

		// Runs the listener first and then dismisses, so the listener still sees the dialog
		// showing. This is the only method here whose action button closes the dialog itself.
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				actionDialog.dismiss();
			}
		});
		actionDialog.setContentView(view);
		// Taps outside do not close this dialog, so only the button or the back key does.
		actionDialog.setCanceledOnTouchOutside(false);
		return actionDialog;
	}

	public static Dialog createExitEditDialog(Context context, final View.OnClickListener listener) {
		Dialog dialog = null;
		if(context != null){
			final Dialog actionDialog = new Dialog(context, R.style.dialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style1,null);
			TextView tvMsg = (TextView) view.findViewById(R.id.tv_content);
			TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
			TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
			tvMsg.setText("退出编辑，将不会保存此次 修改的内容");
			btnLeft.setText("退出");
			btnLeft.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
			btnRight.setText("继续编辑");
			btnRight.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
			// The button roles are swapped compared with the other dialogs: the right button
			// dismisses so editing continues, and the left button forwards to the listener to
			// exit.
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionDialog.dismiss();
				}
			});

			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
				}
			});
			actionDialog.setContentView(view);
			actionDialog.setCanceledOnTouchOutside(true);
			dialog = actionDialog;
		}
		return  dialog;
	}

	public static Dialog createEditConfirmDialog(Context context, final View.OnClickListener listener) {
		Dialog dialog = null;
		if(context != null){
			final Dialog actionDialog = new Dialog(context, R.style.dialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style1,null);
			TextView tvMsg = (TextView) view.findViewById(R.id.tv_content);
			TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
			TextView btnRight = (TextView) view.findViewById(R.id.btn_right);
			// Warns that each evaluation can be edited only once; the right button confirms
			// through the listener.
			tvMsg.setText("每条评价只能修改1次， 确认修改吗？");
			btnLeft.setText("我再想想");
			btnLeft.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
			btnRight.setText("确认修改");
			btnRight.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionDialog.dismiss();
				}
			});

			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
				}
			});
			actionDialog.setContentView(view);
			actionDialog.setCanceledOnTouchOutside(true);
			dialog = actionDialog;
		}
		return  dialog;
	}
}
