/*
 * A plain screen that shows the clock-in rules layout with a title taken from the clock_in_regular
 * string, and closes when the back icon is tapped.
 */
package com.ralrato.student.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;

/**
 * 打卡步骤说明
 */
public class ClockInRegularActivity extends BaseMvpActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void start(Context context) {
        Intent intent = new Intent(context, ClockInRegularActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_in_regular;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.clock_in_regular);
    }

    @Override
    protected void injectDependencies() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
