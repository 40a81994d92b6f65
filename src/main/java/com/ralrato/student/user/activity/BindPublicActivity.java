/*
 * Fetches a QR code image URL through the presenter when the screen's data is initialised, then
 * shows the image while a progress bar spins until it arrives. The result comes back in
 * showWechatCode, which loads the URL with Glide, or in onRequestError, which shows the message as
 * a toast. The back arrow behaves like the system back key.
 */
package com.ralrato.student.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.user.contract.NicknameContract;
import com.ralrato.student.user.presenter.WechatPresenter;

public class BindPublicActivity extends SwipeBackActivity<WechatPresenter> implements NicknameContract.NicknameView{

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_public_num)
    ImageView mIvPublicNum;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_public;
    }

    @Override
    protected void initInjector() {
        // Injects this activity's dependencies through the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        initTitle();
    }

    @Override
    protected void initData() {
        requestPublicCode();
    }

    private void initTitle() {
        mTvTitle.setText(R.string.bind_wechat_public_account);
    }

    private void requestPublicCode() {
        presenter.loadWechatCode();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
    @Override
    public void showWechatCode(String imageUrl) {
        // dontAnimate makes the image appear without a fade. The spinner is hidden only in
        // onResourceReady, so it stays visible if the load never succeeds.
        Glide.with(this).load(imageUrl)
                .dontAnimate().into(new GlideDrawableImageViewTarget(mIvPublicNum) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                // The super call is what places the drawable into mIvPublicNum; without it the
                // image view would stay empty.
                super.onResourceReady(resource, transition);
                mPb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRequestError(int code, String message) {
        showToast(message);
    }
}
