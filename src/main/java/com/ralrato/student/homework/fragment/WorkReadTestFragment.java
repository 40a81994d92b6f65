/*
 * Shows one reading-test question with its options lettered A, B, C and so on, and lets the user
 * select one option, or several when the item type is 2. setData may run before or after the views
 * exist: it rebuilds the options list, and tryLazyLoad fills in the title only once both the item
 * and the title view are present, which is why it is called from both setData and initViews. Each
 * tap toggles an option and posts a message "18" event on the default EventBus. The event carries
 * this question's position and the selected option indices as a comma-separated string.
 */
package com.ralrato.student.homework.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseFragment;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.homework.adapter.ReadTestOptionAdapter;
import com.ralrato.student.homework.entity.response.ReadTestAnswerOption;
import com.ralrato.student.homework.entity.response.WorkReadTestItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkReadTestFragment extends BaseFragment {

    @BindView(R.id.tv_question_title)
    TextView questionTitleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public static final String CAN_ANSWER_KEY = "can_answer";
    /**
     * Read from the arguments in initArguments. When it is false, the adapter is made
     * non-clickable.
     */
    private boolean canAnswer = true;

    private WorkReadTestItem item;//问题
    private ReadTestOptionAdapter adapter;
    /**
     * Index of this question in the test. -1 means the title is shown without a number.
     */
    private int position = -1;
    private List<ReadTestAnswerOption> options = new ArrayList<>();//选项
    /**
     * False when the item type is 2, which allows several options to be selected at once.
     */
    private boolean singleChoice = true;
    /**
     * Index of the option most recently selected or tapped, or -1 until one is chosen.
     */
    private int selectedIndex = -1;

    public static WorkReadTestFragment newInstance(final boolean canAnswer) {
        WorkReadTestFragment fragment = new WorkReadTestFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CAN_ANSWER_KEY, canAnswer);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setData(WorkReadTestItem item, int position) {
        this.item = item;
        this.position = position;
        tryLazyLoad();
        // Every type other than 2 is treated as single choice.
        singleChoice = 2 != item.getType();
        String userAnswer = item.getUserAnswer();
        options.clear();
        List<String> contents = item.getOptions();
        for (int i = 0; i < contents.size(); i++) {
            ReadTestAnswerOption option = new ReadTestAnswerOption();
            // 选项序号 A、B、C...
            option.setSn("" + (char) (65 + i));
            option.setContent(contents.get(i));
            // Matches a single index such as "1" as well as each index in a comma list like "0,2".
            if (userAnswer != null && Arrays.asList(userAnswer.split(",")).contains(String.valueOf(i))) {
                // When several indices match, selectedIndex ends at the last one.
                selectedIndex = i;
                option.setSelected(true);
            }
            options.add(option);
        }
        // adapter is null until initViews runs. If the views come later, the adapter is built on
        // this already-filled list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_read_test;
    }

    @Override
    protected void initArguments() {
        canAnswer = getArguments().getBoolean(CAN_ANSWER_KEY);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        tryLazyLoad();
        adapter = new ReadTestOptionAdapter(context, options);
        adapter.setClickable(canAnswer);
        adapter.setClickListener(new ThrottledClickListener<ReadTestAnswerOption>() {
            @Override
            public void onClick(View v, int position, ReadTestAnswerOption t) {
                super.onClick(v, position, t);
                if (singleChoice) {
                    // In single-choice mode, tapping a different option first unselects the
                    // previous one. Tapping the option that is already selected only toggles it
                    // off.
                    if (selectedIndex >= 0 && !t.isSelected()) {
                        ReadTestAnswerOption target = options.get(selectedIndex);
                        target.setSelected(false);
                    }
                }
                t.setSelected(!t.isSelected());
                adapter.notifyDataSetChanged();
                // selectedIndex is set to the tapped option even when the tap has just unselected
                // it.
                selectedIndex = position;
                MessageEvent event = new MessageEvent("18");
                event.setPosition(WorkReadTestFragment.this.position);
                // For example, with options 0 and 2 selected the answer sent is "0,2".
                event.setObject(buildSelectedAnswer());
                EventBus.getDefault().post(event);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void tryLazyLoad() {
        if (item == null || questionTitleTv == null) {
            return;
        }
        if (position >= 0) {
            // Integer addition happens first, so position 0 shows as "1." in front of the title.
            questionTitleTv.setText(position + 1 + "." + item.getTitle());
        } else {
            questionTitleTv.setText(item.getTitle());
        }
    }

    /**
     * Returns the empty string when nothing is selected and skips null entries.
     */
    private String buildSelectedAnswer() {
        String answer = "";
        if (options != null && options.size() > 0) {
            for (int i = 0; i < options.size(); i++) {
                ReadTestAnswerOption option = options.get(i);
                if (option == null) {
                    continue;
                }
                if (option.isSelected()) {
                    // The first selected index is written on its own, and each later index gets a
                    // leading comma.
                    if (StringUtils.isBlank(answer)) {
                        answer = "" + i;
                    } else {
                        answer += "," + i;
                    }
                }
            }
        }
        return answer;
    }
}
