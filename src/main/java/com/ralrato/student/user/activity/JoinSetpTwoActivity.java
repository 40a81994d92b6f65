/*
 * Second step of joining a class. It receives the auth code as an intent extra and loads the
 * user's personal info to prefill the name and sex. It lets the user edit both. On save it
 * requires a non-empty name that StringUtils.extractChinese leaves unchanged, then sends the auth
 * code, name and a sex code of "1" or "2" to the presenter. A successful join stores the class id
 * in AppPrefs under "classId", calls EventBusHelper.refresh and posts a MessageEvent. The activity
 * is added to ActivityStack when created and finished through it when destroyed.
 */
package com.ralrato.student.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.ActivityStack;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.EventBusHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.LimitEditText;
import com.ralrato.student.user.contract.JoinClassContract;
import com.ralrato.student.user.entity.response.JoinClassBean;
import com.ralrato.student.user.presenter.PersonalPresenter;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

public class JoinSetpTwoActivity extends BaseMvpActivity<PersonalPresenter> implements JoinClassContract.JoinClassView {

    @BindView(R.id.rl_back)
    RelativeLayout mIvJoin2ClassBack;

    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.tv_sex_right)
    TextView tv_sex;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_name)
    LimitEditText et_name;
    @BindView(R.id.iv_comment_result_back)
    ImageView mIvCommentResultBack;

    /**
     * Trimmed name read when save is tapped, then sent in submitJoinRequest.
     */
    private String realName;
    /**
     * Code from the first step. It is null when the intent lacks the extra, and in that case save
     * sends nothing.
     */
    private String authCode;
    /**
     * Intent extra key under which the auth code is passed in.
     */
    public static final String AUTH_CODE_KEY = "authCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is set before the base class's creation steps
        // run.
        authCode = getIntent().getStringExtra(AUTH_CODE_KEY);
        EventBusHelper.getInstance().register(this);
        ActivityStack.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews() {
        super.initViews();
        // LengthFilter caps the name at 7 characters, so longer typed or pasted text is cut to the
        // first 7.
        et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after each change, including text set from
                // showPersonalInfo.
                Selection.setSelection(et_name.getText(), et_name.getText().length());
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The personal info request starts with the base class's data load, and its result arrives
        // in showPersonalInfo.
        loadUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_setp_two;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.rl_back, R.id.tv_save, R.id.rl_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                //获取真是姓名
                realName = et_name.getText().toString().trim();
                // Checks in order: an empty name gives a toast, then a name that extractChinese
                // changes gives a different toast, and only then can the request go out.
                if (TextUtils.isEmpty(realName)) {
                    showToast(R.string.please_enter_name);
                } else {
                    //判断是否是汉字
                    if (!StringUtils.extractChinese(realName).equals(realName)) {
                        showToast(R.string.please_enter_chinese_name);
                    } else {
                        // With no auth code, tapping save does nothing and shows no message.
                        if (authCode != null) {
                            //提交加入班级的请求
                            submitJoinRequest();
                        }
                    }
                }
                break;
            case R.id.rl_sex:
                // Index 0 is male and index 1 is female. This matches the preselected index passed
                // to each dialog below.
                final String[] items = new String[]{getResources().getString(R.string.male), getResources().getString(R.string.female)};
                // A chooser opens only when the label reads male or female, with the current one
                // preselected. Any other text opens no dialog.
                if (tv_sex.getText().equals(getResources().getString(R.string.male))) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.sex)
                            .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which indexes items, so the chosen label is written straight
                                    // into tv_sex.
                                    tv_sex.setText(items[which]);
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
                if (tv_sex.getText().equals(getResources().getString(R.string.female))) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.sex)
                            .setSingleChoiceItems(items, 1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tv_sex.setText(items[which]);
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载用户个人信息
     */
    private void loadUserInfo() {
        // The response is delivered to showPersonalInfo.
        presenter.loadPersonalInfo();
    }

    /**
     * 提交加入班级的请求
     */
    private void submitJoinRequest() {
        //获取性别
        String sex = tv_sex.getText().equals(getResources().getString(R.string.male)) ? "1" : tv_sex.getText().equals(getResources().getString(R.string.female)) ? "2" : "1";
        // The sex code comes from the label: male gives "1", female gives "2", and any other text
        // falls back to "1".
        presenter.joinClass(authCode, realName, sex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared ActivityStack after the base class has torn down.
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public void showPersonalInfo(PersonalInfoBean data) {
        // A null result shows an error state rather than leaving the fields blank without notice.
        if (data == null) {
            showError(R.string.get_data_fail);
        } else {
            et_name.setText(data.getRealName());
            int sex = data.getSex();
            // Server sex values 0 and 1 both show as male and 2 shows as female. Other values
            // leave the label unchanged.
            if (sex == 0) {
                tv_sex.setText(R.string.male);
            } else if (sex == 1) {
                tv_sex.setText(R.string.male);
            } else if (sex == 2) {
                tv_sex.setText(R.string.female);
            }
        }
    }

    @Override
    public void onRequestError(int errorCode, String message) {
        // Passes request errors to the base class's error display.
        showError(errorCode, message);
    }

    @Override
    public void showJoinClass(JoinClassBean data) {
        // A null body counts as a failed join.
        if (data == null) {
            showToast(R.string.join_class_fail);
        } else {
            showToast(R.string.join_class_success);
            //把classid 存进程序
            AppPrefs.getInstance(this).putString("classId", String.valueOf(data.getClassId()));
            // Triggers EventBusHelper's refresh and then posts a MessageEvent with a success text
            // on the default EventBus.
            EventBusHelper.getInstance().refresh();
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("加入班级成功"));
        }
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        // Request failures show only the message as a toast.
        ToastUtils.showToast(msg);
    }
}
