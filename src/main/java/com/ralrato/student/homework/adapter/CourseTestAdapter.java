/*
 * Lists test questions, each with a numbered title and a nested list of options. Every question
 * gets its own CourseAnswerAdapter, but all share one CommitAnswerBean and one submit button, so
 * answers from every question collect in a single bean.
 */
package com.ralrato.student.homework.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.homework.entity.response.CourseQuestionsResponse;
import com.ralrato.student.school.entity.response.CommitAnswerBean;

public class CourseTestAdapter extends BaseQuickAdapter<CourseQuestionsResponse, BaseViewHolder> {


    private CommitAnswerBean answerBean;
    private TextView submitButton;


    public CourseTestAdapter(CommitAnswerBean answerBean, TextView submitButton) {
        super(R.layout.item_course_test_layout);
        this.answerBean = answerBean;
        this.submitButton = submitButton;

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseQuestionsResponse item) {
        // Adapter positions start at 0, so the first question prints as "1. ".
        helper.setText(R.id.tv_title, helper.getAdapterPosition() + 1 + ". " + item.getTitle());

        // The row's adapter position doubles as the index into answerBean's list, so question
        // order must match that list. A new option adapter is built on every bind.
        CourseAnswerAdapter courseAnswerAdapter = new CourseAnswerAdapter(mContext, item.getOptions(), answerBean, helper.getAdapterPosition(), submitButton);
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(courseAnswerAdapter);

    }
}
