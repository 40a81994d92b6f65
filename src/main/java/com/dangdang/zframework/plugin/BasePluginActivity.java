/*
 * Base class for plugin activities that ties request handling, loading overlays and fragment
 * navigation to the activity lifecycle. onCreate fetches the shared RequestCacheManager from the
 * PluginManager singleton before the subclass's onPluginCreate runs. Requests sent through this
 * class are tagged with the class name, so onDestroy cancels only this activity's own requests.
 * Loading overlays live in a map from container ViewGroup to LoadingView: showLoading and
 * hideLoading add and remove entries, onResume and onPause resume or pause GIF overlays, and
 * onDestroy detaches whatever is left.
 */
package com.dangdang.zframework.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.dangdang.zframework.R;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.network.request.Request2;
import com.dangdang.zframework.network.request.RequestCacheManager;
import com.dangdang.zframework.view.BaseDialog;
import com.dangdang.zframework.view.GifLoadingView;
import com.dangdang.zframework.view.LoadingView;
import com.dangdang.zframework.view.MonkeyLoadingView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ryg.dynamicload.DLBasePluginFragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件的Activity基类
 */
public abstract class BasePluginActivity extends DLBasePluginFragmentActivity {

	/**
	 * Obtained from the PluginManager singleton, so requests from different activities and
	 * fragments share one manager and are told apart only by their tags.
	 */
	protected RequestCacheManager requestManager;

	/**
	 * Set in onCreate; the tagging methods below compute the same string from getClass().getName()
	 * rather than reading this field.
	 */
	protected String className;

	/**
	 * One overlay per container: the key is the ViewGroup the overlay was added to, so a group
	 * never holds two overlays from this activity.
	 */
	private HashMap<ViewGroup, LoadingView> loadingViews = new HashMap<ViewGroup, LoadingView>();

	public static enum LoadingType {
		GIF, DDMonkey, ProgressBar
	};

