/*
 * Allow/deny dialog with a toggle: initViews inflates the layout, relabels the two buttons, and
 * registers the dialog itself as click listener on the check area. Each click there flips checked
 * and swaps the check image; setChecked sets the flag directly and updates the image, and
 * isChecked reads it back.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.zframework.view.DDButton;
import com.dangdang.zframework.view.DDImageView;

public class SyncTipDialog extends BaseDialog implements View.OnClickListener{

	private DDButton confirmButton;
	private DDButton cancelButton;
	private DDImageView checkImage;
	/**
	 * Starts false, but the image is not set from it until the first toggle or setChecked call, so
	 * the layout's own initial image shows until then.
	 */
	private boolean checked = false;

	public SyncTipDialog(Context context) {
		super(context);
	}

    public SyncTipDialog(Context context, int theme) {
        super(context, theme);
    }

    public SyncTipDialog(Context context,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
	public void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.sync_tip_dialog, null);
        setContentView(view);
        
        view.findViewById(R.id.check).setOnClickListener(this);
        checkImage = (DDImageView)view.findViewById(R.id.check_img);
        // The buttons are found through the dialog, which works only because setContentView ran
        // just above.
        confirmButton = (DDButton)findViewById(R.id.make_sure);
        cancelButton = (DDButton)findViewById(R.id.make_cancle);
        // Button labels come from string resources here, overriding whatever text the layout gives
        // them.
        confirmButton.setText(R.string.allow);
        cancelButton.setText(R.string.no_allow);
	}
	
	public void setCancelListener(android.view.View.OnClickListener cancelListener){
	    cancelButton.setOnClickListener(cancelListener);
	}
	public void setConfirmListener(android.view.View.OnClickListener confirmListener){
	    confirmButton.setOnClickListener(confirmListener);
	}

	public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean check) {
        this.checked = check;
        updateCheckImage();
    }

    private void updateCheckImage() {
        if(checked){
            checkImage.setImageResource(R.drawable.txt_delete_select);
        }else{
            checkImage.setImageResource(R.drawable.txt_delete_default);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the check area is routed here; any other view id falls through and does nothing.
        switch(v.getId()){
        case R.id.check:
            checked = !checked;
            updateCheckImage();
            break;

        default:
            break;
        }
        
    }

}
