/*
 * Final step of a phone-based password flow. It reads a phone number, verification code and type
 * flag from the launching intent, keeps the complete button disabled while the password field is
 * blank, and on complete checks the trimmed password against a rule regex from resources. Type "1"
 * passes phone, code and password on to the profile screen. Type "2" asks the presenter to set the
 * password; its onPasswordSet callback then logs in with the same password, and showLoginResult
 * stores the session in prefs, App and the user database before opening MainActivity. The error
 * callbacks dismiss the loading dialog and show the error.
 */
package com.ralrato.student.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.User;
import com.ralrato.reader.base.manager.UserDbUtils;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.contract.ThirdPartyLoginContract;
import com.ralrato.student.user.presenter.LoginPresenter2;
import com.ralrato.student.user.entity.response.LoginResultBean;

import java.util.List;
import java.util.regex.Pattern;

public class SetPwdActivity extends BaseMvpActivity<LoginPresenter2> implements ThirdPartyLoginContract.ThirdPartyLoginView {

    @BindView(R.id.set_pwd_activity_iv_back)
    ImageView mIvBack;
    @BindView(R.id.set_pwd_activity_et_pwd)
    EditText mEtPwd;
    @BindView(R.id.set_pwd_activity_iv_eye)
    ImageView mIvEye;
    @BindView(R.id.set_pwd_activity_bt_complete)
    Button mBtComplete;
    // 手机号、验证码、验证码类型
    public static final String PHONE_NUM_KEY = "phoneNum";
    public static final String CODE_KEY = "code";
    public static final String TYPE_KEY = "type";
    private String verifyCode;
    private String phoneNum;
    private String type;
    /**
     * Holds what the next tap on the eye icon will do: true means the next tap reveals the
     * password. It starts true, so the first tap shows plain text.
     */
    private boolean passwordVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initData() {
        super.initData();
        // Disabled up front because the watcher reacts only to later edits, so a field that stays
        // empty never enables the button.
        mBtComplete.setEnabled(false);
        setupPasswordWatcher();

        phoneNum = getIntent().getStringExtra(PHONE_NUM_KEY);
        verifyCode = getIntent().getStringExtra(CODE_KEY);
        type = getIntent().getStringExtra(TYPE_KEY);
        AppLogger.error("phoneNum=====" + phoneNum);
        AppLogger.error("code=====" + verifyCode);
        AppLogger.error("type=====" + type);

    }

