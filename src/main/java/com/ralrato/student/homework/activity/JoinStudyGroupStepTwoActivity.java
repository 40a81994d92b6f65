/*
 * Confirms joining a study group by its code. On load, it searches for the group and shows its
 * name and teacher. The join button calls the join endpoint and opens the group info screen with
 * the group that comes back. Both requests send the same parameters from params(): the current
 * user id, the token and the code from step one. A failed search closes the screen, while a failed
 * join only shows a toast so the user can tap again.
 */
package com.ralrato.student.homework.activity;

import android.view.View;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;
import com.ralrato.student.base.router.studygroup.ActivityNavigator;
import com.ralrato.student.homework.entity.response.GroupInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认加入学习小组：按小组码找到小组，加入后打开小组信息
 */
public class JoinStudyGroupStepTwoActivity extends BaseActivity {
    /**
     * Set from the step-one extra in initView; params() reads it, so it must be set before any
     * request goes out.
     */
    private String groupCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_study_group_step_two;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.join_study_group);
        groupCode = getIntent().getStringExtra(JoinStudyGroupActivity.GROUP_CODE_KEY);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same parameters as the search, so the join applies to the group shown
                // on screen.
                ApiClient.getInstance().getWithParamsAndHeader("/studyGroup/joinGroup", params(), new ResultCallback<BaseBean<GroupInfo>>() {
                    @Override
                    public void onResponse(BaseBean<GroupInfo> response) {
                        // Posted before the group info screen opens, so subscribers learn of the
                        // join first.
                        EventBus.getDefault().post(new MessageEvent("70"));
                        ActivityNavigator.openGroupInfo(JoinStudyGroupStepTwoActivity.this, response.getRetobj(), "");
                        // Finishing here means back from the group info screen skips this
                        // confirmation.
                        finish();
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        showToast(e.getMessage());
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The search only fills the name and teacher; joining is left to the button.
        ApiClient.getInstance().getWithParamsAndHeader("/studyGroup/searchGroup", params(), new ResultCallback<BaseBean<GroupInfo>>() {
            @Override
            public void onResponse(BaseBean<GroupInfo> response) {
                ((TextView) findViewById(R.id.tv_group_name)).setText(response.getRetobj().getGroupName());
                ((TextView) findViewById(R.id.tv_teacher_name)).setText(response.getRetobj().getTeacherName());
            }

            @Override
            public void onError(int code, Throwable e) {
                // A failed search shows the error message and closes the screen, since there is no
                // group to confirm.
                showToast(e.getMessage());
                finish();
            }
        });
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("groupCode", groupCode);
        return params;
    }
}
