/*
 * Screen reached through the route path that shows one exercise notice passed in the intent under
 * "exerciseListBean". initData fills the title, time and content from that notice and shows the
 * course report link only for type 11. Tapping the link opens a web page built from the notice's
 * post and bulletin ids, and the back icon finishes the screen. The views and both clicks are
 * wired by the matching binding class, which sends each tap to onClick.
 */
package com.ralrato.student.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.navigation.web.WebViewLauncher;
import com.ralrato.student.homework.entity.ExerciseUrlBuilder;
import com.ralrato.student.homework.entity.response.ExerciseListBean;

@Route(path = "/homework/exercise_notice_detail")
public class ExerciseNoticeDetailActivity extends BaseMvpActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_look_course_report)
    TextView tvLookCourseReport;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null when the intent carries no such extra; both initData and onClick check for that before
     * using it.
     */
    private ExerciseListBean.RowsBean.ListBean notice;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_notice_detail;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText("通知");
        // When the extra is absent, the screen keeps its fixed title and the layout's defaults for
        // the other views.
        notice = (ExerciseListBean.RowsBean.ListBean) getIntent().getSerializableExtra("exerciseListBean");
        if (notice != null) {
            tvTime.setText(String.valueOf(notice.getCreateTime()));
            tvContent.setText(notice.getContent());

            // Both branches set the visibility, so the layout's default for the link never decides
            // whether it shows.
            if (notice.getTypeId() == 11) {
                tvLookCourseReport.setVisibility(View.VISIBLE);
            } else {
                tvLookCourseReport.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_look_course_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_course_report:
                if (notice != null) {
                    // The two empty strings and the flags true, false, false are passed as they
                    // are; their meaning lies in WebViewLauncher.
                    WebViewLauncher.launch(this, "", "",
                            ExerciseUrlBuilder.build(String.valueOf(notice.getPostId()), notice.getBulletinId()), true, false, false);
                }
                break;
        }
    }
}
