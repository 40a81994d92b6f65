/*
 * Binds the fragment's four views by id, and routes clicks on the delete and select-all labels to
 * onDelete and onChosen through debouncing listeners. The constructor needs the inflated layout.
 * unbind clears the fields and the listeners, and a second call throws.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

/**
 * Keeps the target and the two clickable views so that unbind can detach their listeners.
 */
public class FragmentAlbumDownloadDoing_ViewBinding implements Unbinder {
    private FragmentAlbumDownloadDoing target;

    private View deleteView;
    private View chosenAllView;

    @UiThread
    public FragmentAlbumDownloadDoing_ViewBinding(final FragmentAlbumDownloadDoing target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description when the view is missing or is of another type.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDelete'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        // The debouncing listener drops a click that comes too soon after one it has already
        // handled, so rapid taps do not open several delete dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelete(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_chosen_all, "field 'tvAllChosenAll' and method 'onChosen'");
        target.tvAllChosenAll = Utils.castView(view, R.id.tv_all_chosen_all, "field 'tvAllChosenAll'", TextView.class);
        chosenAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChosen();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentAlbumDownloadDoing target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.tvBottom = null;
        target.tvDelete = null;
        target.tvAllChosenAll = null;

        // Removing the listeners stops the views from holding on to the fragment.
        deleteView.setOnClickListener(null);
        deleteView = null;
        chosenAllView.setOnClickListener(null);
        chosenAllView = null;
    }
}
