/*
 * List adapter for the options of one question in a test paper laid out as two ViewPagers:
 * questionPager's current item picks the outer list of paperBean answers, and answerPager's
 * current item picks the entry inside it. On bind, it marks an option when the saved answer text
 * contains that option's letter and writes the label onto the matching tab. On click, it stores
 * the letter in paperBean and sets the true flag in answerSelections.
 */
package com.ralrato.student.school.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.school.entity.response.TestPaperSaveBean;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;
import java.util.Map;

/**
 * 测试dialog适配器
 */
public class TestPaperAnswerAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<String> {
    private int selectedPosition = -1;
    /**
     * questionIndex and pageIndex are fixed at construction and pick the saved answer drawn on
     * bind, while clicks use the pagers' current items instead.
     */
    private int questionIndex;
    private int pageIndex;
    private SmartTabLayout tabLayout;
    private ViewPager answerPager, questionPager;
    private TestPaperSaveBean paperBean;
    /**
     * Has the same shape as AnswerSheetAdapter's map: the outer key is the questionPager page, the
     * inner key the answerPager page, and the value is true once answered.
     */
    private Map<Integer, Map<Integer, Boolean>> answerSelections;

    public TestPaperAnswerAdapter(Context context, List mData, Map answerSelections, ViewPager
            questionPager, ViewPager answerPager, TestPaperSaveBean paperBean, int questionIndex, int pageIndex, SmartTabLayout
                                          tabLayout) {
        super(context, mData, R.layout.item_answer_test);
        this.answerSelections = answerSelections;
        this.questionPager = questionPager;
        this.answerPager = answerPager;
        this.paperBean = paperBean;
        this.questionIndex = questionIndex;
        this.pageIndex = pageIndex;
        this.tabLayout = tabLayout;
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder helper, final int position, final String item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_title);
        ImageView ivChosen = (ImageView) helper.getView(R.id.iv_chosen);
        ConstraintLayout consAnswer = (ConstraintLayout) helper.getView(R.id.cons_answer);
        tvName.setText(item);
        // Both counts are read only for the log line and the range check below.
        int currentPosition = answerPager.getAdapter().getCount();
        Logger2.info("currentPosition" + currentPosition + "-" + pageIndex + "-" + position);
        int dataSizeAll = questionPager.getAdapter().getCount();
        // The saved selection is restored on every page of the question pager.
        if (questionPager.getCurrentItem() < dataSizeAll) {
            Logger2.warn("getSelection==" + questionIndex);
            TestPaperSaveBean.AnswerBean answerBeans = paperBean.getAnswerList().get(pageIndex).get(questionIndex);
            // Matches with contains, so saved text holding several letters, such as "AC", would
            // mark both A and C.
            if (answerBeans.getAnswers().contains(letterOf(position))) {
                Logger2.info("选中的答案" + answerBeans.getAnswers() + answerBeans.getQuestionId());
                consAnswer.setBackgroundResource(R.drawable.shape_answer_select_item);
                ivChosen.setVisibility(View.VISIBLE);
                tvName.setTextColor(mContext.getResources().getColor(R.color.white));
                // On each bind of a matching option, the tab at questionIndex is relabelled with
                // the 1-based question number plus that option's label.
                View tabLayoutview = tabLayout.getTabAt(questionIndex);
                TextView tabText = (TextView) tabLayoutview.findViewById(R.id.tab_text);
                tabText.setText(questionIndex + 1 + " " + Constants.optionLabels[position]);
            } else {
                consAnswer.setBackgroundResource(R.drawable.shape_answer_normal_item);
                ivChosen.setVisibility(View.GONE);
                tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }


        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("setOnClickListener" + questionPager.getCurrentItem() + "-" +
                        answerPager.getCurrentItem() + "-" + position);
                    // On click, the tab is chosen by answerPager's current item, while bind uses
                    // questionIndex.
                    View tabLayoutview = tabLayout.getTabAt(answerPager.getCurrentItem());
                    TextView tabText = (TextView) tabLayoutview.findViewById(R.id.tab_text);
                    tabText.setText(answerPager.getCurrentItem() + 1 + " " + Constants.optionLabels[position]);
                // Triggers a rebind of every row; convert draws the highlight from the saved
                // answer letters in paperBean.
                selectPosition(position);
                String answers = letterOf(position);
                AppLogger.info("position" + position);
                TestPaperSaveBean.AnswerBean answerBeans = paperBean.getAnswerList().get
                        (
                        questionPager.getCurrentItem()).get(answerPager.getCurrentItem());
                AppLogger.info("answerBeans" + answerBeans.toString());
                // Overwrites any earlier answer with a single letter, so choosing again replaces
                // it rather than adding to it.
                answerBeans.setAnswers(answers);
                // The flag is set only when the map and its inner map for the current
                // questionPager page both exist; otherwise only paperBean is updated.
                if (answerSelections != null && answerSelections.get(questionPager
                        .getCurrentItem()) != null) {
                    answerSelections.get(questionPager.getCurrentItem()).put(answerPager
                            .getCurrentItem(), true);
                }
            }
        });
    }

    public void selectPosition(int index) {
        if (index >= 0 && index <= mList.size()) {
            selectedPosition = index;
            notifyDataSetChanged();
        }
    }

    /**
     * Options 0 to 3 map to A to D; other indexes give an empty string.
     */
    private String letterOf(int position) {
        String answers = "";
        switch (position) {
            case 0:
                answers = "A";
                break;
            case 1:
                answers = "B";
                break;
            case 2:
                answers = "C";
                break;
            case 3:
                answers = "D";
                break;
        }
        return answers;
    }

    public Map<Integer, Map<Integer, Boolean>> getAnswerSelections() {
        return answerSelections;
    }
}