	/**
	 * Read when showLoading creates an overlay, and again in onResume and onPause to decide
	 * whether to treat every stored overlay as a GifLoadingView.
	 */
	private LoadingType loadingType = LoadingType.ProgressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any Throwable from the framework setup, the request manager lookup or the subclass's
		// onPluginCreate is printed, and the activity finishes instead of crashing.
		try {
			super.onCreate(savedInstanceState);
			this.className = this.getClass().getName();
			// Must run before onPluginCreate so that requests sent during subclass setup find a
			// non-null requestManager.
			initRequestManager();
			onPluginCreate(savedInstanceState);
		} catch (Throwable e) {
			ThrowableExtension.printStackTrace(e);
			this.finish();
		}
	}

	private void initRequestManager() {
		PluginManager manager = PluginManager.getInstance(this.that);
		requestManager = manager.getRequestManager();
	}

	protected abstract void onPluginCreate(Bundle savedInstanceState);

	protected void setLoadingType(LoadingType type) {
		loadingType = type;
	}

	/**
	 * Tags with the runtime class name, so for a subclass Foo, cancelRequests() in onDestroy
	 * removes exactly the requests tagged with Foo's name and leaves those a fragment sent under
	 * its own class name.
	 */
	public void sendRequest(Request2<?> request) {
		sendRequest(request, getClass().getName());
	}

	protected void sendRequest(Request2<?> request, Object tag) {
		requestManager.add(request, tag);
	}

	protected void cancelRequests() {
		cancelRequests(getClass().getName());
	}

	protected void cancelRequests(Object tag) {
		requestManager.cancelByTag(tag);
	}

	protected void addRequest(Request2<?> request) {
		sendRequest(request);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Relies on every stored overlay having been created while the type was GIF; an
			// OutOfMemoryError here is swallowed so that resuming never takes the activity down.
			if (loadingType == LoadingType.GIF) {
				for (LoadingView loadingView : loadingViews.values()) {
					((GifLoadingView) loadingView).resume();
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} catch (OutOfMemoryError e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (loadingType == LoadingType.GIF) {
				for (LoadingView loadingView : loadingViews.values()) {
					((GifLoadingView) loadingView).pause();
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} catch (OutOfMemoryError e) {
		}
	}

	@Override
	public void onDestroy() {
		// The three blocks are separate, so a failure while cancelling requests or removing
		// overlays does not stop the next step, and onPluginDestroy is still reached.
		try {
			super.onDestroy();
			cancelRequests();
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}
		try {
			// Each overlay is hidden and its view detached from the group it was added to, then
			// the map is emptied so it holds no views after destruction.
			for (Map.Entry<ViewGroup, LoadingView> entry : loadingViews.entrySet()) {
				ViewGroup group = entry.getKey();
				LoadingView loadingView = entry.getValue();
				loadingView.hide();
				group.removeView(loadingView.getView());
			}
			loadingViews.clear();
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}
		try {
			onPluginDestroy();
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}
	}

	protected abstract void onPluginDestroy();

	/**
	 * The fragment helpers commit with commitAllowingStateLoss, so calling them after the state is
	 * saved does not throw, but the change may be lost if the activity is later restored.
	 */
	public void addFragment(Fragment fragment, int containerViewId) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.add(containerViewId, fragment);
		fragmentTransacion.commitAllowingStateLoss();
	}

	public void addFragmentToBackStack(Fragment fragment, int containerViewId, String tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.add(containerViewId, fragment);
		fragmentTransacion.addToBackStack(tag);
		fragmentTransacion.commitAllowingStateLoss();
	}

	/* 移除Fragment，不显示使用的Anim */
	public void removeFragment(Fragment fragment) {
		FragmentManager fragmentManager = that.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.remove(fragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/* 替换Fragment，不显示使用的Anim */
	public void replaceFragment(Fragment fragment, int containerViewId) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.replace(containerViewId, fragment);
		fragmentTransacion.commitAllowingStateLoss();
	}

	/* 替换Fragment，不显示使用的Anim */
	public void replaceFragmentToBackStack(Fragment fragment, int containerViewId, String tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.replace(containerViewId, fragment, tag);
		fragmentTransacion.addToBackStack(tag);
		fragmentTransacion.commitAllowingStateLoss();
	}

	public void addFragmentWithAnimation(Fragment fragment, int containerViewId, int enter, int exit, int popEnter, int popExit) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.setCustomAnimations(enter, exit, popEnter, popExit);
		// Uses replace, not add: any fragment already in the container is removed, and no back
		// stack entry is recorded.
		fragmentTransacion.replace(containerViewId, fragment);
		fragmentTransacion.commitAllowingStateLoss();
	}

	/**
	 * @param tag
	 *            如果tag ！= null，则改Fragment会加入到回退栈。
	 */
	public void replaceFragmentWithAnimation(Fragment fragment, int containerViewId, String tag, int enter, int exit, int popEnter, int popExit) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransacion = fragmentManager.beginTransaction();
		fragmentTransacion.setCustomAnimations(enter, exit, popEnter, popExit);
		fragmentTransacion.replace(containerViewId, fragment);
		// A null tag keeps the transaction off the back stack; the tag names only the back stack
		// entry, not the fragment itself.
		if (tag != null) {
			fragmentTransacion.addToBackStack(tag);
		}
		fragmentTransacion.commitAllowingStateLoss();
	}

	public boolean popFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The bottom back stack entry is never popped here: with one entry the method returns
		// false and leaves it, and with three it pops one and returns true.
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
			return true;
		} else {
			return false;
		}
	}

	public boolean popFragmentInclusive(String tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
			// Pops every entry above the one named tag and that entry too; the exclusive variant
			// below, with flag 0, stops with the named entry on top. Both require more than one
			// entry.
			fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			return true;
		} else {
			return false;
		}
	}

	public boolean popFragmentExclusive(String tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack(tag, 0);
			return true;
		} else {
			return false;
		}
	}

	public void popFragmentOrFinish() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// With one entry or none, the activity finishes instead of popping, so the last fragment
		// closes along with the activity.
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
		} else {
			finish();
		}
	}

	@SuppressWarnings("deprecation")
	protected GifLoadingView createGifLoading(int backgroundColor) {
		GifLoadingView gifView = new GifLoadingView(that);
		gifView.setBackgroundColor(backgroundColor);
		gifView.setGifResource(R.drawable.common_loading_gif);
		return gifView;
	}
	
	protected MonkeyLoadingView createMonkeyLoading(int backgroundColor) {
		MonkeyLoadingView gifView = new MonkeyLoadingView(that);
		gifView.setBackgroundColor(backgroundColor);
		return gifView;
	}

	@SuppressWarnings("deprecation")
	protected BaseDialog createProgressLoading(int backgroundColor) {
		BaseDialog dialog = new BaseDialog(that);
		dialog.setBackgroundColor(backgroundColor);
		return dialog;
	}

	public void showLoading(ViewGroup view, int backgroundColor) {
		if (view == null)
			Logger.d("showLoading view==null");
		try {
			// If the group already has an overlay, only its background colour is updated. For
			// example, showLoading(g, red) twice leaves one overlay, and a later call with blue
			// recolours it rather than stacking a second.
			LoadingView loadingView = loadingViews.get(view);
			if (loadingView != null) {
				if (backgroundColor != loadingView.getBackgroundColor()) {
					loadingView.setBackgroundColor(backgroundColor);
				}
			} else {
				// The overlay kind is fixed by loadingType at creation; the final return is
				// reached only if the type was set to null, and then nothing is shown.
				if (loadingType == LoadingType.GIF) {
					loadingView = createGifLoading(backgroundColor);
				} else if(loadingType == LoadingType.DDMonkey) {
					loadingView = createMonkeyLoading(backgroundColor); 
				} else if (loadingType == LoadingType.ProgressBar) {
					loadingView = createProgressLoading(backgroundColor);
				} else {
					return;
				}
				// Stored before being attached so that hideLoading and onDestroy can find it; the
				// overlay fills the whole group, using MATCH_PARENT in both directions.
				loadingViews.put(view, loadingView);
				view.addView(loadingView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}
	}

	public void hideLoading(ViewGroup view) {
		if (view == null)
			Logger.d("hidGifLoading view==null");
		try {
			LoadingView loadingView = loadingViews.get(view);
			if (loadingView != null) {
				// The entry is removed first, so a later isLoading for this group returns false
				// even if hiding or detaching throws.
				loadingViews.remove(view);
				loadingView.hide();
				view.removeView(loadingView.getView());
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}
	}

	public boolean isLoading(ViewGroup view) {
		return loadingViews == null ? false : loadingViews.containsKey(view);
	}
}
