/*
 * Base fragment for plugin screens that reaches the hosting BasePluginActivity for requests and
 * loading overlays, unwrapping a DLProxyFragmentActivity to the plugin object it carries. Requests
 * sent here are tagged with the fragment's class name. The groups it shows loading in are recorded
 * in loadingGroups, so onDestroy can cancel those requests and hide those overlays before calling
 * the subclass's onPluginDestroy. Add and replace helpers act on the child fragment manager, while
 * the InParent variants and the pop methods act on the manager that holds this fragment.
 * Animations loaded from a resource report their end through onAnimationEnded.
 */
package com.dangdang.zframework.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dangdang.zframework.network.request.Request2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ryg.dynamicload.DLPlugin;
import com.ryg.dynamicload.DLProxyFragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 插件框架下, 所有Fragment的基类。继承自v4的Fragment。
 */
public abstract class BasePluginFragment extends Fragment {

	public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public abstract void onPluginDestroy();

	public abstract void onAnimationEnded();

	/**
	 * Under a DLProxyFragmentActivity the object from getRemoteActivity is returned instead of the
	 * proxy; otherwise getActivity() is returned as is, which is null while detached.
	 */
	public Activity getHostActivity() {
		Activity activity = getActivity();
		if (activity instanceof DLProxyFragmentActivity) {
			activity = (Activity) ((DLProxyFragmentActivity) activity).getRemoteActivity();
		}
		return activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView;

		try {
			prepare();
			// Any Throwable from the subclass's view creation finishes the activity and returns a
			// bare View, so the fragment manager still receives a non-null view.
			contentView = onCreateContentView(inflater, container, savedInstanceState);
		} catch (Throwable e) {
			getActivity().finish();
			contentView = new View(getActivity());
		}

		return contentView;
	}

	private void prepare() {

	}

