/*
 * Shows two QR codes that are drawn on the device. One encodes the download link from the web URL
 * response, and the other encodes a bind link built from a user code. The requests run in
 * sequence: initData asks for the web URLs, showWebUrl draws the first code and then asks for the
 * user code using the children bind URL, and showUserCode draws the second code. Each code has its
 * own progress bar, which is hidden once that code's bitmap is set.
 */
package com.ralrato.student.user.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.BarcodeUtils;
import com.ralrato.student.user.contract.UserCodeContract;
import com.ralrato.student.user.entity.response.UserIdCode;
import com.ralrato.student.user.entity.response.WebUrl;
import com.ralrato.student.user.presenter.UserCenterPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindStudentAppActivity extends SwipeBackActivity<UserCenterPresenter> implements UserCodeContract.UserCodeView {

    /**
     * Holds the value from the last web URL response; the same value is passed straight to
     * requestBindCode.
     */
    private String childrenBindUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_student_app;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        requestWebUrl();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText(R.string.bind_student_client);
    }

    /**
     * 加载家长绑定二维码
     */
    private void requestBindCode(String childrenUrl) {
        presenter.loadUserCode(childrenUrl);
    }

    /**
     * 加载家长下载客户端二维码
     */
    private void requestWebUrl() {
        presenter.loadWebUrl();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onRequestError(int code, String message) {

    }

    @Override
    public void showUserCode(UserIdCode userIdCode, String qrImgUrl) {
        // Both values pass through String.valueOf, so the JSON holds them as strings. For user id
        // 42 and random code 7, the payload is {"userId":"42","randomCode":"7"}, with the keys in
        // whatever order the HashMap yields.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userIdCode.getUserId()));
        map.put("randomCode", String.valueOf(userIdCode.getRandomCode()));
        String payload = new JSONObject(map).toString();
        // The JSON text is appended unchanged after the query key, giving qrImgUrl followed by
        // ?scanBindChildParam= and the payload.
        String result = qrImgUrl + "?scanBindChildParam=" + payload;
        AppLogger.error(result);
        // Both dimensions use 150 dp converted to pixels, so the QR bitmap is square.
        Bitmap bp = BarcodeUtils.createQrCodeBitmap(result, AndroidUtils2.dpToPx(150f),
                AndroidUtils2.dpToPx(150f));
        mIvBindStudentCode.setImageBitmap(bp);
        mPb.setVisibility(View.GONE);
    }

    @Override
    public void onRequestFailure(int code, String message) {

    }

    @Override
    public void showWebUrl(WebUrl webUrl) {
        // On a null response nothing is drawn and the bind-code request is never made, so both
        // progress bars keep showing.
        if (webUrl != null) {
            Bitmap bp = BarcodeUtils.createQrCodeBitmap(webUrl.getParentsDownloadUrl(), AndroidUtils2.dpToPx(150f),
                    AndroidUtils2.dpToPx(150f));
            mIvDownParentCode.setImageBitmap(bp);
            mPbDownParent.setVisibility(View.GONE);
            childrenBindUrl = webUrl.getChildrenBindUrl();
            // This second request is chained here, so showUserCode can only follow a
            // successful web URL load.
            requestBindCode(webUrl.getChildrenBindUrl());
        }
    }
    /**
     * These fields are filled from the layout by id when views are bound and nulled again by
     * unbind.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_bind_student_code)
    ImageView mIvBindStudentCode;
    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.iv_down_parent_code)
    ImageView mIvDownParentCode;
    @BindView(R.id.pb_down_parent)
    ProgressBar mPbDownParent;
}
