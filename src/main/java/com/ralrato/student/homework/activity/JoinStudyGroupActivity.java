/*
 * First step of joining a study group. It takes a group code, filled in from the intent when one
 * is passed, and hands the trimmed code to the step-two screen, then closes itself.
 */
package com.ralrato.student.homework.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;

/**
 * 加入学习小组：带入搜到的小组码（或输入一个），下一步确认小组
 */
public class JoinStudyGroupActivity extends BaseActivity {
    /**
     * Used both to read the pre-filled code and to pass the code to step two, which reads it
     * through this constant.
     */
    public static final String GROUP_CODE_KEY = "groupCode";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_study_group;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.join_study_group);
        final EditText code = findViewById(R.id.et_group_code);
        // Without the extra, the field is left empty for the user to fill in.
        code.setText(getIntent().getStringExtra(GROUP_CODE_KEY));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupCode = code.getText().toString().trim();
                // Because of trim(), a code made only of spaces counts as empty.
                if (groupCode.isEmpty()) {
                    showToast(R.string.input_group_code);
                    return;
                }
                startActivity(new Intent(JoinStudyGroupActivity.this, JoinStudyGroupStepTwoActivity.class)
                        .putExtra(GROUP_CODE_KEY, groupCode));
                // Finishing here means back from step two does not return to this screen.
                finish();
            }
        });
    }
}
