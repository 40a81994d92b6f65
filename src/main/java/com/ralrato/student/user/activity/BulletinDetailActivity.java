/*
 * Shows one bulletin in detail. The bulletin id and type come from the launching intent and are
 * passed to the presenter, which answers through showBulletinDetail, onRequestError,
 * onRewardReceived or onRequestFailure. showBulletinDetail rebuilds the container on every call,
 * adding an optional social-circle block and an optional reward block. Claiming a reward goes
 * through the presenter, and on success the whole detail is reloaded, so the claim button's state
 * always comes from fresh data. The back icon and the hardware back key both finish the activity.
 */
package com.ralrato.student.user.activity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.community.provider.CommunityNavigator;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.user.contract.BulletinDetailContract;
import com.ralrato.student.user.entity.response.BulletinDetail;
import com.ralrato.student.user.entity.response.MsgNoteItem;
import com.ralrato.student.user.entity.response.MsgSocialCircleItem;
import com.ralrato.student.user.entity.response.Reward;
import com.ralrato.student.user.presenter.BulletinDetailPresenter;

import java.util.List;

/**
 * description：公告详情页
 */

public class BulletinDetailActivity extends BaseMvpActivity<BulletinDetailPresenter> implements
        BulletinDetailContract.BulletinDetailView {
    /**
     * 公告id
     */
    public static final String EXTRA_BULLETIN_ID = "bulletinId";
    /**
     * 公告类型
     */
    public static final String EXTRA_TYPE_ID = "typeId";

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    /**
     * Holds the views inflated at runtime; showBulletinDetail empties it before adding new ones.
     */
    @BindView(R.id.ll_container)
    LinearLayout containerLayout;

    /**
     * -1 when the intent lacks the extra; the value is passed to the presenter unchanged.
     */
    private int bulletinId;
    private int typeId;

    @Override
    protected void initInjector() {
        this.getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulletin_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Placeholder title, kept when the loaded detail has a blank title.
        titleTv.setText(R.string.message_detail);
        bulletinId = getIntent().getIntExtra(EXTRA_BULLETIN_ID, -1);
        typeId = getIntent().getIntExtra(EXTRA_TYPE_ID, -1);
        // A retry reissues the same request with the stored id and type.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDetail();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadDetail();
    }

    private void loadDetail() {
        showLoadingView();
        // The detail is fetched through loadBulletinDetail. The loading view covers both the first
        // load and a retry.
        presenter.loadBulletinDetail(bulletinId, typeId);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed; all other events, including the matching
        // ACTION_UP, go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                goBack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void goBack() {
        finish();
    }

    @Override
    public void showBulletinDetail(final BulletinDetail bulletinDetail) {
        // The loading view is hidden before the null check, so a null detail still clears the
        // loading state.
        hideLoadingView();
        // Clearing first means a reload, such as the one after a reward is claimed, replaces the
        // blocks instead of appending duplicates; a null detail leaves the container empty.
        containerLayout.removeAllViews();
        if (bulletinDetail == null) return;
        if (!StringUtils.isBlank(bulletinDetail.getTitle())) {
            titleTv.setText(bulletinDetail.getTitle());
        }
        if (!StringUtils.isBlank(bulletinDetail.getCreatetime())) {
            // createtime is a numeric string, parsed as a long before being formatted.
            String msgDate = TimeUtils.formatDateMinute(Long.parseLong(bulletinDetail.getCreatetime()));
            dateTv.setText(msgDate);
        }
        // Set without a blank check, unlike the title and date.
        contentTv.setText(bulletinDetail.getContent());

        final MsgSocialCircleItem socialCircle = bulletinDetail.getSocialCircle();
        if (socialCircle != null) {
            // Inflated with no parent, so the root's XML layout params are not applied; the note
            // layouts below get explicit params for this reason.
            View socialCircleView = LayoutInflater.from(BulletinDetailActivity.this).inflate(R.layout
                    .inflate_msg_social_circle, null, false);
            TextView socialCircleContentTv = (TextView) socialCircleView.findViewById(R.id.tv_social_circle_content);
            if (!StringUtils.isBlank(socialCircle.getContent())) {
                socialCircleContentTv.setText(socialCircle.getContent());
                socialCircleContentTv.setVisibility(View.VISIBLE);
            } else {
                socialCircleContentTv.setVisibility(View.GONE);
            }
            TextView socialCircleTimeTv = (TextView) socialCircleView.findViewById(R.id.tv_social_circle_time);
            if (!StringUtils.isBlank(socialCircle.getCreatetime())) {
                String time = TimeUtils.formatDateMinute(Long.parseLong(socialCircle.getCreatetime()));
                socialCircleTimeTv.setText(time);
                socialCircleTimeTv.setVisibility(View.VISIBLE);
            } else {
                socialCircleTimeTv.setVisibility(View.GONE);
            }
            // uiReplyToItem is the tappable area, and uiReplyToReplyContent receives the inflated
            // note layout.
            final View uiReplyToItem = socialCircleView.findViewById(R.id.cl_social_circle_content);
            RelativeLayout uiReplyToReplyContent = (RelativeLayout) socialCircleView.findViewById(R.id
                    .rl_social_circle_container);
            //类型1-4使用书籍布局，类型5使用资讯布局
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final MsgNoteItem note = socialCircle.getNote();
            if (note != null) {
                if (1 == note.getTypeId() || 2 == note.getTypeId() || 3 == note.getTypeId() || 4 == note
                        .getTypeId()) {
                    View uiReplyToBook = LayoutInflater.from(BulletinDetailActivity.this).inflate(R.layout
                            .inflate_msg_book, null, false);
                    uiReplyToBook.setLayoutParams(layoutParams);
                    ImageView bookCoverIv = (ImageView) uiReplyToBook.findViewById(R.id.iv_book_cover);
                    // default_cover is passed for all three drawable arguments, so the cover shows
                    // it whenever the URL gives no image.
                    ImageLoader2.getInstance().display(bookCoverIv, note.getBookUrl(), R.drawable.default_cover,
                            R.drawable.default_cover, R.drawable.default_cover);
                    // With a blank URL, only type 2 hides the cover; types 1, 3 and 4 keep it
                    // visible with the default image.
                    if (!StringUtils.isBlank(note.getBookUrl())) {
                        bookCoverIv.setVisibility(View.VISIBLE);
                    } else if (2 == note.getTypeId()) {
                        bookCoverIv.setVisibility(View.GONE);
                    } else {
                        bookCoverIv.setVisibility(View.VISIBLE);
                    }
                    TextView bookNameTv = (TextView) uiReplyToBook.findViewById(R.id.tv_book_name);
                    // INVISIBLE keeps the row's space, and GONE collapses it. For example, a type
                    // 3 note with no name and no author gets an invisible name and a collapsed
                    // author.
                    if (!StringUtils.isBlank(note.getBookName())) {
                        bookNameTv.setText(note.getBookName());
                        bookNameTv.setVisibility(View.VISIBLE);
                    } else if (2 == note.getTypeId()) {
                        bookNameTv.setVisibility(View.GONE);
                    } else {
                        bookNameTv.setVisibility(View.INVISIBLE);
                    }
                    TextView authorTv = (TextView) uiReplyToBook.findViewById(R.id.tv_author);
                    if (!StringUtils.isBlank(note.getBookAuthor())) {
                        authorTv.setText(note.getBookAuthor());
                        authorTv.setVisibility(View.VISIBLE);
                    } else if (2 == note.getTypeId() || 3 == note.getTypeId()) {
                        authorTv.setVisibility(View.GONE);
                    } else {
                        authorTv.setVisibility(View.INVISIBLE);
                    }
                    uiReplyToReplyContent.addView(uiReplyToBook);
                } else if (5 == note.getTypeId()) {
                    View uiReplyToListen = LayoutInflater.from(BulletinDetailActivity.this).inflate(R.layout
                            .inflate_msg_news, null, false);
                    uiReplyToListen.setLayoutParams(layoutParams);
                    ImageView newsCoverIv = (ImageView) uiReplyToListen.findViewById(R.id.iv_news_cover);
                    // The news layout loads the cover only when a URL exists, and otherwise
                    // collapses every empty field.
                    if (!StringUtils.isBlank(note.getBookUrl())) {
                        newsCoverIv.setVisibility(View.VISIBLE);
                        ImageLoader2.getInstance().display(newsCoverIv, note.getBookUrl());
                    } else {
                        newsCoverIv.setVisibility(View.GONE);
                    }
                    TextView newsNameTv = (TextView) uiReplyToListen.findViewById(R.id.tv_news_name);
                    if (!StringUtils.isBlank(note.getBookName())) {
                        newsNameTv.setText(note.getBookName());
                        newsNameTv.setVisibility(View.VISIBLE);
                    } else {
                        newsNameTv.setVisibility(View.GONE);
                    }
                    TextView newsAuthorTv = (TextView) uiReplyToListen.findViewById(R.id.tv_author);
                    if (!StringUtils.isBlank(note.getBookAuthor())) {
                        newsAuthorTv.setText(note.getBookAuthor());
                        newsAuthorTv.setVisibility(View.VISIBLE);
                    } else {
                        newsAuthorTv.setVisibility(View.GONE);
                    }
                    uiReplyToReplyContent.addView(uiReplyToListen);
                }
                // Set for any non-null note. For a type id outside 1 to 5, no note layout is added
                // and a tap does nothing.
                uiReplyToItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (1 == note.getTypeId()) {
                            // Types 1 and 2 open the same screen, passing the current user id
                            // parsed to an int.
                            CommunityNavigator.openCommunityItem(context, note.getPostId(), Integer.parseInt(App
                                    .getmUserId
                                            ()));
                        } else if (2 == note.getTypeId()) {
                            CommunityNavigator.openCommunityItem(context, note.getPostId(), Integer.parseInt(App
                                    .getmUserId
                                            ()));
                        } else if (3 == note.getTypeId()) {
                            CommunityNavigator.openCommunityDetail(context, note.getPostId());
                        } else if (4 == note.getTypeId()) {
                            ListenBookNavigator.openTrackDownload(context, note
                                    .getPostId());
                        } else if (5 == note.getTypeId()) {
                            ListenBookNavigator.openTrackPlayback(context, note.getPostId());
                        }
                    }
                });
            }
            // Added even when the note is null, in which case it shows only the content and time.
            containerLayout.addView(socialCircleView);
        }
        List<Reward> rewardList = bulletinDetail.getRewardList();
        // The reward block appears only for a non-empty list; null entries in it are skipped.
        if (rewardList != null && rewardList.size() > 0) {
            View awardReceiveView = LayoutInflater.from(BulletinDetailActivity.this).inflate(R.layout
                    .inflate_award_receive, null, false);
            LinearLayout awardContainer = (LinearLayout) awardReceiveView.findViewById(R.id.ll_reward);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 15dp is applied as left and right margins to each reward item.
            int padding = AndroidUtils2.dpToPx(15.0F);
            layoutParams.setMargins(padding, 0, padding, 0);
            for (Reward reward : rewardList) {
                if (reward == null) continue;
                View awardView = LayoutInflater.from(BulletinDetailActivity.this).inflate(R.layout.item_msg_award,
                        null, false);
                awardView.setLayoutParams(layoutParams);
                ImageView awardIv = (ImageView) awardView.findViewById(R.id.iv_prop_icon);
                ImageLoader2.getInstance().display(awardIv, reward.getIconUrl(), ImageView.ScaleType
                        .FIT_XY);
                TextView tvAwardName = (TextView) awardView.findViewById(R.id.tv_prop_name);
                tvAwardName.setText(reward.getName());
                awardContainer.addView(awardView);
            }
            TextView receiveTv = (TextView) awardReceiveView.findViewById(R.id.tv_action);
            // An isGot of 0 means not yet claimed; any other value shows the claimed label and
            // disables the button.
            if (bulletinDetail.getIsGot() == 0) {
                receiveTv.setText("领取");
                receiveTv.setEnabled(true);
            } else {
                receiveTv.setText("已领取");
                receiveTv.setEnabled(false);
            }

            // The listener is attached in both cases, but a disabled TextView does not deliver
            // clicks, so it only fires while the reward is unclaimed.
            receiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgress();
                    // Uses the bulletin id from the loaded detail, not the one read from the
                    // intent.
                    presenter.receiveBulletinReward(bulletinDetail.getBulletinId());
                }
            });
            containerLayout.addView(awardReceiveView);
        }
    }

    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        // Error path for the detail load; it ends the loading state that loadDetail started.
        hideLoadingView();
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onRewardReceived() {
        // Reloading calls showBulletinDetail again, which redraws the button in its claimed state
        // if the server now reports it.
        showInfoToast(R.string.receive_success);
        loadDetail();
    }

    @Override
    public void onRequestFailure(int errorCode, String errorMessage) {
        // Failure path for the claim; it ends the progress shown on click, and receive_failed
        // serves as the fallback message.
        hideProgress();
        showFailureToast(errorCode, errorMessage, R.string.receive_failed);
    }
}
