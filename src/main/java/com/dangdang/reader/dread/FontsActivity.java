/*
 * Shows a font screen: a header with a back button and a title above a ViewPager holding one
 * MyFontsFragment through FontPagerAdapter. initContent sets the layout, then runs initSwipeBack
 * and initTranslucentStatus in that order. Despite their names, the first wires the header and
 * caches the decor view, and the second builds the pager. Loading overlays are drawn on the cached
 * decor view, and the selected page index is kept in currentPage.
 */
package com.dangdang.reader.dread;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BaseReaderActivity;
import com.dangdang.reader.dread.adapter.FontPagerAdapter;
import com.dangdang.reader.dread.fragment.MyFontsFragment;
import com.dangdang.zframework.BaseFragment;
import com.ralrato.reader.base.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class FontsActivity extends BaseReaderActivity {

    /**
     * Updated by onPageSelected; it starts at the first tab to match the pager's initial item.
     */
    private int currentPage = FIRST_TAB;
    public static final int FIRST_TAB = 0;
    public static final int SECOND_TAB = 1;

    private MyFontsFragment fontsFragment;

    protected ViewGroup decorView;
    private ViewPager viewPager;

    /**
     * A shared click handler that reacts only to the header's back view and routes it to the
     * normal back-press handling.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.common_back) {
                onBackPressed();
            }
        }
    };

    @Override
    protected void initContent(Bundle savedInstanceState) {
        Logger2.info("xxxx");
        // The layout has to be set before the two init steps, because both look up their views in
        // it by id.
        setContentView(R.layout.activity_fonts);
        initSwipeBack();
        initTranslucentStatus();

    }

    private void initSwipeBack() {
        // Cached here because showLoading and hideLoading attach and remove the loading view on
        // it; calling them before initContent would pass null.
        decorView = (ViewGroup) getWindow().getDecorView();
        View backView = findViewById(R.id.common_back);
        backView.setOnClickListener(backClickListener);
        ((TextView) findViewById(R.id.common_title)).setText("更多字体");
       
    }
    @Override
    public void showLoading() {
        showLoadingView(decorView, 0);
    }

    @Override
    public void hideLoading() {
        super.hideLoadingView(decorView);
    }

    @Override
    public boolean isKitKatOrLater() {
        // Reports false whatever the device's actual version is.
        return false;
    }

    @Override
    protected void resetReaderViews() {

    }

    @Override
    protected void prepareReaderViews() {

    }


	/**
	 * Despite the name, this builds the page list: one MyFontsFragment wrapped by
	 * FontPagerAdapter, with FIRST_TAB selected.
	 */
	private void initTranslucentStatus() {
        viewPager = (ViewPager) findViewById(R.id.activity_fonts_content_fl);
        fontsFragment = new MyFontsFragment();
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(fontsFragment);
        FontPagerAdapter adapter = new FontPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(FIRST_TAB);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });

    }

    @Override
    protected void releaseResources() {
        // Drops only the fragment reference; the pager and adapter are left in place.
        fontsFragment = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
