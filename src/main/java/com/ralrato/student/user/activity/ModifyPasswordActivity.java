/*
 * Screen that lets a user set a new password after confirming a phone number with an SMS code. It
 * opens as a change-password or forgot-password page depending on an intent extra. Four text
 * watchers keep one validity flag per field and re-check the submit button after every edit. Focus
 * listeners show a warning toast when a field is left holding a changed, invalid value. The code
 * and submit buttons pass the input to the injected PasswordPresenter, which answers through the
 * RegisterView callbacks; these dismiss the loading dialog, start a 60-second resend countdown or
 * close the page.
 */
package com.ralrato.student.user.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.user.contract.RegisterContract;
import com.ralrato.student.user.presenter.PasswordPresenter;

import java.util.regex.Pattern;

public class ModifyPasswordActivity extends BaseMvpActivity<PasswordPresenter> implements RegisterContract.RegisterView {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.ed_phone_number)
    TextInputEditText phoneNumberEt;
    @BindView(R.id.ed_sms_code)
    TextInputEditText smsCodeEt;
    @BindView(R.id.tv_get_code)
    TextView sendSmsCodeTv;
    @BindView(R.id.et_new_pwd)
    TextInputEditText newPasswordEt;
    @BindView(R.id.et_new_pwd_again)
    TextInputEditText newPasswordAgainEt;
    @BindView(R.id.btn_submit)
    TextView actionBtn;

    /**
     * Resend countdown started in onCodeSent and replaced on each successful send; kept here so
     * onDestroy can cancel the current one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Per-field validity flags, written only by the text watchers and read together by
     * updateSubmitButton; submit is enabled only while all four are true.
     */
    private boolean phoneValid = false;

    private boolean smsCodeValid = false;

    private boolean newPasswordValid = false;

    private boolean confirmPasswordValid = false;

    /**
     * Text each field held when it last lost focus, so a warning toast appears once per distinct
     * value rather than every time the user leaves the same input.
     */
    private String lastPhone = "";

    private String lastSmsCode = "";

    private String lastNewPassword = "";

    private String lastConfirmPassword = "";

    /**
     * Intent extra for the page mode: 0 (also the default when the extra is absent) titles the
     * page as a password change, and 1 as a forgotten password.
     */
    public static final String PAGE_TYPE_EXTRA = "page_type";

    private int pageType = 0;

    /**
     * Sent unchanged with both the code request and the password update.
     */
    private String accountType = "2";

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Any other value leaves the title the layout supplies; the same pageType later picks the
        // success toast.
        pageType = getIntent().getIntExtra(PAGE_TYPE_EXTRA, 0);
        if (pageType == 0) {
            titleTv.setText(R.string.change_password);
        } else if (1 == pageType) {
            titleTv.setText(R.string.forget_password);
        }
        // Starts disabled because all validity flags start false; the watchers below enable it.
        actionBtn.setEnabled(false);

        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike requestSmsCode, this matches the raw text without trimming, so a leading
                // or trailing space marks the phone invalid here.
                if (isPhoneValid(s)) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked: exactly 6 characters, so "12345" or "1234567" keep
                // submit disabled.
                if (s.length() == 6) {
                    smsCodeValid = true;
                } else {
                    smsCodeValid = false;
                }
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts here. The password rule itself is checked only on
                // focus loss and on submit, so the button can be enabled for a password that the
                // submit handler then rejects.
                if (s.length() > 0) {
                    newPasswordValid = true;
                } else {
                    newPasswordValid = false;
                }
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newPasswordAgainEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    confirmPasswordValid = true;
                } else {
                    confirmPasswordValid = false;
                }
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneNumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when focus is lost. A blank or unchanged value shows nothing, and
                // lastPhone is updated whether or not the toast was shown.
                if (!hasFocus) {
                    String phone = phoneNumberEt.getText().toString();
                    if (!StringUtils.isBlank(phone) && !phone.equals(lastPhone)) {
                        if (!phoneValid) {
                            showToast(R.string.enter_correct_phone_number);
                        }
                    }
                    lastPhone = phone;
                }
            }
        });

        smsCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String smsCode = smsCodeEt.getText().toString();
                    if (!StringUtils.isBlank(smsCode) && !smsCode.equals(lastSmsCode)) {
                        if (!smsCodeValid) {
                            showToast(R.string.sms_code_incorrect);
                        }
                    }
                    lastSmsCode = smsCode;
                }
            }
        });

        newPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String newPassword = newPasswordEt.getText().toString();
                    if (!StringUtils.isBlank(newPassword) && !newPassword.equals(lastNewPassword)) {
                        if (!isPasswordValid(newPassword)) {
                            showToast(R.string.password_match_failed);
                        }
                    }
                    lastNewPassword = newPassword;
                }
            }
        });

        newPasswordAgainEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the other three listeners, the text is read before the focus test and
                // gated on length() instead of isBlank, so a whitespace-only confirmation is still
                // checked against the rule.
                String confirmPassword = newPasswordAgainEt.getText().toString();
                if (!hasFocus) {
                    if (newPasswordAgainEt.length() > 0 && !confirmPassword.equals(lastConfirmPassword)) {
                        if (!isPasswordValid(confirmPassword)) {
                            showToast(R.string.password_match_failed);
                        }
                    }
                    lastConfirmPassword = confirmPassword;
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.layout_content, R.id.tv_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitPage();
                break;
            case R.id.layout_content:
                // Tapping outside the inputs only dismisses the soft keyboard.
                AndroidUtils2.hideKeyboard(this);
                break;
            case R.id.tv_get_code:
                requestSmsCode();
                AndroidUtils2.hideKeyboard(this);
                break;
            case R.id.btn_submit:
                // Both entries must match the password rule before equality is checked, so two
                // different invalid passwords report the rule failure, not the mismatch.
                if (!isPasswordValid(newPasswordEt.getText()) || !isPasswordValid(newPasswordAgainEt.getText())) {
                    showToast(R.string.password_match_failed);
                    return;
                }
                if (!newPasswordEt.getText().toString().equals(newPasswordAgainEt.getText().toString())) {
                    showToast(R.string.twice_password_incorrect);
                    return;
                }
                // The dialog stays up until the presenter calls onPasswordSet, onRequestError or
                // onRequestFailure, and each of these dismisses it.
                showLoadingDialog();
                // The phone is passed untrimmed here, unlike in requestSmsCode. Argument order is
                // phone, new password, code, account type.
                presenter.setPassword(phoneNumberEt.getText().toString(),
                        newPasswordEt.getText().toString(),
                        smsCodeEt.getText().toString(),
                        accountType);
                break;
        }
    }

    private void exitPage() {
        finish();
    }

    private void requestSmsCode() {
        // The phone is trimmed before matching, so surrounding spaces that make the watcher mark
        // it invalid are still accepted when requesting a code.
        if (!isPhoneValid(phoneNumberEt.getText().toString().trim())) {
            showToast(R.string.enter_correct_phone_number);
        } else {
            String phoneNum = phoneNumberEt.getText().toString().trim();
            showLoadingDialog();
            presenter.sendVerifyCode(phoneNum, accountType);
        }
    }

    private boolean isPhoneValid(CharSequence phone) {
        // Pattern.matches requires the whole input to match the rule read from resources, and it
        // compiles the pattern again on every call, including every keystroke in the phone field.
        return Pattern.matches(getText(R.string.phone_number_check_rule).toString(), phone);
    }

    private boolean isPasswordValid(CharSequence password) {
        return Pattern.matches(getText(R.string.password_rule).toString(), password);
    }


    /**
     * The null check covers calls made after the binding has cleared the view fields. setEnabled
     * is called only when the state actually changes.
     */
    private void updateSubmitButton() {
        if (actionBtn != null) {
            if (phoneValid && smsCodeValid && newPasswordValid && confirmPasswordValid) {
                if (!actionBtn.isEnabled()) {
                    actionBtn.setEnabled(true);
                }
            } else {
                if (actionBtn.isEnabled()) {
                    actionBtn.setEnabled(false);
                }
            }
        }
    }

    /**
     * The SMS code was sent: clears the code field and starts the resend countdown.
     */
    @Override
    public void onCodeSent() {
        dismissLoadingDialog();
        showToast(R.string.request_sms_code_success);
        // Dimmed and disabled until the countdown's onFinish restores it, which blocks repeat
        // requests for 60 seconds.
        sendSmsCodeTv.setEnabled(false);
        sendSmsCodeTv.setAlpha(0.6f);
        // Clearing the field also fires the code watcher, which resets smsCodeValid and disables
        // submit.
        smsCodeEt.setText("");

        // Ticks every 1000 ms over 60000 ms; the label shows whole seconds left, truncated, so
        // 42500 ms remaining shows the resend text followed by "(42S)".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                // The view can be null after unbinding if a tick arrives after the page is torn
                // down.
                if (sendSmsCodeTv != null) {
                    sendSmsCodeTv.setText(String.format("%s%s%d%s",
                            getResources().getString(R.string.request_sms_code_again),
                            "(", millisUntilFinished / 1000, "S)"));
                }
            }

            @Override
            public void onFinish() {
                if (sendSmsCodeTv != null) {
                    sendSmsCodeTv.setText(getResources().getString(R.string.request_sms_code_hint));
                    sendSmsCodeTv.setAlpha(1.0f);
                    sendSmsCodeTv.setEnabled(true);
                }
            }
        }.start();
    }


    /**
     * Both error callbacks do the same thing: close the dialog and pass the code and message to
     * the base class handler.
     */
    @Override
    public void onRequestError(int code, String message) {
        dismissLoadingDialog();
        handleRequestError(code,message);
    }

    /**
     * The new password was saved; the page closes.
     */
    @Override
    public void onPasswordSet() {
        dismissLoadingDialog();
        // Other pageType values show no toast, but the page still closes.
        if (pageType == 0) {
            showToast(R.string.password_modify_success);
        } else if (1 == pageType) {
            showToast(R.string.set_password_success);
        }
        finish();
    }

    @Override
    public void onRequestFailure(int code, String message) {
        dismissLoadingDialog();
        handleRequestError(code, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views of a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on key-down and closes the page directly; every other key, and back on
        // key-up, goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                exitPage();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
