/*
 * Lists the user's reading-practice recordings and mirrors a background playback service's state
 * in each row. initViews starts and binds the service and registers a broadcast receiver, and the
 * presenter's collection result fills audioList. The binder delivered in onServiceConnected goes,
 * with that same list, into a new adapter. Playback broadcasts then update row states and refresh
 * the adapter, and onDestroyView releases the service, receiver and binding.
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
import com.ralrato.student.user.adapter.AudioListAdapter2;
import com.ralrato.student.user.contract.AudioCollectionContract;
import com.ralrato.student.user.entity.response.AudioListResponse;
import com.ralrato.student.user.presenter.ReadingPracticeAudioPresenter;
import com.ralrato.student.user.service.AudioWorkService;

import java.util.ArrayList;
import java.util.List;

public class AudioWorkFragment extends BaseMvpFragment<ReadingPracticeAudioPresenter> implements AudioCollectionContract.AudioCollectionView,
        ServiceConnection {
    @BindView(R.id.listview)
    ListView listview;
    private AudioListAdapter2 adapter;
    /**
     * The adapter holds this same list instance, so rows added before the adapter exists still
     * appear once it is created; never null after construction.
     */
    private List<AudioListResponse.RowsBean> audioList;
    private AudioWorkService.WorkPlayerBinder serviceBinder;

    private Intent serviceIntent;
    /**
     * Holds the position from the most recent playback broadcast, -1 before any arrives.
     */
    private int currentPlayPosition;
    private AudioWorkPlaybackReceiver playReceiver;

    public AudioWorkFragment() {
        audioList = new ArrayList<>();
        currentPlayPosition = -1;
    }

    public static AudioWorkFragment newInstance() {
        return new AudioWorkFragment();
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // The audio placeholder image is applied only when emptyLayout is not null.
        if (emptyLayout != null) {
            emptyLayout.setEmptyImageResource(R.drawable.audio_empty);
        }

        // 重试
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                presenter.loadAudioCollection();
            }
        });

        // onDestroyView relies on this call having set serviceIntent and playReceiver.
        startPlaybackService();
    }

    /**
     * 开启后台播放服务
     */
    private void startPlaybackService() {
        playReceiver = new AudioWorkPlaybackReceiver();
        // The action is built from the simple class name, e.g.
        // com.ralrato.notifyAudioWorkFragment, and the adapter receives that same name.
        IntentFilter intentFilter = new IntentFilter("com.ralrato.notify" + getClass().getSimpleName());
        getActivity().registerReceiver(playReceiver, intentFilter);

        // The copy keeps the activity intent's extras; setClass redirects it to AudioWorkService.
        serviceIntent = new Intent(getActivity().getIntent());
        serviceIntent.setClass(getActivity(), AudioWorkService.class);
        // Starting and binding both happen here. stopService later ends the started state, while
        // BIND_AUTO_CREATE creates the service if needed and hands the binder to
        // onServiceConnected.
        getActivity().startService(serviceIntent);

        getActivity().bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        presenter.loadAudioCollection();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the user's view pauses playback, but only once the binder is connected and its
        // media player exists.
        if (!isVisibleToUser && serviceBinder != null && serviceBinder.getMediaPlayer() != null) {
            serviceBinder.pause();
        }
    }

    @Override
    public void onRequestError(int code, String msg) {
        handleError(code, msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration, binding and service start made in initViews.
        getActivity().stopService(serviceIntent);
        getActivity().unregisterReceiver(playReceiver);
        // 服务可能尚未连接
        if (serviceBinder != null) {
            // Playback is stopped through the binder only if it arrived; unbindService then
            // releases the connection made in startPlaybackService.
            serviceBinder.stop();
        }
        getActivity().unbindService(this);
    }

    @Override
    public void showAudioCollection(AudioListResponse audioListResponse) {
        // A null response is a fetch failure. Empty or missing rows show the no-recordings text
        // when total is 0, and a fetch failure otherwise.
        if (audioListResponse == null) {
            showErrorStateRes(R.string.get_data_fail);
        } else {
            List<AudioListResponse.RowsBean> rows = audioListResponse.getRows();
            if (rows == null || rows.size() == 0) {
                if (audioListResponse.getTotal() == 0) {
                    showNetworkErrorState("你还没有朗读音频");
                } else {
                    showErrorStateRes(R.string.get_data_fail);
                }
                return;
            }
            // Appends to audioList rather than replacing its contents.
            audioList.addAll(rows);

            // Before the service connects there is no adapter yet; the rows wait in audioList
            // until onServiceConnected builds one over it.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            hideLoadingAndShowContent();
        }
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_work_layout;
    }

    @Override
    protected void initArguments() {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        AppLogger.info("onServiceConnected服务连接");
        // Assumes the bound service hands back a WorkPlayerBinder.
        serviceBinder = (AudioWorkService.WorkPlayerBinder) iBinder;
        // This is the only place the adapter is created, so the list view stays without an adapter
        // until the service connects.
        adapter = new AudioListAdapter2(getClass().getSimpleName(), getActivity(), audioList, serviceBinder);
        listview.setAdapter(adapter);
        listview.setDivider(null);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        AppLogger.info("onServiceDisconnected服务断开");
    }

    /**
     * 广播更新UI显示
     */
    private class AudioWorkPlaybackReceiver extends BroadcastReceiver {

        /**
         * Reads a row position and four flags. currentPlayPosition is overwritten before
         * validation, so a rejected broadcast still changes it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.info("接收到更新ui的广播");
            currentPlayPosition = intent.getIntExtra("currentPlayPosition", -1);
            // A broadcast without the extra yields -1 and is dropped, as is any index not below
            // audioList.size(), e.g. index 0 while the list is still empty.
            if (currentPlayPosition < 0 || currentPlayPosition >= audioList.size()) {
                return;
            }

            // The flags are checked separately in the order stop, play/start, pause; when more
            // than one is true, the later branch decides the row's final state.
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean isPlay = intent.getBooleanExtra("isPlay", false);
            boolean isPause = intent.getBooleanExtra("isPause", false);
            boolean isStart = intent.getBooleanExtra("isStart", false);

            if (isStop) {
                AppLogger.info("isStop");
                audioList.get(currentPlayPosition).setPlayState(0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }

            // Play and start are treated alike: all rows become 0 and the current one 1.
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
                // State 2 is set on the current row alone; other rows are left untouched.
                audioList.get(currentPlayPosition).setPlayState(2);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                AppLogger.info("isPause");
            }
        }
    }

}
