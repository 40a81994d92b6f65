/*
 * Fragment base that runs a one-time init hook in onCreate, leaves view creation to subclasses,
 * and keeps at most one loading overlay per container. finishLoading removes every overlay.
 */
package com.dangdang.zframework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dangdang.zframework.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the framework's fragments: initFragment() runs once on create, the view comes from
 * createView(), and containers can be covered with a loading overlay.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Maps each container to the overlay dialog added to it. Hiding uses this map to remove the
     * right view.
     */
    private final Map<ViewGroup, BaseDialog> loadingViews = new HashMap<ViewGroup, BaseDialog>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    protected void initFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return createView(inflater, container, state);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle state);

    public void showLoading(ViewGroup view, int backgroundColor) {
        // Nothing is shown without an attached activity, since the dialog needs it; a container
        // that already has an overlay keeps it.
        if (view == null || getActivity() == null || loadingViews.containsKey(view)) {
            return;
        }
        BaseDialog dialog = new BaseDialog(getActivity());
        // -1 means keep the dialog's own background. Any other value is applied as a colour.
        if (backgroundColor != -1) {
            dialog.setBackgroundColor(backgroundColor);
        }
        loadingViews.put(view, dialog);
        view.addView(dialog.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideLoading(ViewGroup view) {
        // A container without an overlay, or a null one, is ignored.
        BaseDialog dialog = view == null ? null : loadingViews.remove(view);
        if (dialog != null) {
            dialog.hide();
            view.removeView(dialog.getView());
        }
    }

    /** Takes every loading overlay off this fragment's containers. */
    protected void finishLoading() {
        // The keys are copied first because hideLoading removes entries from the map; iterating
        // the live key set while removing would throw ConcurrentModificationException.
        for (ViewGroup view : new java.util.ArrayList<ViewGroup>(loadingViews.keySet())) {
            hideLoading(view);
        }
    }
}