	protected void sendRequest(Request2<?> request) {
		try {
			// Tagged with this fragment's class name, so cancelRequests here and in onDestroy
			// removes only these requests. If the proxy's plugin is not a BasePluginActivity, the
			// request is dropped; a non-proxy activity of another type throws ClassCastException,
			// which is caught and printed.
			if (getActivity() instanceof DLProxyFragmentActivity) {
				DLPlugin pluginActivity = ((DLProxyFragmentActivity) getActivity()).getRemoteActivity();
				if (pluginActivity instanceof BasePluginActivity) {
					((BasePluginActivity) pluginActivity).sendRequest(request, this.getClass().getName());
				}
			} else {
				((BasePluginActivity) getActivity()).sendRequest(request, this.getClass().getName());
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Unlike sendRequest, this goes through the activity's addRequest and so is tagged with the
	 * activity's class name: this fragment's cancelRequests does not cancel it, but the activity's
	 * onDestroy does.
	 */
	protected void addRequest(Request2<?> request) {
		try {
			if (getActivity() instanceof DLProxyFragmentActivity) {
				DLPlugin pluginActivity = ((DLProxyFragmentActivity) getActivity()).getRemoteActivity();
				if (pluginActivity instanceof BasePluginActivity) {
					((BasePluginActivity) pluginActivity).addRequest(request);
				}
			} else {
				((BasePluginActivity) getActivity()).addRequest(request);
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	protected void cancelRequests() {
		try {
			if (getActivity() instanceof DLProxyFragmentActivity) {
				DLPlugin pluginActivity = ((DLProxyFragmentActivity) getActivity()).getRemoteActivity();
				if (pluginActivity instanceof BasePluginActivity) {
					((BasePluginActivity) pluginActivity).cancelRequests(this.getClass().getName());
				}
			} else {
				((BasePluginActivity) getActivity()).cancelRequests(this.getClass().getName());
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Groups this fragment asked to show loading in; it mirrors only calls made through this
	 * fragment, not the activity's whole map.
	 */
	private HashSet<ViewGroup> loadingGroups = new HashSet<ViewGroup>();

	@Override
	public void onDestroy() {
		// onPluginDestroy sits outside the try, so exceptions from the subclass propagate, while
		// failures in cancelling or hiding are printed and skipped.
		super.onDestroy();
		try {
			cancelRequests();
			// hideLoading removes entries from the set, so iterate over a copy
			for (ViewGroup loadingGroup : new ArrayList<ViewGroup>(loadingGroups)) {
				hideLoading(loadingGroup);
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}
		onPluginDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		try {
			// Clears the support Fragment's private child manager field by reflection after
			// detach; if that field is absent or inaccessible, detaching fails with a
			// RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}



	/**
	 * Only the end callback acts, forwarding to onAnimationEnded; repeat and start are ignored.
	 */
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {
			onAnimationEnded();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	};

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

		Animation animation = null;
		// A nonzero nextAnim, such as a resource passed to setCustomAnimations, is loaded here and
		// given the listener, so onAnimationEnded fires when it ends. With 0 the default animation
		// is used, and this code never calls onAnimationEnded.
		if (nextAnim != 0) {
			animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
			animation.setAnimationListener(animationListener);
		} else {
			animation = super.onCreateAnimation(transit, enter, nextAnim);
		}

		return animation;
	}



	/**
	 * @return 如果false，则已经没法再回退了。
	 */
	public boolean popFragment() {
		// Acts on the manager that holds this fragment, not on its children; with one entry it
		// returns false and leaves that entry in place.
		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
			return true;

		} else {
			return false;
		}
	}
	public boolean popFragmentInclusive(String tag) {

		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
			// The inclusive form pops the named entry too, while the exclusive form with flag 0
			// stops with it on top; both do nothing and return false unless more than one entry
			// exists.
			fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			return true;
		} else {
			return false;
		}

	}
	public boolean popFragmentExclusive(String tag) {

		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack(tag, 0);
			return true;
		} else {
			return false;
		}

	}



	public void popFragmentOrFinish() {
		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
		} else {
			// Finishes the activity from getHostActivity, which under a proxy is the plugin object
			// rather than the proxy itself.
			getHostActivity().finish();

		}

	}
	public void addFragment(Fragment fragment, int containerViewId) {
		// containerViewId must name a view inside this fragment's layout, because the child
		// manager looks the container up there.
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.add(containerViewId, fragment);
		fragmentTransacion.commitAllowingStateLoss();
	}

	public void addFragmentWithAnimation(Fragment fragment, int containerViewId, int enter, int exit, int popEnter, int popExit) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.setCustomAnimations(enter, exit, popEnter, popExit);
		// Adds rather than replaces, so an existing fragment in the container stays beneath the
		// new one; no back stack entry is recorded.
		fragmentTransacion.add(containerViewId, fragment);
		fragmentTransacion.commitAllowingStateLoss();
	}

	/* 移除Fragment，不显示使用的Anim */
	public void removeFragment(Fragment fragment) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.remove(fragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/* 替换Fragment，不显示使用的Anim */
	public void replaceFragment(Fragment fragment, int containerViewId) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.replace(containerViewId, fragment);
		fragmentTransacion.commitAllowingStateLoss();
	}

	/* 替换Fragment，不显示使用的Anim */
	public void replaceFragmentToBackStack(Fragment fragment, int containerViewId, String tag) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.replace(containerViewId, fragment, tag);
		// This entry goes on the child manager's back stack, while the pop methods of this class
		// act on the parent manager, so they do not pop it.
		fragmentTransacion.addToBackStack(tag);

		fragmentTransacion.commitAllowingStateLoss();

	}



	public void replaceFragmentWithAnimation(Fragment fragment, int containerViewId, String tag, int enter, int exit, int popEnter, int popExit) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.setCustomAnimations(enter, exit, popEnter, popExit);
		// The tag names both the fragment and its back stack entry; an entry is recorded even when
		// tag is null, unlike the overload below, which records none.
		fragmentTransacion.replace(containerViewId, fragment, tag);
		fragmentTransacion.addToBackStack(tag);
		fragmentTransacion.commitAllowingStateLoss();
	}

	public void replaceFragmentWithAnimation(Fragment fragment, int containerViewId, int enter, int exit, int popEnter, int popExit) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.setCustomAnimations(enter, exit, popEnter, popExit);
		fragmentTransacion.replace(containerViewId, fragment);
		fragmentTransacion.commitAllowingStateLoss();
	}

	public void replaceFragmentInParent(Fragment fragment, int containerViewId) {
		FragmentManager fragmentManager = getFragmentManager(); // 注意这里和上面的方法正好相反。
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		// If containerViewId is the container holding this fragment, this fragment itself is
		// replaced by the new one.
		fragmentTransacion.replace(containerViewId, fragment);
		fragmentTransacion.commitAllowingStateLoss();
	}

	public void replaceFragmentInParentToBackStack(Fragment fragment, int containerViewId, String tag) {
		FragmentManager fragmentManager = getFragmentManager(); // 注意这里和上面的方法正好相反。
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.replace(containerViewId, fragment, tag);
		fragmentTransacion.addToBackStack(tag);

		fragmentTransacion.commitAllowingStateLoss();
	}

	public void replaceFragmentInParentWithAnimation(Fragment fragment, int containerViewId, int enter, int exit, int popEnter, int popExit) {
		FragmentManager fragmentManager = getFragmentManager(); // 注意这里和上面的方法正好相反。
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.setCustomAnimations(enter, exit, popEnter, popExit);
		fragmentTransacion.replace(containerViewId, fragment);
		fragmentTransacion.commitAllowingStateLoss();
	}

	public void replaceFragmentInParentWithAnimation(Fragment fragment, int containerViewId, String tag, int enter, int exit, int popEnter, int popExit) {
		FragmentManager fragmentManager = getFragmentManager(); // 注意这里和上面的方法正好相反。
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.setCustomAnimations(enter, exit, popEnter, popExit);
		fragmentTransacion.replace(containerViewId, fragment, tag);
		fragmentTransacion.addToBackStack(tag);
		fragmentTransacion.commitAllowingStateLoss();
	}

	public void showLoading(ViewGroup view, int backgroundColor) {
		try {
			((BasePluginActivity) getHostActivity()).showLoading(view, backgroundColor);
			// Recorded only after the host call returns; if the host is not a BasePluginActivity,
			// the cast throws, the exception is printed, and nothing is recorded.
			loadingGroups.add(view);
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}
	}

	public boolean isLoading(ViewGroup view) {
		// Answers from this fragment's record only, so a group shown by the activity directly or
		// by another fragment reports false here.
		return loadingGroups == null ? false : loadingGroups.contains(view);
	}

	public void hideLoading(ViewGroup view) {
		try {
			((BasePluginActivity) getHostActivity()).hideLoading(view);
			// Removed only after the host call; a failed cast leaves the group recorded, and
			// onDestroy will try to hide it again.
			loadingGroups.remove(view);
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}
	}
}
