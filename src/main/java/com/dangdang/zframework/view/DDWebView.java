/*
 * Vertical container holding a 5-pixel horizontal progress bar above a WebView, with most WebView
 * calls forwarded to that inner view. Every constructor runs init, which chooses the children's
 * context based on whether spoken-feedback accessibility or TalkBack appears active, installs its
 * own page and chrome clients, disables JavaScript and zoom, and consumes long presses. The chrome
 * client drives the progress bar, gated by showProgressBar. destroyWebView tears the inner view
 * down and nulls it, after which the forwarding methods cannot be used.
 */
package com.dangdang.zframework.view;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DDWebView extends LinearLayout {
	private ProgressBar progressBar;
	/**
	 * Off by default, so the bar stays hidden until setShowProgressBar(true); the chrome client
	 * reads it on each progress update.
	 */
	private boolean showProgressBar = false;
	/**
	 * Set in init and nulled by destroyWebView; the forwarding methods below dereference it
	 * without a null check.
	 */
	private WebView webView;

	public DDWebView(Context context) {
		// The container itself is built on the application context, while init still receives the
		// caller's context for the children.
		super(context.getApplicationContext());
		init(context);
	}

	public DDWebView(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
		init(context);
	}

	public DDWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context.getApplicationContext(), attrs, defStyle);
		init(context);
	}

	/**
	 * True only when accessibility is on and at least one enabled service gives spoken feedback.
	 */
	private boolean isAccessibilityEnabled() {
		AccessibilityManager accessibilityManager = (AccessibilityManager) getContext()
				.getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (!accessibilityManager.isEnabled()) {
			return false;
		}
		return !accessibilityManager.getEnabledAccessibilityServiceList(
				AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
	}

	/**
	 * Either signal is enough: a spoken-feedback service in the accessibility list, or a running
	 * service whose class name matches TalkBack's exactly.
	 */
	protected boolean isTalkBackEnabled() {
		return isAccessibilityEnabled()
				|| isServiceRunning(getContext(),
						"com.google.android.marvin.talkback.TalkBackService");
	}

	/**
	 * Returns true at the first installed name and stops scanning; an empty list returns false.
	 * Each check fetches the full installed-package list again.
	 */
	protected boolean isAnyPackageInstalled(List<String> packagesToQuery) {
		boolean isInstalled = false;
		for (String packageName : packagesToQuery) {
			isInstalled = isPackageInstalled(packageName);
			
			if (isInstalled) {
				return isInstalled;
			}
		}
		
		return isInstalled;
	}

	/**
	 * Scans all installed packages with a case-insensitive name match, stopping at the first hit.
	 */
	protected boolean isPackageInstalled(String packageToQuery) {
		boolean isInstalled = false;

		List<PackageInfo> packs = getContext().getPackageManager()
				.getInstalledPackages(0);

		for (int i = 0; i < packs.size(); i++) {
			PackageInfo packageInfo = packs.get(i);
			if (packageInfo.packageName.equalsIgnoreCase(packageToQuery)) {
				isInstalled = true;
				break;
			}
		}

		return isInstalled;
	}

	/**
	 * Asks ActivityManager for up to Integer.MAX_VALUE running services and compares each
	 * component's class name exactly; an empty list returns false.
	 */
	protected boolean isServiceRunning(Context context, String className) {
		boolean isServiceRunning = false;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = am
				.getRunningServices(Integer.MAX_VALUE);
		if (!(services.size() > 0)) {
			return isServiceRunning;
		} else {
			for (int i = 0; i < services.size(); ++i) {
				if (services.get(i).service.getClassName().toString()
						.equals(className)) {
					isServiceRunning = true;
					break;
				}
			}

			return isServiceRunning;
		}

	}

	/**
	 * Installed in init; its onPageFinished only calls super. setWebViewClient replaces it.
	 */
	private WebViewClient pageClient = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	};

	/**
	 * Drives the progress bar: at 100 the bar is hidden, otherwise it is shown and updated only
	 * while showProgressBar is true. For example, updates 10, 60, 100 show the bar at 10, move it
	 * to 60, then hide it.
	 */
	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE && showProgressBar) {
					progressBar.setVisibility(View.VISIBLE);
				}
				if (showProgressBar) {
					progressBar.setProgress(newProgress);
				}
			}
			super.onProgressChanged(view, newProgress);
		}
	};

	/**
	 * Called from every constructor before any other method, so webView and progressBar are
	 * non-null afterwards. With TalkBack active the children get the application context instead
	 * of the passed one.
	 */
	private void init(Context context) {
		setOrientation(VERTICAL);
		// Width fills the parent and height is a fixed 5 pixels; getContentHeight adds the same 5
		// while the bar is visible.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 5);
		if (isTalkBackEnabled()) {
			webView = new WebView(context.getApplicationContext());
			progressBar = new ProgressBar(context.getApplicationContext(),
					null, android.R.attr.progressBarStyleHorizontal);
		} else {
			webView = new WebView(context);
			progressBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
		}
		addView(progressBar, lp);

		webView.setWebViewClient(pageClient);
		webView.setWebChromeClient(chromeClient);

		WebSettings webSet = webView.getSettings();
		webSet.setJavaScriptEnabled(false);
		webSet.setSupportZoom(false);
		webSet.setBuiltInZoomControls(false);
		webSet.setDisplayZoomControls(false);
		
		// Returning true marks each long press as handled, until setOnLongClickListener installs
		// another listener.
		webView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});


		lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		addView(webView, lp);
		// Starts hidden; only the chrome client shows it again.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		// Forwards to the inner WebView rather than this container; the call is ignored while
		// TalkBack is active and after destroyWebView has nulled the view.
		if (isTalkBackEnabled()) {
			return;
		}
		
		if (webView != null) {
			webView.setOnLongClickListener(l);
		}
	}

	/**
	 * Turning it off hides the bar at once; turning it on shows nothing until the next progress
	 * update below 100.
	 */
	public void setShowProgressBar(boolean show) {
		showProgressBar = show;
		if (!showProgressBar) {
			progressBar.setVisibility(View.GONE);
		}
	}

	public boolean isShowProgressBar() {
		return showProgressBar;
	}

	public void noop() {
	}

	/**
	 * Adds the 5-pixel bar height while the bar is visible, so a content height of 800 is reported
	 * as 805; otherwise it returns the WebView's own value.
	 */
	public int getContentHeight() {
		if (progressBar.getVisibility() == View.VISIBLE) {
			return webView.getContentHeight() + 5;
		} else {
			return webView.getContentHeight();
		}
	}

	public void loadUrl(String requestUrl) {
		webView.loadUrl(requestUrl);
	}

	public WebSettings getSettings() {
		return webView.getSettings();
	}

	public void setHorizontalScrollbarOverlay(boolean overlay) {
		webView.setHorizontalScrollbarOverlay(overlay);
	}

	public void setVerticalScrollbarOverlay(boolean overlay) {
		webView.setVerticalScrollbarOverlay(overlay);
	}

	public void savePassword(String host, String username, String password) {
		webView.savePassword(host, username, password);
	}

	public void setHttpAuthUsernamePassword(String host, String realm,
			String username, String password) {
		webView.setHttpAuthUsernamePassword(host, realm, username, password);
	}

	public String[] getHttpAuthUsernamePassword(String host, String realm) {
		return webView.getHttpAuthUsernamePassword(host, realm);
	}

	@SuppressWarnings("deprecation")
	public void destroyWebView() {
		// Removes both children from the container, detaches the listener and clients from the
		// WebView, then destroys it and drops the reference; a repeat call skips the WebView part.
		// Any Throwable is printed and swallowed.
		try {
			this.removeAllViews();
			if (webView != null) {
				webView.setOnLongClickListener(null);
				webView.setWebChromeClient(null);
				webView.setWebViewClient(null);
				webView.removeAllViews();
				webView.destroy();
				webView = null;
			}

		} catch (Throwable e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void loadData(String html, String mime, String enc) {
		webView.loadData(html, mime, enc);
	}

	public void loadDataWithBaseURL(String url, String data, String mimeType,
			String encoding, String historyUrl) {
		webView.loadDataWithBaseURL(url, data, mimeType, encoding, historyUrl);
	}

	public void stopLoading() {
		webView.stopLoading();
	}

	public void reload() {
		webView.reload();
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}

	public boolean canGoForward() {
		return webView.canGoForward();
	}

	public void goForward() {
		webView.goForward();
	}

	public boolean canGoBackOrForward(int steps) {
		return webView.canGoBackOrForward(steps);
	}

	public void goBackOrForward(int steps) {
		webView.goBackOrForward(steps);
	}

	public boolean pageUp(boolean top) {
		return webView.pageUp(top);
	}

	public boolean pageDown(boolean bottom) {
		return webView.pageDown(bottom);
	}

	public void clearView() {
		webView.clearView();
	}

	public Picture capturePicture() {
		return webView.capturePicture();
	}

	public float getScale() {
		return webView.getScale();
	}

	public void setInitialScale(int scaleInPercent) {
		webView.setInitialScale(scaleInPercent);
	}

	public void invokeZoomPicker() {
		webView.invokeZoomPicker();
	}

	public void requestFocusNodeHref(Message hrefMsg) {
		webView.requestFocusNodeHref(hrefMsg);
	}

	public void requestImageRef(Message msg) {
		webView.requestImageRef(msg);
	}

	public String getUrl() {
		return webView.getUrl();
	}

	public String getTitle() {
		return webView.getTitle();
	}

	public Bitmap getFavicon() {
		return webView.getFavicon();
	}

	public int getProgress() {
		return webView.getProgress();
	}

	public void pauseTimers() {
		webView.pauseTimers();
	}

	public void resumeTimers() {
		webView.resumeTimers();
	}

	public void clearCache(boolean includeDiskFiles) {
		webView.clearCache(includeDiskFiles);
	}

	public void clearFormData() {
		webView.clearFormData();
	}

	public void clearHistory() {
		webView.clearHistory();
	}

	public void clearSslPreferences() {
		webView.clearSslPreferences();
	}

	public static String passthrough(String url) {
		return url;
	}

	/**
	 * Forwards to WebView.documentHasImages, which answers through the given Message.
	 */
	public void checkDocumentImages(Message cb) {
		webView.documentHasImages(cb);
	}

	public void setWebViewClient(WebViewClient client) {
		webView.setWebViewClient(client);
	}

	public void setDownloadListener(DownloadListener listener) {
		webView.setDownloadListener(listener);
	}

	/**
	 * Replacing the internal chrome client means the progress bar no longer follows page progress.
	 */
	public void setWebChromeClient(WebChromeClient client) {
		webView.setWebChromeClient(client);
	}

	public void addJavascriptInterface(Object object, String name) {
		webView.addJavascriptInterface(object, name);
	}

	public boolean zoomIn() {
		return webView.zoomIn();
	}

	public boolean zoomOut() {
		return webView.zoomOut();
	}

	public WebView getWebView() {
		return webView;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

}
