/*
 * Hosts two download tabs, completed and in-progress album downloads, in a ViewPager driven by a
 * SmartTabLayout, and turns the title-bar label into an edit toggle. The label text is the edit
 * state: "编辑" means not editing and "取消" means editing. Entering edit mode posts "41" on the
 * default EventBus and leaving it posts "42". Back presses and an incoming "55" message leave edit
 * mode the same way. The activity stays registered on the bus from initView until onDestroy, and
 * on resume it may show a floating player, depending on the player status.
 */
package com.ralrato.student.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.read.listenbook.util.PopupWindowUtil;
import com.ralrato.student.user.fragment.FragmentAlbumDownloadComplete;
import com.ralrato.student.user.fragment.FragmentAlbumDownloadDoing;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownloadActivity extends BaseMvpActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;

    private FragmentPagerItemAdapter adapter;
    private XmPlayerManager playerManager;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_my_download;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        tvTitle.setText("我的下载");
        tvEdit.setText("编辑");
        tvEdit.setVisibility(View.VISIBLE);

        // Tab order follows insertion order: position 0 is the completed list and position 1 the
        // in-progress list, each titled by its string resource.
        FragmentPagerItems pages = FragmentPagerItems.with(mContext)
                .add(R.string.album_download_complete, FragmentAlbumDownloadComplete.class)
                .add(R.string.album_download_doing, FragmentAlbumDownloadDoing.class)
                .create();
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        mViewpager.setAdapter(adapter);
        mViewpagertab.setViewPager(mViewpager);

        playerManager = XmPlayerManager.getInstance(mContext);
        // The listener removes itself on its first onConnected callback, so it runs at most once
        // and its body does nothing beyond that removal.
        playerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                playerManager.removeOnConnectedListerner(this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initInjector() {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.tv_edit)
    public void onEdit(View view) {
        // The displayed label is the only record of edit mode, so any code that changes its text
        // also has to post the matching message to keep subscribers in step.
        String editLabel = tvEdit.getText().toString().trim();
        if ("编辑".equals(editLabel)) {
            tvEdit.setText("取消");
            EventBus.getDefault().post(new MessageEvent("41"));
        } else {
            tvEdit.setText("编辑");
            EventBus.getDefault().post(new MessageEvent("42"));
        }

    }


    @Override
    public void onBackPressed() {
        // While editing, back leaves edit mode instead of closing the activity; the activity only
        // closes on a press made while the label reads "编辑".
        String editLabel = tvEdit.getText().toString().trim();
        if ("编辑".equals(editLabel)) {
            super.onBackPressed();
        } else {
            tvEdit.setText("编辑");
            EventBus.getDefault().post(new MessageEvent("42"));
        }
    }

    /**
     * 收到 "55" 消息时退出编辑状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // MAIN thread mode lets this touch tvEdit directly; like onBackPressed it resets the label
        // and posts "42", and it does so even if edit mode was already off.
        if (messageEvent.getMessage().equals("55")) {
            tvEdit.setText("编辑");
            EventBus.getDefault().post(new MessageEvent("42"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int status = XmPlayerManager.getInstance(this).getPlayerStatus();
        boolean showing = PopupWindowUtil.isShowing();
        // Statuses 3 and 5 both lead to showFloatPlayer, guarded by PopupWindowUtil.isShowing so a
        // second popup is not opened over one already shown; any other status leaves the screen
        // unchanged.
        switch (status) {
            case 3:
                if (!showing) {
                    showFloatPlayer();
                }
                break;
            case 5:
                if (!showing) {
                    showFloatPlayer();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
