/*
 * Shows one user's personal homepage. At the top is a header with the avatar, name, read time,
 * likes received and three switchable book lists; below it is a list of that user's circle posts,
 * whose audio can be played. initView wires the header, starts and binds the audio service and
 * reads the userId extra, then loadData asks the presenter for the page. The presenter answers
 * through the View2 callbacks, which refill the shared socialCircles list and refresh its adapter.
 * That adapter and the header are attached to the ListView only once the service binds, because
 * the adapter needs the AudioBinder. Play-state broadcasts then mark which post is playing, paused
 * or stopped.
 */
package com.ralrato.student.community.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.SpaceItemDecoration;
import com.ralrato.student.base.service.AudioService;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.community.adapter.RecycleviewPersonalReadAdapter;
import com.ralrato.student.community.adapter.SocialCircleAdapter;
import com.ralrato.student.community.contract.PersonalSocialInfoContract;
import com.ralrato.student.community.entity.response.PersonalSocailInfo;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.navigation.ReadFilter;
import com.ralrato.student.community.presenter.SocialCirclePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：个人中心
 */

public class PersonalCenterActivity extends BaseMvpActivity<SocialCirclePresenter>
        implements ServiceConnection, View.OnClickListener, PersonalSocialInfoContract.View2 {

    //活动跳转中对应个人主页的userId key
    public static final String EXTRA_USER_ID = "userId";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    ListView mListview;
    //用户id
    private int userId;
    //头部页面
    private View headerView;
    //个人头像
    private CircleImageView headImage;
    //姓名
    private TextView nameText;
    //阅读时长
    private TextView readTimeText;
    //收到的赞数量
    private TextView thumbsUpText;
    //最近阅读图书
    private TextView recentReadText;
    //共同阅读图书
    private TextView commonReadText;
    //读过图书
    private TextView haveReadText;
    //图书列表
    private RecyclerView recentRecyclerView;
    //recyclerView的adapter
    private RecycleviewPersonalReadAdapter readAdapter;
    //最近阅读图书
    private List<PersonalSocailInfo.RecentReadingBooksListBean> recentReadBooks;
    //读过图书
    private List<PersonalSocailInfo.HaveBeenReadBooksListBean> haveReadBooks;
    //共同阅读图书
    private List<PersonalSocailInfo.TheSameReadingBooksListBean> commonReadBooks;
    //圈子列表item Adapter
    private SocialCircleAdapter socialCircleAdapter;
    //呢称
    private String realName;
    //编辑跳转模式
    private int nameEditMode;
    //修改呢称按钮
    private RelativeLayout setNameLayout;
    //看书架跳转
    private TextView lookBookshelfText;
    //列表数据源
    private List<PersonalSocailInfo.SocialCircleListBean> socialCircles = new ArrayList<>();
    //播放服务
    private Intent serviceIntent;
    //播放管理实例
    private AudioService.AudioBinder audioBinder;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that startAudioService
     * registered.
     */
    private PlayStateReceiver playStateReceiver;
    //记录播放位置
    private int playingPosition = -1;

    /**
     * Maps the audio service's broadcasts onto the posts' play state, where 0 is stopped, 1 is
     * playing and 2 is paused, and then redraws the list.
     */
    private class PlayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            AppLogger.info("接收到更新ui的广播");
            // The position is stored before the range check, so an out-of-range value stays in
            // playingPosition even though nothing changes. For example, position 5 with 3 posts
            // returns right here.
            playingPosition = intent.getIntExtra("currentPlayPosition", -1);
            if (playingPosition < 0 || playingPosition >= socialCircles.size()) {
                return;
            }

            // Each flag defaults to false when it is absent from the broadcast.
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean isPlay = intent.getBooleanExtra("isPlay", false);
            boolean isPause = intent.getBooleanExtra("isPause", false);
            boolean isStart = intent.getBooleanExtra("isStart", false);


            // The flags are tested one after another rather than as alternatives, so if several
            // are set the last one applied wins. For example, isPlay and isPause together leave
            // the post at 2.
            if (isStop) {
                AppLogger.info("isStop");
                socialCircles.get(playingPosition).setPlayState(0);
                socialCircleAdapter.notifyDataSetChanged();
            }

            if (isPlay || isStart) {
                AppLogger.info("isPlay");
                // Every other post is reset first, so at most one post shows as playing.
                for (int i = 0; i < socialCircles.size(); i++) {
                    socialCircles.get(i).setPlayState(0);
                }

                socialCircles.get(playingPosition).setPlayState(1);
                socialCircleAdapter.notifyDataSetChanged();
            }

            if (isPause) {
                socialCircles.get(playingPosition).setPlayState(2);
                socialCircleAdapter.notifyDataSetChanged();
                AppLogger.info("isPause");
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initView() {
        super.initView();

        mTvTitle.setText("个人主页");

        // The header is inflated without a parent. It is added to the ListView only in
        // onServiceConnected.
        headerView = View.inflate(this, R.layout.listview_head_personal_center, null);

        bindHeaderViews(headerView);

        startAudioService();

        //取出传入的userId
        userId = getIntent().getIntExtra(EXTRA_USER_ID, -1);

        // A retry reloads only when a userId was passed in. It uses the arguments (0, 4), while
        // loadData uses (0, Integer.MAX_VALUE).
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userId != -1) {
                    showLoading();
                    presenter.loadPersonalHomepage(userId, 0,4);
                }
            }
        });
    }


    /**
     * Looks up the header's child views and sets up the horizontal book strip. Every clickable
     * header control is routed to this activity's onClick.
     */
    private void bindHeaderViews(View headerView) {
        headImage = (CircleImageView) headerView.findViewById(R.id.cv_head);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        readTimeText = (TextView) headerView.findViewById(R.id.tv_read_time);
        thumbsUpText = (TextView) headerView.findViewById(R.id.tv_receivedThumpsUpNum);
        recentReadText = (TextView) headerView.findViewById(R.id.tv_recent_read);
        commonReadText = (TextView) headerView.findViewById(R.id.tv_theSameReadingBooksNum);
        haveReadText = (TextView) headerView.findViewById(R.id.tv_had_bean_read);
        lookBookshelfText = (TextView) headerView.findViewById(R.id.tv_look_bookself);
        setNameLayout = (RelativeLayout) headerView.findViewById(R.id.rl_set_name);
        recentRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerview);

        //布局管理
        int verticalSpace = AndroidUtils2.dpToPx(15.0F);
        int horizontalSpace = AndroidUtils2.dpToPx(15.0F);

        // A horizontal LinearLayoutManager makes the book covers scroll sideways, with 15dp of
        // spacing on both axes added by SpaceItemDecoration.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentRecyclerView.setLayoutManager(linearLayoutManager);

        recentRecyclerView.addItemDecoration(new SpaceItemDecoration(verticalSpace, horizontalSpace));

        readAdapter = new RecycleviewPersonalReadAdapter(this);
        recentRecyclerView.setAdapter(readAdapter);

        // All five controls share one listener, and onClick tells them apart by view id.
        setNameLayout.setOnClickListener(this);
        lookBookshelfText.setOnClickListener(this);
        recentReadText.setOnClickListener(this);
        commonReadText.setOnClickListener(this);
        haveReadText.setOnClickListener(this);

    }


    /**
     * Registers the play-state receiver before the service is started, so broadcasts sent as soon
     * as playback begins are not missed.
     */
    private void startAudioService() {
        //注册广播 更新播放位置
        playStateReceiver = new PlayStateReceiver();
        // The action is "com.ralrato.notify" plus the simple class name, giving
        // "com.ralrato.notifyPersonalCenterActivity". Renaming this class changes the action the
        // sender must use.
        IntentFilter filter = new IntentFilter("com.ralrato.notify" + this.getClass().getSimpleName());
        registerReceiver(playStateReceiver, filter);

        // Copying the activity's intent carries its extras, such as userId, over to the service.
        // setClass then points the intent at AudioService.
        serviceIntent = new Intent(getIntent());
        serviceIntent.setClass(this, AudioService.class);
        startService(serviceIntent);

        // The service is both started and bound. Starting it keeps it alive apart from the
        // binding, which is why onDestroy calls stopService as well as unbindService.
        bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A userId of -1 means no extra was supplied, and then no request is made.
        if (userId != -1) {
            showLoading();
            presenter.loadPersonalHomepage(userId, 0,Integer.MAX_VALUE);
        }
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showPersonalInfoError(String message) {
        showError(message);
    }

    /**
     * Fills the header from the response, loads the recent-books tab into the strip and replaces
     * the circle posts.
     */
    @Override
    public void showPersonalInfo(PersonalSocailInfo personalInfo) {
        //设置头像图片
        ImageLoader2.getLoader().displayUrl(headImage, personalInfo.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);

        realName = personalInfo.getRealName();
        // realName is kept so that onClick can pass it to the bookshelf screen. On the next line
        // the read time is multiplied by the long 1000L, so a large total such as 3,000,000 does
        // not overflow int.
        nameText.setText(personalInfo.getRealName());

        //阅读时长
        readTimeText.setText(TimeUtils.formatHms( personalInfo.getTotalReadTime()*1000L));

        thumbsUpText.setText(String.valueOf(personalInfo.getReceivedThumpsUpNum()));

        // This label counts the recent list's actual size, while the read-done and shared labels
        // show the counts sent by the server.
        recentReadText.setText("最近阅读(" + personalInfo.getRecentReadingBooksList().size() + ")");
        recentReadBooks = personalInfo.getRecentReadingBooksList();
        readAdapter.setRecentReadBooks(ReadFilter.RecentRead, recentReadBooks);

        haveReadText.setText("读完(" + personalInfo.getHaveBeenReadBooksNum() + ")");
        haveReadBooks = personalInfo.getHaveBeenReadBooksList();

        String commonReadNum = "共同阅读(" + personalInfo.getTheSameReadingBooksNum() + ")";
        commonReadText.setText(commonReadNum);
        commonReadBooks = personalInfo.getTheSameReadingBooksList();

        //设置圈子信息数据
        List<PersonalSocailInfo.SocialCircleListBean> socialCircleList = personalInfo.getSocialCircleList();
        // The list is cleared and refilled in place because the adapter was built with this same
        // list instance. Assigning a new list would leave the adapter showing the old one.
        socialCircles.clear();
        socialCircles.addAll(socialCircleList);
        socialCircleAdapter.notifyDataSetChanged();


        //有修改权限时才显示修改呢称按钮
        if (personalInfo.isModifyNamePermit()) {
            setNameLayout.setVisibility(View.VISIBLE);
        } else {
            setNameLayout.setVisibility(View.GONE);
        }

        showContent();
    }

    /**
     * Toggles the like on the post at position. If it was not liked (0), it becomes liked and the
     * count goes up, e.g. 7 becomes 8. If it was liked (1), it is unliked and the count goes down.
     * Any other value leaves the post unchanged, but the loading dialog is still dismissed.
     */
    @Override
    public void showLikeSuccess(int position) {
        LoadingDialogManager.getInstance().dismiss();
        int haveOwnLike = socialCircles.get(position).getHaveOwnLike();
        int likesCount = socialCircles.get(position).getLikesCount();
        if (haveOwnLike == 0) {
            //当前未点赞，点赞
            socialCircles.get(position).setHaveOwnLike(1);
            socialCircles.get(position).setLikesCount(likesCount + 1);
            socialCircleAdapter.notifyDataSetChanged();
        } else if (haveOwnLike == 1) {
            //当前已点赞，取消点赞
            socialCircles.get(position).setHaveOwnLike(0);
            socialCircles.get(position).setLikesCount(likesCount - 1);
            socialCircleAdapter.notifyDataSetChanged();
        }

    }

    //修改呢称的信息
    @Override
    public void showLikeError(String s) {
        LoadingDialogManager.getInstance().dismiss();
        ToastUtils.showToast(s);

    }

    @Override
    public void showRecordDeleteError(String s) {
        LoadingDialogManager.getInstance().dismiss();
        ToastUtils.showToast(s);
    }

    /**
     * Removes by index, so position must lie within socialCircles.
     */
    @Override
    public void showRecordDeleted(int position) {
        socialCircles.remove(position);
        socialCircleAdapter.notifyDataSetChanged();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void showMessage(String s) {
        LoadingDialogManager.getInstance().dismiss();
        ToastUtils.showToast(s);

    }

    @Override
    public void showPostDeleted(int itemPostion) {
        // An out-of-range index leaves both the list and the loading dialog as they are.
        if (socialCircles.size() > itemPostion) {
            socialCircles.remove(itemPostion);
            socialCircleAdapter.notifyDataSetChanged();
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Handles clicks on the header controls. The tab labels map to switchTab numbers 1 to 3, and
     * name editing is opened in mode 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //姓名编辑
            case R.id.rl_set_name:
                nameEditMode = 0;
                CommunityNavigator.openModifyName(this, userId, nameEditMode);
                break;
            case R.id.tv_recent_read:
                switchTab(1);
                break;
            case R.id.tv_had_bean_read:
                switchTab(2);
                break;
            case R.id.tv_theSameReadingBooksNum:
                switchTab(3);
                break;
            case R.id.tv_look_bookself:
                CommunityNavigator.openPersonalBookSelf(this, realName, userId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the page with the arguments (0, 4) only for request code 0 answered with result
        // code 5, and only when a userId is known.
        if (requestCode == 0 && resultCode == 5) {
            if (userId != -1) {

                presenter.loadPersonalHomepage(userId, 0,4);
            }
        }

    }

    /**
     * 切换显示的图书列表
     */
    private void switchTab(int currentReadTextId) {
        // The chosen tab's label gets the first color and text size 16, and the other two get the
        // second color and size 14. The strip adapter then receives that tab's list with the
        // matching ReadFilter. Any number other than 1, 2 or 3 changes nothing.
        switch (currentReadTextId) {
            case 1:
                recentReadText.setTextColor(Color.parseColor("#4A4A4A"));
                haveReadText.setTextColor(Color.parseColor("#9B9B9B"));
                commonReadText.setTextColor(Color.parseColor("#9B9B9B"));

                recentReadText.setTextSize(16);
                haveReadText.setTextSize(14);
                commonReadText.setTextSize(14);

                readAdapter.setRecentReadBooks(ReadFilter.RecentRead, recentReadBooks);
                break;
            case 2:
                recentReadText.setTextColor(Color.parseColor("#9B9B9B"));
                haveReadText.setTextColor(Color.parseColor("#4A4A4A"));
                commonReadText.setTextColor(Color.parseColor("#9B9B9B"));

                recentReadText.setTextSize(14);
                haveReadText.setTextSize(16);
                commonReadText.setTextSize(14);
                readAdapter.setHaveReadBooks(ReadFilter.HadRead, haveReadBooks);
                break;
            case 3:
                recentReadText.setTextColor(Color.parseColor("#9B9B9B"));
                haveReadText.setTextColor(Color.parseColor("#9B9B9B"));
                commonReadText.setTextColor(Color.parseColor("#4A4A4A"));

                recentReadText.setTextSize(14);
                haveReadText.setTextSize(14);
                commonReadText.setTextSize(16);
                readAdapter.setCommonReadBooks(ReadFilter.CommonRead, commonReadBooks);
                break;
        }

    }

    /**
     * Stops the service, unregisters the receiver and unbinds. Playback is stopped through the
     * binder only if a connection was ever made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(serviceIntent);
        unregisterReceiver(playStateReceiver);
        unbindService(this);
        if (audioBinder != null) {
            audioBinder.stop();
        }
    }

    /**
     * Runs once the bind from startAudioService succeeds. The binder is passed to the circle
     * adapter together with the presenter.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AppLogger.info("onServiceConnected服务连接");
        audioBinder = (AudioService.AudioBinder) service;


        socialCircleAdapter = new SocialCircleAdapter(PersonalCenterActivity.this, socialCircles, audioBinder, presenter);

        mListview.setAdapter(socialCircleAdapter);
        mListview.addHeaderView(headerView);
        //设置分割线为空
        mListview.setDivider(null);
    }


    /**
     * Nothing is reset here, so audioBinder keeps its last value after a disconnect.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
