/*
 * First step of joining a class. The user types a class code, and the submit button's background
 * shows whether the trimmed input is non-empty. Submitting sends the code to the presenter for
 * verification. A verified code opens step two with that code. A request error shows a bottom
 * dialog instead. classCode is captured at submit time and read again in the success callback, so
 * step two receives the last code that was submitted.
 */
package com.ralrato.student.user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.Constants;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.EventBusHelper;
import com.ralrato.student.base.util.NetworkUtils;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.contract.SettingsContract;
import com.ralrato.student.user.presenter.VerifyAuthCodePresenter;

public class JoinActivity extends SwipeBackActivity<VerifyAuthCodePresenter> implements SettingsContract.SettingsView {

    @BindView(R.id.rl_back)
    RelativeLayout mIvJoinClassBack;
    @BindView(R.id.et_join_class)
    EditText mEtJoinClass;
    @BindView(R.id.bt_join_class_submit)
    TextView mTvJoinClassSubmit;
    /**
     * Trimmed code sent for verification and later handed to step two.
     */
    private String classCode;
    /**
     * Latest trimmed input. It is used only to choose the submit button's background.
     */
    private String inputCode;
    private DialogBuilder joinDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        EventBusHelper.getInstance().register(this);
        mEtJoinClass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input such as "   " counts as empty, so the button keeps its
                // locked background.
                inputCode = s.toString().trim();
                if (!TextUtils.isEmpty(inputCode)){
                    // Only the background changes and the button stays clickable, which is why
                    // submitClassCode checks for emptiness again.
                    mTvJoinClassSubmit.setBackgroundResource(R.drawable.bg_tv_join_calss_unlock);
                } else {
                    mTvJoinClassSubmit.setBackgroundResource(R.drawable.bg_tv_join_calss);
                }
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.bt_join_class_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.bt_join_class_submit:
               submitClassCode();
                break;
            default:
                break;
        }
    }

    private void submitClassCode() {
        classCode = mEtJoinClass.getText().toString().trim();
        // Empty input produces a toast and sends no request.
        if (TextUtils.isEmpty(classCode)){
            showToast(R.string.class_code_cannot_be_empty);
        } else {
            // The result comes back asynchronously through onAuthCodeVerified or onRequestError.
            presenter.verifyAuthCode(classCode);
        }
    }

    @Override
    public void onAuthCodeVerified() {
        // Passes the classCode stored at submit, not the current text in the field.
        UserNavigator.openJoinStepTwo(JoinActivity.this, classCode);
    }

    @Override
    public void onRequestError(int errorCode, String message) {
        //加入班级失败了，加入失败了
        joinDialog = DialogBuilder.create(this);
        joinDialog.setCanceledOnTouchOutside(true);
        // A new dialog is built on each error. Its content is the fixed dialog_join_class layout,
        // and the errorCode and message are not placed in it.
        joinDialog.setPosition(DialogPosition.ralratoBottom)
                .setContentLayout(R.layout.dialog_join_class)
                .setWidth(NetworkUtils.remainingWidthDp(this,0))
                .setHeight(Constants.dialogDefault)
                .setGravity(Gravity.CENTER).show();
        joinDialog.show();
    }

}
