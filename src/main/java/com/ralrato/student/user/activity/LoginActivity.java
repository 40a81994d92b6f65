/*
 * Handles both ways into the app on one screen, switching between a password panel and a code
 * panel. Clicks go through onViewClicked, which checks input, shows a loading dialog and calls
 * LoginPresenter. The presenter answers through the SessionView callbacks, and each callback first
 * dismisses that dialog. showLoginResult splits on codeChecked: an accepted code goes on to
 * SetPwdActivity, while a password login stores the session through saveLogin and leaves.
 * registering is set when the code panel opens and read only once the code is accepted.
 */
package com.ralrato.student.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.User;
import com.ralrato.reader.base.manager.UserDbUtils;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.contract.SessionContract;
import com.ralrato.student.user.entity.response.LoginResultBean;
import com.ralrato.student.user.presenter.LoginPresenter;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 登录: account and password, or, to register or to set a forgotten password, the phone and an
 * SMS code, after which SetPwdActivity takes the password ("1" registers, "2" sets it).
 * Opened with "for_result" true, a login returns to the caller instead of opening the main screen.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements SessionContract.SessionView {

    private View passwordLayout;
    private View codeLayout;
    private EditText accountEt;
    private EditText passwordEt;
    private EditText phoneEt;
    private EditText codeEt;
    private TextView codeTitleTv;
    /** Whether the code step registers a new account ("1") or sets a forgotten password ("2"). */
    private boolean registering;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        super.initViews();
        passwordLayout = findViewById(R.id.layout_password);
        codeLayout = findViewById(R.id.layout_code);
        accountEt = findViewById(R.id.et_account);
        passwordEt = findViewById(R.id.et_password);
        phoneEt = findViewById(R.id.et_phone);
        codeEt = findViewById(R.id.et_code);
        codeTitleTv = findViewById(R.id.tv_code_title);
        // One listener serves all six clickable views, and onViewClicked tells them apart by id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        for (int id : new int[]{R.id.btn_login, R.id.tv_register, R.id.tv_forget_password,
                R.id.tv_get_code, R.id.btn_next, R.id.tv_back_login}) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both fields are trimmed, so input made only of spaces counts as empty.
                String account = accountEt.getText().toString().trim();
                String password = passwordEt.getText().toString().trim();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    showToast(R.string.login_input_empty);
                } else {
                    // The dialog stays up until one of the SessionView callbacks dismisses it.
                    showLoadingDialog(getText(R.string.logining) + "...");
                    presenter.login(account, password);
                }
                break;
            case R.id.tv_register:
                // Register and forget password open the same code panel; only the flag and the
                // title differ.
                showCodeStep(true);
                break;
            case R.id.tv_forget_password:
                showCodeStep(false);
                break;
            case R.id.tv_back_login:
                onBackPressed();
                break;
            case R.id.tv_get_code:
                // The phone must fully match the regular expression held in the
                // phone_number_check_rule string.
                if (!isPhoneValid(phoneEt.getText().toString().trim())) {
                    showToast(R.string.enter_correct_phone_number);
                } else {
                    showLoadingDialog();
                    presenter.requestVerifyCode(phoneEt.getText().toString().trim());
                }
                break;
            case R.id.btn_next:
                // Only emptiness is checked here. Whether the code is right comes back through
                // showLoginResult.
                if (TextUtils.isEmpty(codeEt.getText().toString().trim())) {
                    showToast(R.string.sms_code_incorrect);
                } else {
                    showLoadingDialog();
                    // The phone is read again from the field, so if it was edited after the code
                    // was requested, the edited number is sent.
                    presenter.checkVerifyCode(phoneEt.getText().toString().trim(), codeEt.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Switches panels without clearing any field. registering later decides whether "1" or "2" is
     * passed on.
     */
    private void showCodeStep(boolean register) {
        registering = register;
        codeTitleTv.setText(register ? R.string.register : R.string.forget_password);
        passwordLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);
    }

    private boolean isPhoneValid(CharSequence phone) {
        // The pattern is compiled from the resource on every call, and Pattern.matches needs the
        // whole input to fit.
        return Pattern.matches(getText(R.string.phone_number_check_rule).toString(), phone);
    }

    @Override
    public void onBackPressed() {
        // Back from the code panel returns to the password panel; only from the password panel
        // does it close the activity.
        if (codeLayout.getVisibility() == View.VISIBLE) {
            codeLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The code was sent.
     */
    @Override
    public void onVerifyCodeSent() {
        dismissLoadingDialog();
        showToast(R.string.request_sms_code_success);
    }

    /**
     * codeChecked false: a password login; true: the SMS code was accepted.
     */
    @Override
    public void showLoginResult(LoginResultBean bean, boolean codeChecked) {
        dismissLoadingDialog();
        // With codeChecked true, a null bean means the code was rejected and anything else opens
        // the password step. With false, a null bean means the login failed.
        if (codeChecked) {
            if (bean == null) {
                showToast(R.string.sms_code_incorrect);
            } else {
                // Phone and code are taken from the fields as they stand now, together with the
                // mode.
                UserNavigator.openSetPassword(this, phoneEt.getText().toString().trim(),
                        codeEt.getText().toString().trim(), registering ? "1" : "2");
            }
        } else if (bean == null) {
            showToast(R.string.login_fail);
        } else {
            // The session is stored before either exit, so the next screen already finds the token
            // and user.
            saveLogin(bean);
            showToast(R.string.login_success);
            // With for_result true the caller gets RESULT_OK; otherwise MainActivity starts. In
            // both cases this screen finishes.
            if (getIntent().getBooleanExtra("for_result", false)) {
                setResult(RESULT_OK);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Stores token and user where App and the other screens read them, as SetPwdActivity does.
     */
    private void saveLogin(LoginResultBean bean) {
        // AppPrefs keeps the token and ids for later app starts. App gets the token and user id
        // for requests made now, such as LemonVoucherPayPresenter's params. Ids are stored as
        // strings, so 1024 becomes "1024".
        AppPrefs.getInstance(this).setLoginSuccess(true);
        AppPrefs.getInstance(this).putString("token", bean.getToken());
        AppPrefs.getInstance(this).putString("userId", String.valueOf(bean.getUserId()));
        AppPrefs.getInstance(this).putString("classId", String.valueOf(bean.getClassId()));
        App.setmToken(bean.getToken());
        App.setmUserId(String.valueOf(bean.getUserId()));
        AppPrefs.getInstance(this).putString("imgUrl", bean.getHeadImgUrl());
        AppPrefs.getInstance(this).putString("username", bean.getRealName());

        // Builds the local User record from the login result's fields.
        User user = new User();
        user.setUserId(bean.getUserId());
        user.setUserName(bean.getUserName());
        user.setRealName(bean.getRealName());
        user.setHeadImgUrl(bean.getHeadImgUrl());
        user.setSex(bean.getSex());
        user.setSchoolId(bean.getSchoolId());
        user.setGrade(bean.getGrade());
        user.setClassNum(bean.getClassNum());
        user.setClassId(bean.getClassId());
        user.setCoin(bean.getCoin());
        user.setExp(bean.getExp());
        user.setToken(bean.getToken());
        user.setFullExp(bean.getFullExp());
        // Every stored user with this id is deleted before inserting, so afterwards exactly one
        // record exists for it.
        List<User> users = UserDbUtils.getInstance(this).getUsersByUserId(bean.getUserId());
        for (User old : users) {
            UserDbUtils.getInstance(this).deleteUser(old);
        }
        UserDbUtils.getInstance(this).insertUser(user);
    }

    /**
     * The three error callbacks all do the same thing: dismiss the dialog and show msg as given,
     * without using code.
     */
    @Override
    public void onVerifyError(int code, String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void onRequestError(int code, String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }
}
