/*
 * Shows an album introduction in one TextView. initArguments reads the "album_intro" string from
 * the fragment's arguments into a field. setIntro writes text into the bound view and falls back
 * to a fixed placeholder when the text is empty.
 */
package com.ralrato.student.read.listenbook.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;

public class AlbumSummaryFragment extends BaseMvpFragment {
    @BindView(R.id.tv_intro)
    TextView mTvIntro;


    private String albumIntro;

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_summary_layout;
    }

    @Override
    protected void initArguments() {
        // Needs the fragment to be created with an arguments Bundle whose "album_intro" value is a
        // String or null; otherwise this line throws.
        albumIntro = (String) getArguments().get("album_intro");
    }


    public void setIntro(String intro) {

        // The view is null until binding has run, so a call before that, or after unbinding,
        // changes nothing.
        if (mTvIntro != null) {
            if (TextUtils.isEmpty(intro)) {
                mTvIntro.setText("暂无相关简介");
            } else {
                mTvIntro.setText(intro);
            }
        }
    }
}
