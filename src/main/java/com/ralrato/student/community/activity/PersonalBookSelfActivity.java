/*
 * Shows another user's bookshelf as three swipeable pages: one UserBookSelfFragment for each of
 * modes 0, 1 and 2, all for the user id passed in the intent. initViews reads the intent, fills
 * the title, builds the fragment list and adapter, and hooks page changes to updateTabStyle. The
 * three header tabs drive the pager the other way through onViewClicked(View). updateTabStyle is
 * the only place that restyles the header, so swipes and tab taps both go through it to keep the
 * header in step with the visible page.
 */
package com.ralrato.student.community.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.community.fragment.UserBookSelfFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desction 查看他人书架
 */

public class PersonalBookSelfActivity extends SwipeBackActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_recent_reading)
    LinearLayout mLlRecentReading;
    @BindView(R.id.tv_recent_reading)
    TextView mTvRecentReading;
    @BindView(R.id.recent_reading_line)
    View mRecentReadingLine;
    @BindView(R.id.tv_complete_reading)
    TextView mTvCompleteReading;
    @BindView(R.id.complete_reading_line)
    View mCompleteReadingLine;
    @BindView(R.id.ll_complete_reading)
    LinearLayout mLlCompleteReading;
    @BindView(R.id.ll_same_reading)
    LinearLayout mLlSameReading;
    @BindView(R.id.tv_same_reading)
    TextView mTvSameReading;
    @BindView(R.id.same_reading_line)
    View mSameReadingLine;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;


    /**
     * Intent extra keys a caller uses to pass the target user's id (int) and display name
     * (String).
     */
    public static final String userIdExtraKey="userId";
    public static final String nameExtraKey="name";

    /**
     * Holds the three pages in pager order. The adapter reads this same list, so its order fixes
     * which fragment sits at positions 0, 1 and 2.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_book_self;
    }


    @Override
    protected void initViews() {
        super.initViews();
        String name = getIntent().getStringExtra(nameExtraKey);
        // A missing id arrives as -1 and is passed on unchanged to all three fragments.
        int userId = getIntent().getIntExtra(userIdExtraKey,-1);

        // With a null or empty name the title keeps whatever text the layout gives it; otherwise
        // it becomes the name followed by 的书架.
        if (name!=null&&!name.isEmpty()){
            mTvTitle.setText(name + "的书架");
        }
        // The first argument selects the page mode: 0, 1 and 2 line up with the recent, complete
        // and same tabs that updateTabStyle and onViewClicked handle.
        UserBookSelfFragment noteBookFragment = UserBookSelfFragment.newInstance(0, userId);
        UserBookSelfFragment completeNoteFragment = UserBookSelfFragment.newInstance(1, userId);
        UserBookSelfFragment sameNoteFragment = UserBookSelfFragment.newInstance(2, userId);
        fragmentList.add(noteBookFragment);
        fragmentList.add(completeNoteFragment);
        fragmentList.add(sameNoteFragment);
        // A limit of 2 keeps up to two pages on each side of the current one alive. With three
        // pages, none is torn down while switching between them.
        mViewpager.setOffscreenPageLimit(2);
        // The cast succeeds only because fragmentList is created as an ArrayList above.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragmentList);
        mViewpager.setAdapter(adapter);
        // The pager starts on page 0 without calling onPageSelected, so the header is styled once
        // here to match.
        updateTabStyle(0);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes and setCurrentItem calls both land here, keeping the header in step with
                // the shown page.
                updateTabStyle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Back icon: the binding calls this no-argument overload, kept apart from the tab handler
     * below.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Styles the tab first, then moves the pager. When the page actually changes, onPageSelected
     * applies the same style again with the same result.
     */
    @OnClick({R.id.ll_recent_reading, R.id.ll_complete_reading, R.id.ll_same_reading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_recent_reading:
                updateTabStyle(0);
                mViewpager.setCurrentItem(0);
                break;
            case R.id.ll_complete_reading:
                updateTabStyle(1);
                mViewpager.setCurrentItem(1);
                break;
            case R.id.ll_same_reading:
                updateTabStyle(2);
                mViewpager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one tab is highlighted: the chosen one gets the yellow colour, 18sp text and a
     * visible underline, while the other two get black, 16sp text and a hidden underline.
     * Positions outside 0 to 2 leave the header untouched.
     */
    private void updateTabStyle(int position) {
        switch (position) {
            case 0:
                mTvRecentReading.setTextColor(ContextCompat.getColor(this, R.color.ralrato_yellow));
                mRecentReadingLine.setVisibility(View.VISIBLE);
                mTvRecentReading.setTextSize(18);

                mTvCompleteReading.setTextColor(ContextCompat.getColor(this, R.color.black));
                mCompleteReadingLine.setVisibility(View.GONE);
                mTvCompleteReading.setTextSize(16);

                mTvSameReading.setTextColor(ContextCompat.getColor(this, R.color.black));
                mSameReadingLine.setVisibility(View.GONE);
                mTvSameReading.setTextSize(16);
                break;
            case 1:
                mTvRecentReading.setTextColor(ContextCompat.getColor(this, R.color.black));
                mRecentReadingLine.setVisibility(View.GONE);
                mTvRecentReading.setTextSize(16);

                mTvCompleteReading.setTextColor(ContextCompat.getColor(this, R.color.ralrato_yellow));
                mCompleteReadingLine.setVisibility(View.VISIBLE);
                mTvCompleteReading.setTextSize(18);

                mTvSameReading.setTextColor(ContextCompat.getColor(this, R.color.black));
                mSameReadingLine.setVisibility(View.GONE);
                mTvSameReading.setTextSize(16);
                break;
            case 2:
                mTvRecentReading.setTextColor(ContextCompat.getColor(this, R.color.black));
                mRecentReadingLine.setVisibility(View.GONE);
                mTvRecentReading.setTextSize(16);

                mTvCompleteReading.setTextColor(ContextCompat.getColor(this, R.color.black));
                mCompleteReadingLine.setVisibility(View.GONE);
                mTvCompleteReading.setTextSize(16);

                mTvSameReading.setTextColor(ContextCompat.getColor(this, R.color.ralrato_yellow));
                mSameReadingLine.setVisibility(View.VISIBLE);
                mTvSameReading.setTextSize(18);
                break;
            default:
                break;
        }
    }

    /**
     * Serves pages from the activity's shared fragment list. FragmentPagerAdapter calls getItem
     * only when the FragmentManager holds no fragment for that position yet, so the list must keep
     * the same order for the activity's life.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Returns the base answer, which treats every page as unchanged, so notifyDataSetChanged
         * will not rebuild pages already created.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

}
