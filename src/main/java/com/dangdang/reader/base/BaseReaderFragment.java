/*
 * Gives reader screens a common base: initFragment builds per-fragment helpers and a handler from
 * the activity, and onCreateView keeps the inflated root so loading indicators can be drawn on it.
 * The prompt, error-view, title and image helpers forward to the hosting activity only when it is
 * a BaseReaderActivity, and otherwise do nothing or return null. Each handler message first hides
 * loading and clears messageBusy, then codes 101 and 102 go to overridable hooks. Visibility hint
 * changes are mirrored into userVisible and routed to onUserVisible or onUserInvisible.
 */
package com.dangdang.reader.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dangdang.reader.buybook.BookPresenter;
import com.dangdang.reader.request.RequestEntry;
import com.dangdang.reader.util.AppCacheStore;
import com.dangdang.reader.util.LoginManager;
import com.dangdang.zframework.BaseFragment;
import com.dangdang.zframework.util.DensityUtils;

import java.lang.ref.WeakReference;

public abstract class BaseReaderFragment extends BaseFragment implements LoadCallback {
	protected LoginManager loginManager;
	protected AppCacheStore cacheStore;
	protected String tag;
	/**
	 * Holds a FragmentHandler, which references this fragment only weakly so queued messages do
	 * not keep it reachable.
	 */
	protected Handler handler;
	protected ViewGroup rootView;
	protected Context appContext;
	protected BookPresenter bookPresenter;

	@Override
	protected void initFragment() {
		tag = getClass().getName();
		// showToast and showToastRes show their toasts through this application context.
		this.appContext = getActivity().getApplicationContext();
		this.handler = new FragmentHandler(this);

		Context context = getActivity().getApplicationContext();
		cacheStore = new AppCacheStore(context);
		loginManager = new LoginManager(context);
		bookPresenter = BookPresenter.getInstance(getActivity());
		// The base initialisation runs only after every field above is assigned, so any overridden
		// method it calls back into can already use them.
		super.initFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		View view = super.onCreateView(inflater, container, state);
		// The cast assumes the base class always returns a ViewGroup; showLoading and
		// hideLoading skip their work while rootView is still null.
		rootView = (ViewGroup) view;
		if (fitsSystemWindows()) {
			view.setFitsSystemWindows(true);
		}
		return view;
	}
	
	/**
	 * Subclasses return true to make onCreateView set fitsSystemWindows on the root view.
	 */
	protected boolean fitsSystemWindows() {
		return false;
	}

	protected boolean pendingLoad = false;
	/**
	 * FragmentHandler sets this back to false on every message it receives, whatever the message
	 * holds.
	 */
	protected boolean messageBusy = false;
	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadFinish() {
		// A finished load is handed to the base class's finishLoading.
		finishLoading();
	}

	public void showLoading() {
		if (rootView != null) {
			// Shows the indicator over the whole root view saved in onCreateView.
			showLoading(rootView, -1);
		}
	}

	public void hideLoading() {
		if (rootView != null) {
			super.hideLoading(rootView);
		}
	}

	public void showToast(String msg) {
		DensityUtils.showToast(appContext, msg);
	}

	public void showToastRes(int resId) {
		DensityUtils.showToast(appContext, resId);
	}

	public void onStartLoad() {

	}

	/**
	 * 通知标题当前anchorId
	 */
	protected void setTitleState(int anchorId) {
		FragmentActivity parent = getActivity();
		if (parent instanceof BaseReaderActivity) {
			((BaseReaderActivity) parent).setAnchorId(anchorId);
		}
	}

	/**
	 * 显示网络无法访问的提示界面
	 * 
	 * @param container
	 *            父容器
	 * @param entry
	 *            内容请求回来的对象
	 */
	protected void addReaderView(RelativeLayout container, RequestEntry entry) {
		// Places the error view with no offset.
		addReaderViewAt(container, entry, 0);
	}

	/**
	 * 显示网络无法访问的提示界面
	 * 
	 * @param container
	 *            父容器
	 * @param entry
	 *            内容请求回来的对象
	 * @param offset
	 *            偏移量
	 */
	protected void addReaderViewAt(RelativeLayout container, RequestEntry entry, int offset) {
		FragmentActivity parent = getActivity();
		if (parent instanceof BaseReaderActivity) {
			((BaseReaderActivity) parent).showErrorView(container, entry, offset);
		}
	}

	/**
	 * 显示一个按钮的提示界面
	 * 
	 * @param text
	 *            显示的文字
	 * @param leftDrawable
	 *            左图标图片
	 */
	protected void addReaderButton(RelativeLayout container, int text, int leftDrawable, int id) {
		// Shows the prompt with no click listener and zero offset.
		addReaderButtonWithTag(container, text, leftDrawable, id, null, 0);
	}

