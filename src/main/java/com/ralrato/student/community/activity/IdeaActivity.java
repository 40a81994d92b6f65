/*
 * Collects text for a new class-circle post and sends it through the presenter, which answers
 * through showPostAdded, showAddResult or showError. The camera and visibility rows only open
 * other screens through CommunityNavigator. Nothing they return is read here, so the post carries
 * only its text.
 */
package com.ralrato.student.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.community.contract.AddSocialRecordContract;
import com.ralrato.student.community.entity.response.AddSocailRecordResponse;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.SocialRecordPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * 发表动态: the reader writes a post for the class circle. A published post refreshes the class
 * circle ("增加社圈记录成功").
 */
public class IdeaActivity extends SwipeBackActivity<SocialRecordPresenter> implements AddSocialRecordContract.View2 {
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.rl_can_be_see)
    RelativeLayout rl_can_be_see;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idea;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.iv_camera, R.id.rl_can_be_see, R.id.tv_publish, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                CommunityNavigator.openCamera(this);
                break;
            case R.id.rl_can_be_see:
                CommunityNavigator.openCanBeSeen(this);
                break;
            case R.id.tv_publish:
                // Content is trimmed, so input made only of spaces gets the toast and sends no
                // request.
                String content = mEditText.getText().toString().trim();
                if (StringUtils.isBlank(content)) {
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                showLoading();
                // Each tap makes a fresh random UUID, so two taps produce two distinct requests.
                // The time comes from ServerTime rather than the device clock.
                presenter.addSocialRecord(UUID.randomUUID().toString(), "", "", content,
                        ServerTime.getInstance().currentTime());
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    /**
     * The post was published.
     */
    @Override
    public void showPostAdded() {
        super.hideLoading();
        ToastUtils.showToast("发表成功");
        // Posted before finish so listeners see the new post when this screen closes.
        EventBus.getDefault().post(new MessageEvent("增加社圈记录成功"));
        finish();
    }

    /**
     * The server refused the post: the reader is muted.
     */
    @Override
    public void showAddResult(BaseBean<AddSocailRecordResponse> bean) {
        // The screen stays open under the mute dialog. Without a retobj, only the loading
        // indicator goes away.
        hideLoadingState();
        if (bean.getRetobj() != null) {
            DialogHelper.showMutedDialog(this, bean.getRetobj().getReason(), bean.getRetobj().getDeadline());
        }
    }

    @Override
    public void showError(int code, String msg) {
        // The typed text stays in place, so the reader can publish again.
        hideLoadingState();
        showErrorToast(code, msg, R.string.operation_fail);
    }
}
