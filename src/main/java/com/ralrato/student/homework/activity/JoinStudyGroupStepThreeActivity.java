/*
 * Shows a joined study group's name, teacher, member count and code from the GroupInfo passed in
 * the intent, or an error state when it is missing.
 */
package com.ralrato.student.homework.activity;

import android.view.View;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;
import com.ralrato.student.homework.entity.response.GroupInfo;

/**
 * 学习小组信息：已加入的小组的名称、老师、人数和小组码
 */
public class JoinStudyGroupStepThreeActivity extends BaseActivity {
    public static final String GROUP_INFO_KEY = "groupInfo";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_study_group_step_three;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.study_group);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Expects a Serializable GroupInfo under GROUP_INFO_KEY.
        GroupInfo group = (GroupInfo) getIntent().getSerializableExtra(GROUP_INFO_KEY);
        // Without it, the error state is shown and the info views stay unfilled.
        if (group == null) {
            showErrorStateRes(R.string.get_data_fail);
            return;
        }
        ((TextView) findViewById(R.id.tv_group_name)).setText(group.getGroupName());
        ((TextView) findViewById(R.id.tv_teacher_name)).setText(group.getTeacherName());
        ((TextView) findViewById(R.id.tv_count)).setText(group.getMemberCount() + "人");
        ((TextView) findViewById(R.id.tv_group_code)).setText(group.getGroupCode());
    }
}
