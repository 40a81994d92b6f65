/*
 * Lets the user change their real name through a title bar with a save action and a name field.
 * The target user id is read from the launching intent in initView. A save click trims and
 * validates the text, then passes it to the injected presenter. The presenter reports back through
 * showNameModified on success or through showActionResult otherwise, and on success the screen
 * finishes with result code 5.
 */
package com.ralrato.student.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.community.contract.SocialActionContract;
import com.ralrato.student.community.presenter.ModifyNamePresenter;

public class ModifyNameActivity extends SwipeBackActivity<ModifyNamePresenter> implements SocialActionContract.View2 {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.image_share)
    ImageView mImageShare;
    @BindView(R.id.image_search)
    ImageView mImageSearch;
    @BindView(R.id.image_add)
    ImageView mImageAdd;
    @BindView(R.id.image_shopping)
    ImageView mImageShopping;
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;
    @BindView(R.id.et_name)
    EditText mEtName;

    /**
     * Intent extra key for the user id. If a caller omits it, userId stays -1, and that value is
     * still sent to the presenter.
     */
    public static final String EXTRA_USER_ID = "userId";
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void initInjector() {
        // Supplies mPresenter through the activity component, and submitName depends on it.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the title to "Change real name" and makes the edit button visible as a "Save"
        // action.
        mTvTitle.setText("修改真实姓名");
        mTvEdit.setText("保存");
        mTvEdit.setVisibility(View.VISIBLE);
        userId = getIntent().getIntExtra(EXTRA_USER_ID, -1);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();

    }


    private void submitName(int userId, String name) {
        mPresenter.modifyRealName(userId, name);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // Trimming makes input of only spaces count as empty: "  " becomes "" and shows
                // "Name can't be empty".
                String name = mEtName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.showToast("名字不能为空");
                    return;
                }
                // only Chinese characters are accepted
                if (!StringUtils.extractChinese(name).equals(name)) {
                    // The check above compares the extracted Chinese text with the whole input, so
                    // "张三A" fails and shows "Please enter a Chinese name".
                    ToastUtils.showToast("请输入中文昵称");
                    return;
                }
                // A missing classId defaults to "", which is not "0", so the name is submitted.
                // Only a stored "0" skips the call, and it does so without any message.
                String classId = AppPrefs.getInstance(this).getString("classId", "");
                if (!classId.equals("0"))
                    submitName(userId, name);
                break;
        }
    }


    @Override
    public void showNameModified() {
        // Shows "Name set successfully", then returns result code 5 with a "name" extra that holds
        // an empty string, not the saved name.
        ToastUtils.showToast("设置姓名成功");
        Intent data = new Intent();
        data.putExtra("name", "");
        setResult(5, data);
        finish();
    }

    @Override
    public void showActionResult(int code, String msg) {
        // Failures go to the base class's handleError with the code and message unchanged.
        handleError(code, msg);
    }
}