	protected void addReaderButtonWithTag(RelativeLayout container, int text, int leftDrawable, int id,
			View.OnClickListener tag, int offset) {
		FragmentActivity parent = getActivity();
		if (parent instanceof BaseReaderActivity) {
			((BaseReaderActivity) parent).showPromptViewWithListener(container, text, leftDrawable, id, tag, offset);
		}
	}

	protected View createReaderButton(RelativeLayout container, int text, int leftDrawable, int id,
			View.OnClickListener tag) {
		FragmentActivity parent = getActivity();
		if (parent instanceof BaseReaderActivity) {
			return ((BaseReaderActivity) parent).obtainPromptView(container, text, leftDrawable, id, tag);
		}
		// Null means the host is not a BaseReaderActivity, so callers must check the result before
		// adding it.
		return null;
	}

	protected View createReaderView(RelativeLayout container, RequestEntry entry) {
		FragmentActivity parent = getActivity();
		if (parent instanceof BaseReaderActivity) {
			return ((BaseReaderActivity) parent).createErrorView(container, entry);
		}
		// Returns null under the same condition as createReaderButton.
		return null;
	}

	protected void addReaderButtonAt(RelativeLayout container, int text, int drawable, int position, int id, View.OnClickListener onClickListener){
		FragmentActivity parent = getActivity();
		if (parent instanceof BaseReaderActivity) {
			((BaseReaderActivity) parent).showPromptViewWithIcon(container, text, drawable,position,id,onClickListener);
		}
	}
	
	/**
	 * 去除显示button的view
	 * 
	 * @param container
	 *            父容器
	 */
	protected void removePromptView(RelativeLayout container) {
		FragmentActivity parent = getActivity();
		if (parent instanceof BaseReaderActivity) {
			((BaseReaderActivity) parent).removePromptView(container);
		}
	}

	protected void onPrepare() {
	}

	/**
	 * 界面刷新的回掉，这里可以更新界面显示
	 */
	public void onRefresh() {
	}

	public void onResumeData() {
	}

	public void onPauseData() {
	}

	/** Handler消息，用于定制 */
	public void onMessageShow(Message msg) {
	}

	public void onMessageHide(Message msg) {
	}

	static class FragmentHandler extends Handler {
		private final WeakReference<BaseReaderFragment> fragmentRef;

		FragmentHandler(BaseReaderFragment fragment) {
			fragmentRef = new WeakReference<BaseReaderFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			// The fragment may already have been collected, in which case the message is dropped
			// silently.
			final BaseReaderFragment fragment = fragmentRef.get();
			if (null == fragment) {
				return;
			}

			// Loading is hidden and the busy flag cleared before the type check, so even messages
			// that are not dispatched end the loading state.
			fragment.hideLoading(fragment.rootView);
			fragment.messageBusy = false;

			// only messages carrying a request entry are dispatched
			if (msg == null || !(msg.obj instanceof RequestEntry)) {
				return;
			}

			// For example, a message with what 101 and a RequestEntry as obj reaches
			// onMessageShow, one with 102 reaches onMessageHide, and any other code goes only to
			// the superclass handler.
			switch (msg.what) {
			case 101:
				fragment.onMessageShow(msg);
				break;

			case 102:
				fragment.onMessageHide(msg);
				break;
			}
			super.handleMessage(msg);
		}
	}

	protected void onVisibleLoad() {
	}

	protected boolean userVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Reads the hint back after the superclass stores it, rather than trusting the argument,
		// and keeps a copy for isUserVisible.
		if (getUserVisibleHint()) {
			userVisible = true;
			onUserVisible();
		} else {
			userVisible = false;
			onUserInvisible();
		}
	}

	public boolean isUserVisible() {
		return userVisible;
	}

	protected void onUserVisible() {
		// By default, becoming visible triggers onVisibleLoad, so subclasses can defer loading
		// until the page is shown.
		onVisibleLoad();
	}

	protected void onUserInvisible() {
	}

	public boolean isConnected() {
		// loginManager is created in initFragment, so this must not be called before then.
		return loginManager.isConnected();
	}

	protected void loadImage(ImageView imageView, String imageUrl, int displaysize, String fileName) {
		FragmentActivity parent = getActivity();
		// Image loading is left to the activity; nothing is loaded when the host is another kind
		// of activity.
		if (parent instanceof BaseReaderActivity) {
			((BaseReaderActivity) parent).loadImage(imageView, imageUrl, displaysize, fileName);
		}
	}
	
	@Override
	public void onPause() {
		// Only defers to the superclass; onResumeData and onPauseData are not called from here.
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