    private void setupPasswordWatcher() {
        //自动检测密码输入框的输入变化，控制button登录中可用和不可用的状态
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty; for example, "   " trims to length 0 and
                // keeps the button disabled. This only gates the button, and the rule check runs
                // on complete.
                if (s.toString().trim().length() > 0) {
                    mBtComplete.setEnabled(true);
                } else {
                    mBtComplete.setEnabled(false);
                }
            }
        });
    }

    /**
     * @param password 输入的密码
     * @return 密码格式是否合法
     */
    private boolean isPasswordValid(CharSequence password) {
        // Pattern.matches requires the whole password to match the rule, not just part of it. The
        // rule string is recompiled on every call.
        return Pattern.matches(getText(R.string.password_rule).toString(), password);
    }

    @OnClick({R.id.set_pwd_activity_iv_back, R.id.set_pwd_activity_iv_eye, R.id.set_pwd_activity_bt_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_pwd_activity_iv_back:
                onBackPressed();
                break;
            case R.id.set_pwd_activity_iv_eye:
                //明文 暗文切换
                //点击眼睛改变图片显示和是否显示输入的密码
                if (passwordVisible) {
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod masks them.
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The icon's selected state takes the value before the flip, so selected means the
                // text is currently shown in plain form.
                mIvEye.setSelected(passwordVisible);
                passwordVisible = !passwordVisible;
                // 刷新界面
                mEtPwd.postInvalidate();
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = mEtPwd.getText();
                // EditText text is normally an Editable, which is Spannable, so the cast normally
                // succeeds and the cursor moves to the end.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.set_pwd_activity_bt_complete:
                // The password is trimmed here for validation and again before each use, so
                // surrounding spaces are dropped from what is submitted.
                if (isPasswordValid(mEtPwd.getText().toString().trim())) {
                    // Type "1" makes no server call here; this screen finishes and the next one
                    // receives the code and password. A type other than "1" or "2" passes
                    // validation and then does nothing.
                    if ("1".equals(type)) {
                        String password = mEtPwd.getText().toString().trim();
                        UserNavigator.openPerfectInfo(this, phoneNum, verifyCode, password);
                        finish();
                    } else if ("2".equals(type)) {
                        //注册流程
                        //提交注册信息
                        showLoading();
                        // Loading is dismissed in onPasswordSet, onRequestError or
                        // onRequestFailure.
                        submitRegister();
                    }
                } else {
                    showToast(R.string.password_nonstandard_rule);
                }
                break;
        }
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    //提交注册信息
    private void submitRegister() {
        String password = mEtPwd.getText().toString().trim();
        AppLogger.error("phoneNum++++++++" + phoneNum);
        // The type extra is forwarded unchanged. The presenter answers through onPasswordSet on
        // success or through one of the error callbacks.
        presenter.setPassword(phoneNum, password, verifyCode, type);
    }

    private void submitLogin() {
        String password = mEtPwd.getText().toString().trim();
        AppLogger.error("phoneNum-----" + phoneNum);
        // Opens a second loading dialog after onPasswordSet dismissed the first one;
        // showLoginResult or an error callback dismisses it.
        showLoading(getText(R.string.logining) + "...");
        presenter.loginWithPassword(phoneNum, password);
    }

    @Override
    public void showLoginResult(LoginResultBean bean) {
        // A null bean ends the login with a failure toast and leaves the user on this screen.
        if (bean == null) {
            dismissLoading();
            showToast(R.string.login_fail);
        } else {
            //保存用户信息
            AppPrefs.getInstance(this).setLoginSuccess(true);
            AppPrefs.getInstance(this).putString("token", bean.getToken());
            AppPrefs.getInstance(this).putString("userId", String.valueOf(bean.getUserId()));
            AppPrefs.getInstance(this).putString("classId", String.valueOf(bean.getClassId()));
            // App's token and user id are read back from prefs right after they are written, so
            // both places hold the same values.
            App.setmToken(AppPrefs.getInstance(this).getString("token", ""));
            App.setmUserId(AppPrefs.getInstance(this).getString("userId", ""));
            AppPrefs.getInstance(this).putString("imgUrl", bean.getHeadImgUrl());
            AppPrefs.getInstance(this).putString("username", bean.getRealName());
            //将其保存到数据库里
            saveUserInfo(bean);

            dismissLoading();
            showToast(R.string.login_success);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing after starting MainActivity removes this screen from the back stack.
            finish();
        }
    }

    @Override
    public void onRequestError(int code, String msg) {
        dismissLoading();
        AppLogger.error("loginFailed" + msg);
        showRequestError(code, msg);
    }

    @Override
    public void onPasswordSet() {
        dismissLoading();
        showToast(R.string.set_password_success);
        //注册成功 直接登录
        submitLogin();
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        dismissLoading();
        showRequestError(code, msg);
    }

    /**
     * 将个人信息保存到数据库方便查询
     *
     * @param bean
     */
    private void saveUserInfo(LoginResultBean bean) {
        //插入一条新的
        AppLogger.error("insertData");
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
        //先查询数据 存在则删除 然后保存新的
        List<User> users = UserDbUtils.getInstance(this).getUsersByUserId(Integer.parseInt(App.getmUserId()));
        // Rows already stored for this user id are deleted before the insert, so logging in the
        // same user again replaces its record instead of adding another.
        if (users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                UserDbUtils.getInstance(this).deleteUser(users.get(i));
            }
        }
        //保存
        UserDbUtils.getInstance(this).insertUser(user);
    }
}
