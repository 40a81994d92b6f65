/*
 * Full-screen image viewer that reads a list of image URLs or paths and a start index from its
 * Intent and shows them in a PhotoViewPager through ImagePagerAdapter. It keeps a "图n/total" title
 * in step with the selected page. imageUrls is the one list shared with the adapter, so it is
 * refilled in place and then notifyDataSetChanged is called. The back view and the back key both
 * just finish the activity.
 */
package com.ralrato.student.base;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.adapter.ImagePagerAdapter;
import com.ralrato.student.base.widget.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * description:查看大图
 */
public class ImagePreviewActivity extends BaseActivity {

	public static final String TAG = "ImagePreviewActivity";
	
	/**
	 * Intent extra keys: an ArrayList of image strings and the 0-based index to open at.
	 */
	public static final String IMAGE_LIST_EXTRA = "image_list";
	public static final String DEFAULT_POSITION_EXTRA = "default_position";

	private ImagePagerAdapter adapter;

	@BindView(R.id.tv_title)
	TextView mTitleTv;
	@BindView(R.id.vp_photo)
	PhotoViewPager mViewPager;

	private List<String> imageUrls = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_image_preview;
	}

	@Override
	protected void initData() {
		super.initData();

		ArrayList<String> images = getIntent().getStringArrayListExtra(IMAGE_LIST_EXTRA);
		int position = getIntent().getIntExtra(DEFAULT_POSITION_EXTRA, 0);

		imageUrls.clear();
		// With a null or empty list the title is left as the layout sets it and the pager shows no
		// pages.
		if (images != null && !images.isEmpty()) {
			imageUrls.addAll(images);
			// The title is 1-based: position 2 with 5 images shows 图3/5.
			mTitleTv.setText("图" + (position + 1) + "/" + imageUrls.size());
		}
		// The first call to getAdapter creates the adapter and attaches it to the pager before the
		// count is refreshed.
		getAdapter().notifyDataSetChanged();

		// Index 0 is already the pager's first page, so only larger indexes move it, without
		// animation.
		if (position > 0)
			mViewPager.setCurrentItem(position, false);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				mTitleTv.setText("图" + (position + 1) + "/" + imageUrls.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Lazily creates the adapter over imageUrls and sets it on the pager on first call, so
	 * mViewPager must already be bound then.
	 */
	public ImagePagerAdapter getAdapter() {
		if (adapter == null) {
			adapter = new ImagePagerAdapter(this, imageUrls);
			mViewPager.setAdapter(adapter);
		}

		return adapter;
	}

	@OnClick({R.id.iv_back})
	protected void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				closeActivity();
				break;
		}
	}

	private void closeActivity() {
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's ACTION_DOWN is consumed; every other event, including that key's
		// ACTION_UP, goes to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return true;
		}

		return super.dispatchKeyEvent(event);
	}
}
