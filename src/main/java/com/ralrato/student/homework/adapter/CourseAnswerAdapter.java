/*
 * Renders one question's options as tappable rows, labelled from Constants.optionLabels. It writes
 * the tapped option's index, as a string, into the shared CommitAnswerBean at questionIndex. A row
 * is highlighted if it is the locally selected position or matches the answer already stored in
 * the bean, so a freshly built adapter re-shows an earlier choice. After each tap it scans every
 * question in the bean and recolours the shared submit button by whether all answers are filled.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrato.reader.base.Constants;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.school.entity.response.CommitAnswerBean;

import java.util.List;

public class CourseAnswerAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<String> {

    /**
     * -1 means no option has been tapped in this adapter instance, so no row gets the local
     * highlight.
     */
    private int selectedPosition = -1;
    private CommitAnswerBean answerBean;
    private int questionIndex;
    private TextView submitButton;

    public CourseAnswerAdapter(Context context, List<String> datas, CommitAnswerBean answerBean, int questionIndex, TextView submitButton) {
        super(context, datas, R.layout.item_course_answer_layoutt);
        this.answerBean = answerBean;
        this.questionIndex = questionIndex;
        this.submitButton = submitButton;
    }

    public void setSelectedPosition(int position) {
        // Negative positions are ignored. An accepted one redraws every row so the previous
        // highlight is cleared.
        if (position < 0 || position > (this.mList.size() )) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Recomputed on each tap by the scan below; between taps it holds the last result.
     */
    boolean allAnswered = false;
    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder viewHolder, final int position, String item) {

        final TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
        // Option labels are looked up by row index, so a question may not have more options than
        // the label array holds.
        tvTitle.setText(Constants.optionLabels[position] + ". " + item);
        ConstraintLayout consAnswer = (ConstraintLayout) viewHolder.getView(R.id.cons_answer);
        if (position == selectedPosition) {
            consAnswer.setBackgroundResource(R.drawable.shape_answer_select_item);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            consAnswer.setBackgroundResource(R.drawable.shape_answer_normal_item);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        if (answerBean != null) {
            // answerBean's list must hold an entry at questionIndex for every question this
            // adapter is built for.
            CommitAnswerBean.AnswerBean questionAnswer = answerBean.getAnswerList().get(questionIndex);
            if (!StringUtils.isBlank(questionAnswer.getAnswers())) {
                AppLogger.warn("answerBean.getAnswers()==" + questionAnswer.getAnswers());
                // The stored answer is the option index in decimal, e.g. "2" highlights the third
                // row. This is applied on top of the local selection, so after a tap both the
                // stored and the tapped row agree.
                if (Integer.parseInt(questionAnswer.getAnswers()) == position) {
                    consAnswer.setBackgroundResource(R.drawable.shape_answer_select_item);
                    tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }


        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);


                //保存本题所选答案
                CommitAnswerBean.AnswerBean  answerBeans  = answerBean.getAnswerList().get(questionIndex);
                // Overwrites any earlier choice for this question; only the latest tap is kept.
                answerBeans.setAnswers(String.valueOf(position));
                AppLogger.info("answerBeans"+answerBeans.toString());
                //检查是否所有题目都已作答

                for (int i = 0; i < answerBean.getAnswerList().size(); i++) {
                    // Stops at the first empty answer, so allAnswered ends true only when every
                    // question has one. For example, answers "0", "", "1" leave it false.
                    if (TextUtils.isEmpty(answerBean.getAnswerList().get(i).getAnswers())){
                        allAnswered = false;
                        break;
                    }else{
                        allAnswered = true;
                    }
                }

                // Both colours go on the same button shared by every question's adapter, so the
                // last tap decides its look.
                if (allAnswered){
                    submitButton.setBackgroundColor(Color.parseColor("#F8D71C"));
                }else{
                    submitButton.setBackgroundColor(Color.parseColor("#EDEDED"));
                }

            }
        });
    }

}
