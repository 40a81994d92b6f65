/*
 * Pages through read-test questions, with one WorkReadTestFragment per item and an optional
 * trailing hand-in page. Every notifyDataSetChanged rebuilds the shared answers map from each
 * item's stored user answer, keyed by item index, and the hand-in page receives that same map.
 */
package com.ralrato.student.homework.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrato.student.base.BaseFragment;
import com.ralrato.student.homework.entity.request.Answer;
import com.ralrato.student.homework.entity.response.WorkReadTestItem;
import com.ralrato.student.homework.fragment.WorkReadTestFragment;
import com.ralrato.student.homework.fragment.WorkReadTestHandFragment;

import java.util.List;
import java.util.Map;

public class WorkReadTestPagerAdapter extends FragmentPagerAdapter {
    private List<WorkReadTestItem> items;
    private Map<Integer, Answer> answers;
    /**
     * Toggling it with setShowHandPage adds or drops the final page and triggers the answer
     * rebuild.
     */
    private boolean showHandPage = true;
    private int workId;

    public WorkReadTestPagerAdapter(FragmentManager fm, int workId, List<WorkReadTestItem> items, Map<Integer, Answer> answers, boolean showHandPage) {
        super(fm);
        this.workId = workId;
        this.items = items;
        this.answers = answers;
        this.showHandPage = showHandPage;
    }

    public void setShowHandPage(boolean showHandPage) {
        this.showHandPage = showHandPage;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 3 items with the hand-in page give 4 pages and 3 without it. No items give
        // 0 even when the flag is set.
        return items == null || items.size() == 0 ? 0 : showHandPage ? items.size() + 1 : items.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Empties the caller's own map, which must be non-null. Until the first call it holds
        // whatever the caller passed in.
        answers.clear();
        if (null != items && items.size() > 0) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                WorkReadTestItem item = items.get(i);
                Answer answer = new Answer();
                answer.setQuestionId(item.getQuestionId());
                answer.setAnswer(item.getUserAnswer());
                answers.put(i, answer);
            }
        }
    }

    @Override
    public Fragment getItem(int i) {
        BaseFragment fragment;
        // The index one past the last item is the hand-in page, reached only when showHandPage
        // adds it.
        if (i == items.size()) {
            fragment = WorkReadTestHandFragment.newInstance(workId);
            ((WorkReadTestHandFragment) fragment).setAnswers(answers);
        } else {
            // Question fragments receive their item and index through setData after newInstance.
            fragment = WorkReadTestFragment.newInstance(showHandPage);
            ((WorkReadTestFragment) fragment).setData(items.get(i), i);
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
