/*
 * Shows text sent over the default EventBus in a single text view. The fragment registers itself
 * in initView and replaces tvIntro's text with each StringEvent's content on the main thread. It
 * unregisters in onDestroy.
 */
package com.ralrato.student.read.fragment;

import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrato.reader.base.event.StringEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CopyrightFragment extends BaseMvpFragment {

    @BindView(R.id.tv_intro)
    TextView tvIntro;

    @Override
    protected void initInjector() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copyright_layout;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);

        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each event overwrites the previous text rather than adding to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringEvent event) {
        tvIntro.setText(event.getContent());
    }
}
