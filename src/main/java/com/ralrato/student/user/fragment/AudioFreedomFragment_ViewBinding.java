/*
 * Binds and releases AudioFreedomFragment's list view for ButterKnife: the constructor finds
 * R.id.listview in the given root view and stores it in the fragment, and unbind clears it again.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class AudioFreedomFragment_ViewBinding implements Unbinder {
    private AudioFreedomFragment target;

    @UiThread
    public AudioFreedomFragment_ViewBinding(AudioFreedomFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no such view, naming the field in its
        // message.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioFreedomFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
    }
}
