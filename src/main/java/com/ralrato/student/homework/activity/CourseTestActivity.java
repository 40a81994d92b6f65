/*
 * Runs a lesson-plan quiz. It loads the questions through the presenter and keeps one answer slot
 * per question in answerBean. When every slot is filled, it submits the answers along with the
 * time spent. The adapter is built with the same answerBean and the submit view, so this screen
 * reads the slots only at submit time. startTime is taken on each question request, and the
 * reported duration runs from that moment to submit. A successful submit posts an event and closes
 * the screen.
 */
package com.ralrato.student.homework.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.homework.adapter.CourseTestAdapter;
import com.ralrato.student.homework.contract.CourseQuestionsContract;
import com.ralrato.student.homework.entity.response.CourseQuestionsResponse;
import com.ralrato.student.homework.presenter.QuestionAnswerPresenter;
import com.ralrato.student.school.entity.response.CommitAnswerBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程测评：逐题单选，全部作答后提交
 */
public class CourseTestActivity extends BaseMvpActivity<QuestionAnswerPresenter> implements CourseQuestionsContract.View2,
        View.OnClickListener {
    public static final String LESSON_PLAN_ID_KEY = "lessonPlanId";

    private TextView submitTv;

    private String lessonPlanId;
    /**
     * Shared with the adapter. Its answer list is replaced on every load with one empty slot per
     * question, in question order.
     */
    private CommitAnswerBean answerBean = new CommitAnswerBean();
    private CourseTestAdapter adapter;
    /**
     * Server-clock milliseconds at the latest question request; the base of the seconds sent on
     * submit.
     */
    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_test;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.course_test);
        findViewById(R.id.iv_back).setOnClickListener(this);
        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        lessonPlanId = getIntent().getStringExtra(LESSON_PLAN_ID_KEY);
        adapter = new CourseTestAdapter(answerBean, submitTv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A retry calls requestQuestions, which also resets startTime.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestQuestions();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestQuestions();
    }

    private void requestQuestions() {
        showLoading();
        // Reset on every request, so time spent on a failed earlier load is not counted.
        startTime = ServerTime.getInstance().currentTime();
        // lessonPlanId arrives as text in the intent and must parse as an int here.
        presenter.loadQuestions(Integer.parseInt(lessonPlanId));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                List<CommitAnswerBean.AnswerBean> answers = answerBean.getAnswerList();
                // Before any questions have loaded there are no slots, and the tap does nothing.
                if (answers == null || answers.isEmpty()) {
                    return;
                }
                for (CommitAnswerBean.AnswerBean answer : answers) {
                    // An empty string is the placeholder set in showQuestions, so a single
                    // unanswered question blocks the whole submit.
                    if (TextUtils.isEmpty(answer.getAnswers())) {
                        ToastUtils.showToast("还有题目没有作答");
                        return;
                    }
                }
                showLoadingDialog();
                // Integer division truncates; for example, 95 400 ms elapsed is sent as 95
                // seconds.
                long seconds = (ServerTime.getInstance().currentTime() - startTime) / 1000;
                // Each slot is sent as JSON with its question id and its answer.
                presenter.submitAnswers(seconds, lessonPlanId, JsonUtils.toJson(answers));
                break;
        }
    }

    @Override
    public void showQuestions(BaseBean<List<CourseQuestionsResponse>> response) {
        List<CourseQuestionsResponse> questions = response.getRetobj();
        if (questions == null || questions.isEmpty()) {
            showEmptyView("暂无测试题");
            return;
        }
        // Every slot starts empty so the submit check can tell which questions are unanswered.
        List<CommitAnswerBean.AnswerBean> answers = new ArrayList<>();
        for (CourseQuestionsResponse question : questions) {
            answers.add(new CommitAnswerBean.AnswerBean(question.getQuestionId(), ""));
        }
        // Replacing the list discards any answers chosen during an earlier load.
        answerBean.setAnswerList(answers);
        adapter.setNewData(questions);
        hideLoadingAndShowContent();
    }

    @Override
    public void showError(int code, String msg) {
        handleError(code, msg);
    }

    @Override
    public void showFailure(int code, Throwable t) {
        dismissLoadingDialog();
        showErrorToast(code, t.getMessage());
    }

    /**
     * 答案提交成功
     */
    @Override
    public void showSubmitted() {
        dismissLoadingDialog();
        ToastUtils.showToast("提交成功");
        // Posted before finish() so subscribers hear of the submission as this screen closes.
        EventBus.getDefault().post(new MessageEvent("37"));
        finish();
    }
}
