/*
 * Gives screens fixed lifecycle hooks and per-container loading overlays. Subclasses override the
 * empty hooks; the base class only sets their order. The overlay map ties each container to the
 * one dialog whose view was added to it, so hiding removes exactly that view.
 */
package com.dangdang.zframework;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.dangdang.zframework.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the framework's screens. onCreate runs init() and then afterCreate(), whose default
 * builds the content with initContent(); onDestroy cancels pending messages and releases what
 * the screen holds. Containers can be covered with a loading overlay while they load.
 */
public abstract class BaseActivity extends FragmentActivity {

    public enum LoadingStyle {
        ProgressBar, GIF
    }

    private LoadingStyle loadingStyle = LoadingStyle.ProgressBar;
    /**
     * One overlay per container, keyed by the container itself. An entry stays until
     * hideLoadingView removes it.
     */
    private final Map<ViewGroup, BaseDialog> loadingViews = new HashMap<ViewGroup, BaseDialog>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before afterCreate, so anything it prepares is ready when the content is
        // built.
        init();
        afterCreate(savedInstanceState);
    }

    protected void init() {
    }

    protected void afterCreate(Bundle savedInstanceState) {
        initContent(savedInstanceState);
        // Reader views are prepared only after initContent has built the content.
        prepareReaderViews();
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void prepareReaderViews() {
    }

    protected void resetReaderViews() {
    }

    protected void releaseResources() {
    }

    protected void cancelPendingMessages() {
    }

    protected void afterResume() {
    }

    protected void afterPause() {
    }

    public void setLoadingStyle(LoadingStyle loadingStyle) {
        this.loadingStyle = loadingStyle;
    }

    public LoadingStyle getLoadingStyle() {
        return loadingStyle;
    }

    protected BaseDialog createLoadingDialog(int dialogId) {
        BaseDialog dialog = new BaseDialog(this);
        dialog.setType(dialogId);
        return dialog;
    }

    /** Covers the container with one loading overlay; a second call keeps the first. */
    public void showLoadingView(ViewGroup view, int loadingType) {
        // A null container is ignored, and a container that already has an overlay keeps it; no
        // second view is added.
        if (view == null || loadingViews.containsKey(view)) {
            return;
        }
        BaseDialog dialog = createLoadingDialog(loadingType);
        loadingViews.put(view, dialog);
        // MATCH_PARENT in both directions makes the overlay fill the container, on top of its
        // earlier children.
        view.addView(dialog.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideLoadingView(ViewGroup view) {
        // remove returns null for a container without an overlay, so hiding twice or hiding a null
        // container does nothing.
        BaseDialog dialog = view == null ? null : loadingViews.remove(view);
        if (dialog != null) {
            dialog.hide();
            view.removeView(dialog.getView());
        }
    }

    public boolean isLoadingShown(ViewGroup view) {
        return loadingViews.containsKey(view);
    }

    @Override
    protected void onDestroy() {
        // Pending messages are cancelled first, so none reaches the screen while its resources are
        // released and its reader views reset. super.onDestroy comes last.
        cancelPendingMessages();
        releaseResources();
        resetReaderViews();
        super.onDestroy();
    }
}
