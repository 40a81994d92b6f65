/*
 * Renders an answer sheet with one row per PagerBean, titled by its list position, and a numbered
 * square for each of its questions. Each square's background shows whether the answers map marks
 * that question as answered. Tapping a square calls AnswerSelectionHelper.showQuestion with the
 * row position and the question index. setAnswers swaps in a new map and rebinds every row.
 */
package com.ralrato.student.school.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.school.entity.response.PagerBean;
import com.ralrato.student.school.util.AnswerSelectionHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class AnswerSheetAdapter extends BaseQuickAdapter<PagerBean, BaseViewHolder> {

    /**
     * 文章答案选中
     * 说明：key 文章位置 装有一个 key=答案位置的map
     */
    private Map<Integer, Map<Integer, Boolean>> answers;


    /**
     * convert unboxes answers.get(row).get(question) directly, so the map must hold an inner map
     * for every row position and a Boolean for every question index shown.
     */
    public AnswerSheetAdapter(Map<Integer, Map<Integer, Boolean>> answers) {
        super(R.layout.item_answer_sheet_adapter);
        this.answers = answers;
    }

    /**
     * The row title appends adapter position + 1, so position 0 is shown as 1.
     */
    @Override
    protected void convert(final BaseViewHolder helper, PagerBean item) {
        /*1 短文名称*/
        ((TextView) helper.getView(R.id.tv_name)).setText("短文" + (helper.getAdapterPosition() + 1));


        List<PagerBean.QuestionsBean> questionBeans = item.getQuestions();

        LinearLayout llContainer = (LinearLayout) helper.getView(R.id.ll_container);
        final int size = questionBeans.size();

        if (size == 0) {
            // Rows are recycled, so old squares are cleared even when the passage has no
            // questions.
            llContainer.removeAllViews();
        } else if (size > 0) {
            //动态添加 textView
            llContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                final TextView tvAnswer = new TextView(mContext);
                tvAnswer.setGravity(Gravity.CENTER);
                tvAnswer.setBackgroundResource(R.drawable.shape_answer_normal);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Leaves a 27dp gap to the right of each square; the other margins are zero.
                params.setMargins(0, DensityUtil.dp2px(0), DensityUtil.dp2px(27), DensityUtil.dp2px(0));

                tvAnswer.setLayoutParams(params);

                // Width and height are then fixed at 50dp, replacing the WRAP_CONTENT values set
                // just above.
                ViewGroup.LayoutParams layoutParams = tvAnswer.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(50);
                layoutParams.width = DensityUtil.dp2px(50);
                tvAnswer.setLayoutParams(layoutParams);

                llContainer.setOrientation(LinearLayout.HORIZONTAL);

                tvAnswer.setText((i + 1) + "");
                llContainer.addView(tvAnswer);


                // Copies the loop index into a final local so the listener captures this square's
                // question index; the row position is read from the holder at click time.
                final int finalI = i;
                tvAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnswerSelectionHelper.showQuestion(helper.getAdapterPosition(), finalI);
                    }
                });
                //答題卡選中狀態
                if (answers.get(helper.getAdapterPosition()).get(i)) {
                    // The background is set again here, overriding the normal shape applied when
                    // the square was created.
                    tvAnswer.setBackgroundResource(R.drawable.shape_answer_select);
                } else {
                    tvAnswer.setBackgroundResource(R.drawable.shape_answer_normal);
                }
            }
        }
    }

    public void setAnswers(Map<Integer, Map<Integer, Boolean>> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }
}
