/*
 * Asks the system for music-stream audio focus and reports each later focus change with a toast
 * that names the change. The AudioManager is fetched from the app context the first time it is
 * needed and then cached in a field. Every request passes the same listener instance. The listener
 * only shows toasts; it does not pause or resume playback.
 */
package com.ralrato.student.read.listenbook.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.base.util.AppLogger;

public class AudioFocusUtils {
    private AudioManager audioManager;
    public static final String TAG = "AudioFocusUtils";


    /**
     * 获得音频焦点
     */
    private void requestAudioFocus() {
        // The focus request API exists only above API level 7 (ECLAIR_MR1), so older devices skip
        // the request entirely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            if (audioManager == null) {
                audioManager = (AudioManager) AndroidUtils2.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager != null) {
                AppLogger.info(TAG, "Request audio focus", null);
                int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                // A denied request is only logged, with its result code. It is not retried, and
                // the caller is not told.
                if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    AppLogger.info(TAG, "request audio focus fail. " + result, null);
                }
            }
        }
    }

    /**
     * The same listener instance is passed to every requestAudioFocus call.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Each branch only shows a toast. Any focusChange value other than these four
                    // falls through with no effect.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        //短暂性丢失焦点，这种情况是被其他应用申请了短暂的焦点 如来电
                        ToastUtils.showToast("AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");

                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        //长久性丢失焦点，比如其他的应用申请AUDIOFOCUS_GAIN焦点播放音频了。
                        ToastUtils.showToast("AudioManager.AUDIOFOCUS_LOSS");

                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                        //短暂性丢失焦点并作降音处理
                        ToastUtils.showToast("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");

                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        //当其他应用申请焦点之后又释放焦点会触发此回调。，可以重新播放音频。
                        ToastUtils.showToast("AudioManager.AUDIOFOCUS_GAIN");

                    }
                }
            };
}
