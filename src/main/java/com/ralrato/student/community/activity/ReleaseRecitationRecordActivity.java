/*
 * A screen for writing and publishing a recitation record. It reads a recitation id and an
 * optional resource name from the intent; when a name is given, the title field is filled in and
 * locked. Publishing checks that the title and the content are not blank, shows loading, and asks
 * the presenter to push the record. The outcome comes back either through onPublishSuccess, which
 * shows a toast, posts an EventBus event and leaves the screen, or through showPushResult, which
 * shows a mute notice dialog. Both the cancel button and the hardware back key open a confirm
 * dialog instead of closing at once.
 */
package com.ralrato.student.community.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.community.contract.PushRecordContract;
import com.ralrato.student.community.entity.response.PushRecordResponse;
import com.ralrato.student.community.presenter.ReleaseRecordPresenter;

import org.greenrobot.eventbus.EventBus;

public class ReleaseRecitationRecordActivity extends SwipeBackActivity<ReleaseRecordPresenter> implements PushRecordContract.View2 {

    public static final String EXTRA_RECITATION_ID = "recitationId";
    public static final String EXTRA_RESOURCES_NAME = "resourcesName";
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.ed_title)
    EditText mTvTitle;
    private int recitationId;
    private String resourcesName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_recitation_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to -1 when the intent carries no recitation id.
        recitationId = getIntent().getIntExtra(EXTRA_RECITATION_ID, -1);
        Logger2.info("mRecitationId---" + recitationId);
        resourcesName = getIntent().getStringExtra(EXTRA_RESOURCES_NAME);
        // With a resource name, the title shows "声音: " plus the name and cannot be edited; without
        // one, the user types the title.
        if (!StringUtils.isBlank(resourcesName)) {
            mTvTitle.setText("声音: " + resourcesName);
            mTvTitle.setEnabled(false);
        } else {
            mTvTitle.setEnabled(true);
        }
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }


    @OnClick({R.id.tv_cancle, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                showCancelDialog();
                break;
            case R.id.tv_publish:
                // The blank-title check runs in both modes, but in locked mode the prefixed text
                // is never blank.
                String title = mTvTitle.getText().toString().trim();
                if (StringUtils.isBlank(title)) {
                    showHint("请输入标题");
                    return;
                }
                String content = mEditText.getText().toString().trim();
                if (StringUtils.isBlank(content)) {
                    ToastUtils.showToast("请输入你的感悟( • ̀ω•́ )✧");
                    return;
                }
                showLoading();
                // The title sent is the typed title when no resource name was passed; otherwise it
                // is the bare resource name, without the "声音: " prefix shown on screen. For
                // example, the name "X" is displayed as "声音: X" but sent as "X".
                if (StringUtils.isBlank(resourcesName))
                    presenter.pushRecord(recitationId, title, mEditText.getText().toString().trim());
                else
                    presenter.pushRecord(recitationId, resourcesName, mEditText.getText().toString().trim());
                break;
        }
    }


    @Override
    public void showMessage(String message) {
        // Only the loading state is cleared; the message itself is not shown.
        hideLoading();
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        ToastUtils.showToast("发表成功");
        // Other screens subscribed to MessageEvent on the default EventBus are notified of the
        // publish.
        EventBus.getDefault().post(new MessageEvent("发表自由朗诵成功"));
        onBackPressed();
    }

    @Override
    public void showPushResult(BaseBean<PushRecordResponse> response) {
        hideLoading();
        DialogBuilder builder = DialogBuilder.with(this);
        builder.setPosition(DialogPosition.ralratoCenter)
                .setLayout(R.layout.dialog_commom_layout_single_bottom)
                .setGravity(Gravity.CENTER)
                .show();
        TextView tv_reason = (TextView) builder.findViewById(R.id.tv_reason);
        TextView tv_deadline = (TextView) builder.findViewById(R.id.tv_deadline);
        TextView tv_iknow = (TextView) builder.findViewById(R.id.tv_iknow);
        // A deadline of "永久" selects the permanent mute text and hides the deadline line; any
        // other value is shown followed by "可恢复发言".
        if (response.getRetobj().getDeadline().equals("永久")) {
            tv_reason.setText("你已被管理员永久禁言");
            tv_deadline.setText("");
            tv_deadline.setVisibility(View.GONE);
        } else {
            tv_reason.setText("你已被管理员禁言");
            tv_deadline.setText(response.getRetobj().getDeadline() + "可恢复发言");
            tv_deadline.setVisibility(View.VISIBLE);
        }
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder != null) builder.dismiss();
            }
        });
    }

    /**
     * "Exit" finishes the screen and drops what was typed; "look again" only dismisses the dialog.
     */
    private void showCancelDialog() {
        DialogBuilder builder = DialogBuilder.with(this);
        builder.setPosition(DialogPosition.Shake)
                .setLayout(R.layout.show_cancle_release_recitation_dialog)
                .setHeight(136)
                .setWidth(279)
                .setGravity(Gravity.CENTER)
                .show();
        TextView tv_exit = (TextView) builder.findViewById(R.id.tv_exit);
        TextView tv_look_again = (TextView) builder.findViewById(R.id.tv_look_again);
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_look_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is intercepted on key down so the confirm dialog opens instead of the screen
        // closing; every other key event goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                showCancelDialog();     //监听返回键
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
