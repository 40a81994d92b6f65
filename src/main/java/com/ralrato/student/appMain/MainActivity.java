/*
 * Builds one fragment per tab and hands them to a FragmentSwitcher bound to the tab_content
 * container. It then maps the radio group's checked id to a fragment index. A fragment's position
 * in the list must match the position of its button in TAB_IDS, because the index found there goes
 * straight to switchTo.
 */
package com.ralrato.student.appMain;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.ralrato.student.R;
import com.ralrato.student.appMain.presenter.MainPresenter;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.adapter.FragmentSwitcher;
import com.ralrato.student.community.fragment.CommunityFragment;
import com.ralrato.student.homework.fragment.ExerciseFragment;
import com.ralrato.student.homework.fragment.WorkFragment;
import com.ralrato.student.read.fragment.ReadFragment;
import com.ralrato.student.school.fragment.SchoolFragment;
import com.ralrato.student.user.fragment.PersonalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the bottom tabs 阅读, 作业, 练习, 学校, 社区, 我的, each hosting its part's fragment.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MvpView {

    /** The tab buttons in the order of the fragments. */
    private static final int[] TAB_IDS = {R.id.rb_read, R.id.rb_work, R.id.rb_exercise, R.id.rb_school, R.id.rb_community, R.id.rb_personal};

    /**
     * Made in initViews before the tab listener is attached, so it exists whenever that listener
     * reads it.
     */
    private FragmentSwitcher switcher;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ReadFragment.newInstance());
        fragments.add(WorkFragment.newInstance());
        fragments.add(ExerciseFragment.newInstance(null));
        fragments.add(SchoolFragment.newInstance());
        fragments.add(CommunityFragment.newInstance());
        fragments.add(PersonalFragment.newInstance());
        switcher = new FragmentSwitcher(this, fragments, R.id.tab_content);
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        // Checked before the listener is attached, so this first check makes no switchTo call.
        tabs.check(TAB_IDS[0]);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id missing from TAB_IDS matches nothing and leaves the current fragment in
                // place.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        switcher.switchTo(i);
                    }
                }
            }
        });
    }
}
