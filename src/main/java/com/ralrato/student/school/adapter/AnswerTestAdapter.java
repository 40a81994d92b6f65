/*
 * List adapter for the options of one question, where questions are pages of a ViewPager shown
 * with a SmartTabLayout strip. Tapping an option highlights it, writes its index into the matching
 * entry of the CommitAnswerBean answer list, and relabels and recolours the current tab. Once
 * every entry has a non-empty answer, it makes the submit layout visible. The constructor also
 * listens for page changes so the next button shows only on the last page.
 */
package com.ralrato.student.school.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.school.entity.response.CommitAnswerBean;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

/**
 * 进行答题的适配器
 */
public class AnswerTestAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<String> {
    /**
     * Index of the highlighted option; -1 means none, so a fresh adapter draws every option in the
     * normal style.
     */
    private int selectedPosition = -1;
    /**
     * Recomputed on every option click by scanning the whole answer list.
     */
    boolean hasAllAnswered = false;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private CommitAnswerBean commitBean;
    private LinearLayout submitLayout;
    private TextView nextButton;


    public AnswerTestAdapter(Context context, List mData, SmartTabLayout tabLayout,
                             ViewPager viewPager, CommitAnswerBean commitBean, LinearLayout submitLayout, TextView nextButton) {
        super(context, mData, R.layout.item_answer_test);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.commitBean = commitBean;
        this.submitLayout = submitLayout;
        this.nextButton = nextButton;
        // Registered on the tab layout, which forwards the pager's page-change events to this
        // listener.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //应该是最后一页了
                if (viewPager.getCurrentItem() == viewPager.getChildCount() - 1) {
                    // getChildCount is the number of page views attached to the pager; with 3
                    // attached pages, the button shows only when the current item is 2.
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder helper, final int position, final String item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_title);
        ImageView ivChosen = (ImageView) helper.getView(R.id.iv_chosen);
        ConstraintLayout consAnswer = (ConstraintLayout) helper.getView(R.id.cons_answer);

        // Each row is labelled with the option label at its position followed by the text;
        // position 1, for example, takes the second entry of Constants.optionLabels.
        tvName.setText(Constants.optionLabels[position] + ". " + item);
        // Every row is restyled on each bind, so a recycled view drops the selected look of an
        // earlier row.
        if (position == selectedPosition) {
            consAnswer.setBackgroundResource(R.drawable.shape_answer_select_item);
            ivChosen.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            consAnswer.setBackgroundResource(R.drawable.shape_answer_normal_item);
            ivChosen.setVisibility(View.GONE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("setOnClickListener" + viewPager.getCurrentItem() + "-" + position);
                // The tab and the answer entry are both picked by the pager's current item. Page 0
                // with option 2 gives the text "1 " plus the third label.
                TextView tabText = (TextView) tabLayout.getTabAt(viewPager.getCurrentItem()).findViewById(R.id.tab_text);
                tabText.setText(viewPager.getCurrentItem() + 1 + " " + Constants.optionLabels[position]);
                tabText.setTextColor(AnswerTestAdapter.this.mContext.getResources().getColor(R.color.white));
                View child = tabLayout.getTabAt(viewPager.getCurrentItem());
                // Picks a tab background by attached page count: one page gets the fully rounded
                // shape, two get left and right, and three or more get left for the first, right
                // for the last and the centre shape between.
                if (viewPager.getChildCount() == 1) {
                    child.setBackgroundResource(R.drawable.selector_tab_blue_round_only_one);
                } else if (viewPager.getChildCount() == 2) {
                    if (viewPager.getCurrentItem() == 0) {
                        child.setBackgroundResource(R.drawable.selector_tab_blue_round_left);
                    } else if (viewPager.getCurrentItem() == 1) {
                        child.setBackgroundResource(R.drawable.selector_tab_blue_round_right);
                    }
                } else if (viewPager.getChildCount() == 3) {
                    if (viewPager.getCurrentItem() == 0) {
                        child.setBackgroundResource(R.drawable.selector_tab_blue_round_left);
                    } else if (viewPager.getCurrentItem() == 1) {
                        child.setBackgroundResource(R.drawable.selector_tab_blue_center);
                    } else if (viewPager.getCurrentItem() == 2) {
                        child.setBackgroundResource(R.drawable.selector_tab_blue_round_right);
                    }
                } else if (viewPager.getChildCount() > 3) {
                    if (viewPager.getCurrentItem() == 0) {
                        child.setBackgroundResource(R.drawable.selector_tab_blue_round_left);
                    } else if (viewPager.getCurrentItem() == viewPager.getChildCount() - 1) {
                        child.setBackgroundResource(R.drawable.selector_tab_blue_round_right);
                    } else {
                        child.setBackgroundResource(R.drawable.selector_tab_blue_center);
                    }
                }
                selectPosition(position);
                CommitAnswerBean.AnswerBean answerBeans = commitBean.getAnswerList().get(viewPager.getCurrentItem());
                // Stores the option index as a decimal string, so the third option is saved as "2"
                // rather than a letter.
                answerBeans.setAnswers(String.valueOf(position));
                AppLogger.info("answerBeans" + answerBeans.toString());
                // The scan stops at the first empty answer with the flag false and ends true only
                // if every entry is non-empty; with an empty list the flag keeps its previous
                // value.
                for (int i = 0; i < commitBean.getAnswerList().size(); i++) {
                    if (TextUtils.isEmpty(commitBean.getAnswerList().get(i).getAnswers())) {
                        hasAllAnswered = false;
                        break;
                    } else {
                        hasAllAnswered = true;
                    }
                }
                // Both branches show the submit layout, and nothing in this adapter hides it
                // again.
                if (hasAllAnswered) {
                    if (viewPager.getCurrentItem() == viewPager.getChildCount() - 1) {
                        submitLayout.setVisibility(View.VISIBLE);
                    } else {
                        submitLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Option indexes 0 to 3 map to A to D; any other index yields an empty string.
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

    /**
     * Accepts indexes from 0 up to and including the list size, then rebinds every row to move the
     * highlight.
     */
    public void selectPosition(int index) {
        if (index >= 0 && index <= mList.size()) {
            selectedPosition = index;
            notifyDataSetChanged();
        }
    }
}
