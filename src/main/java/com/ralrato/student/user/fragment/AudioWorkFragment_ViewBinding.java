/*
 * Binds and releases AudioWorkFragment's list view for ButterKnife: the constructor finds
 * R.id.listview in the root view and assigns the fragment's listview field, and unbind nulls it.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class AudioWorkFragment_ViewBinding implements Unbinder {
    private AudioWorkFragment target;

    @UiThread
    public AudioWorkFragment_ViewBinding(AudioWorkFragment target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks this id, with the field name in the message.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioWorkFragment target = this.target;
        // unbind may run only once; target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
    }
}
