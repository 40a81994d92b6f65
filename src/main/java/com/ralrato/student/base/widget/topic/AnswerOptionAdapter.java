/*
 * Binds one row per answer option of a multiple-choice question and records the learner's pick. A
 * tap writes the choice into several shared structures, each keyed by the ViewPager's current page
 * index: the selected-answers map, that page's tab label, and the submission list entry, whose
 * answer value is looked up in optionMap. After each tap every tab label is read back, and the
 * completion tip is shown once all tabs carry a label.
 */
package com.ralrato.student.base.widget.topic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.R;
import com.ralrato.student.school.entity.response.EssayQuestionList;
import com.ralrato.student.school.entity.response.ReadBookResultBean;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerOptionAdapter extends EasyLVAdapter<String> {
    private int selectedPosition = -1;// 选中的位置
    /**
     * This is the same list handed to the base adapter; only its size is read here, to bound
     * setSelectedPosition.
     */
    private List options;
    private Context context;
    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    private TextView completeTipView;
    private int selectedColor;
    private int normalColor;
    private List<EssayQuestionList> questions;
    private List<ReadBookResultBean.QuestionAnswerBean> answers;// 提交的列表
    // 字典，用来映射
    private Map<Integer, HashMap<String, Integer>> optionMap;
    // 所有选中的答案
    private HashMap<Integer, Integer> selectedAnswers;
    private ColorStateList wrongColors;

    /**
     * The collections and views are kept as references, not copies, so the writes made on tap land
     * in the caller's structures. answers and optionMap must hold an entry for every page index
     * the pager can show.
     */
    public AnswerOptionAdapter(Context context, List options, List<EssayQuestionList> questions, ViewPager viewPager, SmartTabLayout tabLayout, TextView completeTipView,
                               List<ReadBookResultBean.QuestionAnswerBean> answers,
                               Map<Integer, HashMap<String, Integer>> optionMap,
                               HashMap<Integer, Integer> selectedAnswers) {
        super(context, options, R.layout.item_answer);
        this.context = context;
        this.options = options;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.completeTipView = completeTipView;
        this.questions = questions;
        this.answers = answers;
        this.optionMap = optionMap;
        this.selectedAnswers = selectedAnswers;
    }

    /**
     * Called when bind item data to view holder.
     */
    @Override
    public void convert(EasyLVHolder holder, final int position, final String item) {
        holder.setText(R.id.tv_title, item);
        Logger2.info("position--->" + position + item);
        LinearLayout rl = (LinearLayout)holder.getView(R.id.rl);
        TextView tv_abc = (TextView) holder.getView(R.id.tv_abc);
        TextView tv_title;
        tv_title = (TextView) holder.getView(R.id.tv_title);
        // The letter label is picked by row index, so optionLabels needs at least as many entries
        // as there are options.
        tv_abc.setText(Constants.optionLabels[position]);
        // 选中状态修改背景
        if (position == selectedPosition) {
            tv_abc.setBackgroundResource(R.drawable.drawable_point_yellow);//选中
        } else {
            tv_abc.setBackgroundResource(R.drawable.drawable_point_gray);//未选中
        }
        // 点击监听
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("setOnClickListener");
                // 存储选中答案
                selectedAnswers.put(viewPager.getCurrentItem(), position);
                // The letter written into this page's tab is what the completion check below reads
                // back, so the tab text doubles as the answered flag for each page.
                TextView tabTextAbc = (TextView) tabLayout.getTabAt(viewPager.getCurrentItem()).findViewById(R.id.tab_text_abc);
                tabTextAbc.setText(Constants.optionLabels[position]);
                // 更新UI
                setSelectedPosition(position);
                Logger2.info("commitList size" + answers.size());
                Logger2.info("viewpager.getCurrentItem()" + viewPager.getCurrentItem());
                Logger2.info("QuestionId" + questions.get(viewPager.getCurrentItem()).getQuestionId());
                // The submission entry and the question are read at the same page index, so both
                // lists must be ordered the same way by page.
                answers.get(viewPager.getCurrentItem()).setQuestionId(questions.get(viewPager.getCurrentItem()).getQuestionId());
                // optionMap holds, per page, option text mapped to the numeric value to submit.
                // For example, if the tapped text maps to 3, the stored answer becomes the string
                // "3". If no key matches, the entry's previous answer is left as it was.
                HashMap<String, Integer> hashMap = optionMap.get(viewPager.getCurrentItem());
                for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
                    String key = entry.getKey();
                    if (TextUtils.equals(key, item)) {
                        Integer value = entry.getValue();
                        Logger2.warn("答案: " + key + "---" + value);
                        answers.get(viewPager.getCurrentItem()).setAnswer(value + "");
                    }
                }
                // 每次选择答案后检查是否全部选择完毕
                boolean allChoosed = questions.size() > 0;
                // The flag starts true only when there are questions, so an empty list never shows
                // the tip. Any tab with empty text stops the scan, and a tab must exist for every
                // index from 0 to size-1.
                for (int i = 0; i < questions.size(); i++) {
                    TextView allTabTextAbc = (TextView) tabLayout.getTabAt(i).findViewById(R.id.tab_text_abc);
                    if (TextUtils.isEmpty(allTabTextAbc.getText())) {
                        allChoosed = false;
                        break;
                    }
                }
                // The tip is only made visible here and is never hidden again by this adapter.
                if (allChoosed) {
                    completeTipView.setVisibility(View.VISIBLE);
                }


            }
        });
    }


    /**
     * 设置单选按钮的位置
     *
     * @param position 位置
     */
    public void setSelectedPosition(int position) {
        // Negative positions are ignored. An accepted one triggers a rebind, so convert paints
        // that row yellow and every other row gray; tapping row 2, for instance, leaves row 2 as
        // the only yellow one.
        if (position < 0 || position > options.size()) return;
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Returns the shared map itself, from page index to chosen option index.
     */
    public HashMap<Integer, Integer> getSelectedAnswers(){
        return selectedAnswers;
    }
}
