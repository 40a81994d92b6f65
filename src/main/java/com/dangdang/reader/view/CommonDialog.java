/*
 * Configurable confirmation dialog built on BaseDialog. initViews inflates one layout holding a
 * title, a single-line tip, a multi-line tip, an edit box, a checkbox row and two buttons, and
 * caches them in fields. The public setters then switch which pieces are visible and fill in text
 * or listeners. Because the setters use those cached views, they only work after initViews has
 * run. Callers read results back through getInputText and isCheckboxChecked.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dangdang.reader.R;
import com.dangdang.zframework.view.DDButton;
import com.dangdang.zframework.view.DDEditText;
import com.dangdang.zframework.view.DDImageView;
import com.dangdang.zframework.view.DDTextView;

public class CommonDialog extends BaseDialog {

    private DDTextView titleView;
    private DDTextView tipView;
    private DDTextView multiTipView;
    private DDTextView checkboxTextView;
    private DDButton sureButton;
    private DDButton cancelButton;
    private DDEditText editText;
    private View bottomLayout;
    private View checkboxLayout;
    private DDImageView checkboxImage;

    private boolean checkboxChecked;
    private boolean checkboxEnabled = true;

    private TextWatcher textWatcher;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void initViews() {
        // The view is inflated with no parent. Its width becomes 80% of the screen width only when
        // it has layout params after setContentView; for example a 1080 px screen gives 864 px,
        // truncated by the int cast.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog, null);
        setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            layoutParams.width = (int) (metrics.widthPixels * 0.8);
            view.setLayoutParams(layoutParams);
        }
        checkboxLayout = findViewById(R.id.checkbox_layout);
        checkboxImage = (DDImageView) findViewById(R.id.checkbox_img);
        // Tapping the image toggles checkboxChecked, but the row itself stays hidden until
        // showCheckbox is called.
        checkboxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the icon before flipping the flag, so the image shown matches the new
                // state; setCheckboxChecked updates both the flag and the image.
                if (checkboxChecked) checkboxImage.setImageResource(R.drawable.txt_delete_default);
                else checkboxImage.setImageResource(R.drawable.txt_delete_select);
                checkboxChecked = !checkboxChecked;
            }
        });
        checkboxTextView = (DDTextView) findViewById(R.id.checkbox_tv);
        titleView = (DDTextView) findViewById(R.id.dialog_title);
        tipView = (DDTextView) findViewById(R.id.dialog_content_tip);
        multiTipView = (DDTextView) findViewById(R.id.muti_dialog_content_tip);
        editText = (DDEditText) findViewById(R.id.dialog_content_edit);
        bottomLayout = findViewById(R.id.upgrade_bottom_layout);
        sureButton = (DDButton) findViewById(R.id.make_sure);
        cancelButton = (DDButton) findViewById(R.id.make_cancle);

        // Touching outside the dialog cancels it, so neither button listener runs in that case.
        setCanceledOnTouchOutside(true);
    }

    public void setCheckboxText(String text) {
        checkboxTextView.setText(text);
    }

    /**
     * Looks the button up by id on each call, which reaches the same view cached in cancelButton;
     * the new listener replaces any earlier one.
     */
    public void setCancelListener(View.OnClickListener clickListener) {
        findViewById(R.id.make_cancle).setOnClickListener(clickListener);
    }

    public void setSureListener(View.OnClickListener clickListener) {
        findViewById(R.id.make_sure).setOnClickListener(clickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void setTipLines(int lines) {
        tipView.setLines(lines);
    }

    public void setMultiTipLines(int lines) {
        multiTipView.setLines(lines);
    }

    public void showMultiTip(String multiText) {
        multiTipView.setText(multiText);
        tipView.setVisibility(View.GONE);
        multiTipView.setVisibility(View.VISIBLE);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setSureText(String text) {
        sureButton.setText(text);
    }

    public void hideBottom() {
        bottomLayout.setVisibility(View.GONE);
    }

    public void hideSure() {
        sureButton.setVisibility(View.GONE);
    }

    public void hideCancel() {
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * The watcher is attached here, not in setTextWatcher, so setTextWatcher must be called first
     * for the watcher to see edits. This also hides tipView; showTipOnly switches back.
     */
    public void showEditText() {
        if (textWatcher != null)
            editText.addTextChangedListener(textWatcher);
        tipView.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置为密码模式
     */
    public void setPasswordMode() {
        // Combining the text class with the password variation masks the input; the hint comes
        // from a string resource.
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        editText.setHint(R.string.please_inputpassword);
        // Replaces the whole filter array and caps input at 256 chars, so whichever of this and
        // setInputLines runs last decides the cap (256 or 1000).
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
    }

    public void showCheckbox() {
        checkboxLayout.setVisibility(View.VISIBLE);
    }

    public void showTipOnly() {
        tipView.setVisibility(View.VISIBLE);
        editText.setVisibility(View.GONE);
    }

    /**
     * Leading and trailing whitespace is dropped, so "  abc " returns "abc" and all-space input
     * returns an empty string.
     */
    public String getInputText() {
        return editText.getText().toString().trim();
    }

    public void setInputText(String input) {
        editText.setText(input);
    }

    public DDEditText getEditText() {
        return editText;
    }

    /**
     * Makes the box a multi-line area of the given height and lifts the length cap to 1000 chars,
     * replacing any earlier filters.
     */
    public void setInputLines(int lines) {
        editText.setSingleLine(false);
        editText.setLines(lines);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        editText.setBackgroundResource(R.drawable.mark_sub);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public boolean isCheckboxChecked() {
        return checkboxChecked;
    }

    /**
     * Unlike the image click handler, this sets the flag first and then picks the icon from it, so
     * flag and icon stay in step.
     */
    public void setCheckboxChecked(boolean checkboxChecked) {
        this.checkboxChecked = checkboxChecked;
        checkboxImage.setImageResource(checkboxChecked ? R.drawable.txt_delete_select : R.drawable.txt_delete_default);
    }

    public boolean isCheckboxEnabled() {
        return checkboxEnabled;
    }

    public void setCheckboxEnabled(boolean checkboxEnabled) {
        this.checkboxEnabled = checkboxEnabled;
    }
}
