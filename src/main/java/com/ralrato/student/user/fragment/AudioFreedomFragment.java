/*
 * Shows the user's free-reading audio recordings in a list and keeps each row's play state in step
 * with a background playback service. initViews sets up the empty and retry views, then starts and
 * binds the service and registers a broadcast receiver. The presenter's result fills audioList.
 * Once the service connects, its binder and that same list go into a new adapter. Playback
 * broadcasts rewrite row states in audioList and refresh the adapter, and onDestroyView tears down
 * the service, receiver and binding.
 */
package com.ralrato.student.user.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.adapter.AudioListAdapter;
import com.ralrato.student.user.contract.AudioListContract;
import com.ralrato.student.user.entity.response.AudioListResponse;
import com.ralrato.student.user.presenter.FreeReadingAudioPresenter;
import com.ralrato.student.user.service.AudioFreedomService;

import java.util.ArrayList;
import java.util.List;

public class AudioFreedomFragment extends BaseMvpFragment<FreeReadingAudioPresenter> implements AudioListContract.AudioListView, ServiceConnection {
    @BindView(R.id.listview)
    ListView listview;
    private AudioListAdapter adapter;
    /**
     * Shared by reference with the adapter, so rows added before or after the service connects
     * both appear; the constructor creates it, so it is never null.
     */
    private List<AudioListResponse.RowsBean> audioList;
    private AudioFreedomService.FreedomPlayerBinder serviceBinder;

    private Intent serviceIntent;
    /**
     * Last row position read from a playback broadcast; -1 until the first one arrives.
     */
    private int currentPlayPosition;
    private AudioFreedomPlaybackReceiver playReceiver;

    public static AudioFreedomFragment newInstance() {
        return new AudioFreedomFragment();
    }

    public AudioFreedomFragment() {
        audioList = new ArrayList<>();
        currentPlayPosition = -1;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // emptyLayout can be null, so the audio placeholder image is set only when it exists.
        if (emptyLayout != null) {
            emptyLayout.setEmptyImageResource(R.drawable.audio_empty);
        }

        // 重试
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                presenter.loadAudioList();
            }
        });

        // Each step taken here is undone in onDestroyView, which expects serviceIntent and
        // playReceiver to have been set by this call.
        startPlaybackService();
    }

    /**
     * 开启后台播放服务
     */
    private void startPlaybackService() {
        playReceiver = new AudioFreedomPlaybackReceiver();
        // The action is the prefix plus the simple class name, e.g.
        // com.ralrato.notifyAudioFreedomFragment; onServiceConnected passes the same simple name
        // to the adapter.
        IntentFilter intentFilter = new IntentFilter("com.ralrato.notify" + getClass().getSimpleName());
        getActivity().registerReceiver(playReceiver, intentFilter);

        // Copying the activity's intent carries its extras along; setClass then points the copy at
        // the playback service.
        serviceIntent = new Intent(getActivity().getIntent());

        serviceIntent.setClass(getActivity(), AudioFreedomService.class);
        // The service is both started and bound: stopService in onDestroyView ends the started
        // part. BIND_AUTO_CREATE creates the service if needed, and the binder arrives later in
        // onServiceConnected.
        getActivity().startService(serviceIntent);

        getActivity().bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        presenter.loadAudioList();
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_freedom_layout;
    }

    @Override
    protected void initArguments() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The service is stopped and the receiver removed before playback is halted and the
        // binding released, so no more row-state broadcasts reach this fragment after its view is
        // gone.
        getActivity().stopService(serviceIntent);
        getActivity().unregisterReceiver(playReceiver);
        // 服务可能尚未连接
        if (serviceBinder != null) {
            serviceBinder.stop();
        }
        getActivity().unbindService(this);
    }

    @Override
    public void onRequestError(int code, String msg) {
        handleError(code, msg);
    }

    /**
     * Mirrors the latest value passed to setUserVisibleHint.
     */
    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Pauses playback when the fragment stops being visible to the user. This needs a
        // connected binder whose media player exists; otherwise nothing happens.
        if (!isVisibleToUser && serviceBinder != null && serviceBinder.getMediaPlayer() != null) {
            serviceBinder.pause();
        }
    }

    @Override
    public void showAudioList(AudioListResponse audioListResponse) {
        // There are three outcomes without content. A null response shows the generic fetch
        // failure. Empty rows with total 0 show the no-recordings message. Empty rows with a
        // nonzero total count as a fetch failure.
        if (audioListResponse == null) {
            showErrorStateRes(R.string.get_data_fail);
        } else {
            List<AudioListResponse.RowsBean> rows = audioListResponse.getRows();
            if (rows == null || rows.size() == 0) {
                if (audioListResponse.getTotal() == 0) {
                    showNetworkErrorState("你还没有自由朗诵音频");
                } else {
                    showErrorStateRes(R.string.get_data_fail);
                }
                return;
            }
            // Rows are appended to whatever audioList already holds, not swapped in.
            audioList.addAll(rows);

            // adapter stays null until the service connects; the rows still land in audioList, and
            // the adapter built later reads the same list.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            hideLoadingAndShowContent();
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast relies on the bound service returning its FreedomPlayerBinder.
        serviceBinder = (AudioFreedomService.FreedomPlayerBinder) iBinder;
        // The adapter is built only here, so the list view has no adapter, and shows no rows,
        // until the service connects.
        adapter = new AudioListAdapter(getClass().getSimpleName(), getActivity(), audioList, serviceBinder);
        listview.setAdapter(adapter);
        listview.setDivider(null);

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    /**
     * 广播更新UI显示
     */
    private class AudioFreedomPlaybackReceiver extends BroadcastReceiver {

        /**
         * Each broadcast carries a row position and up to four flags; the position is stored in
         * currentPlayPosition even when it is then rejected.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.info("接收到更新ui的广播");
            currentPlayPosition = intent.getIntExtra("currentPlayPosition", -1);
            // A missing extra gives -1. A position past the loaded rows is ignored, e.g. 3 when
            // only 3 rows exist, or any position before the list has loaded.
            if (currentPlayPosition < 0 || currentPlayPosition >= audioList.size()) {
                return;
            }

            // The flags are independent and are applied in the order stop, play/start, pause, so
            // the last one set wins: isPlay with isPause leaves the row at state 2.
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean isPlay = intent.getBooleanExtra("isPlay", false);
            boolean isPause = intent.getBooleanExtra("isPause", false);
            boolean isStart = intent.getBooleanExtra("isStart", false);

            if (isStop) {
                AppLogger.info("isStop");
                // State 0 is the same idle value the play branch uses when it resets every row.
                audioList.get(currentPlayPosition).setPlayState(0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }

            if (isPlay || isStart) {
                AppLogger.info("isPlay");
                // 其它都重置为空闲，当前项设为播放中
                for (int i = 0; i < audioList.size(); i++) {
                    audioList.get(i).setPlayState(0);
                }
                audioList.get(currentPlayPosition).setPlayState(1);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            if (isPause) {
                // Only the current row is marked 2; other rows keep their states.
                audioList.get(currentPlayPosition).setPlayState(2);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                AppLogger.info("isPause");
            }
        }
    }
}
