/*
 * Stand-in for iFlytek MSC speech (vendor Msc.jar with native libraries, not on a registry).
 * The recognizer takes the audio the app writes, but the recognition engine (iFlytek's cloud
 * service and native libraries) is not here: when a session ends (stopListening) the listener
 * hears the end of speech and then the SDK's error for a missing speech component (21001).
 * cancel() ends a session without callbacks.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The SDK's code for "speech component not installed". */
    private static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Stored but never read here; in the iFlytek SDK these parameters shape the session, such as
     * the vad_bos and vad_eos timeouts.
     */
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private long audioBytes;

    private SpeechRecognizer() {
    }

    /**
     * The listener is ignored here; the iFlytek SDK reports its start-up result to onInit.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    /** PARAMS with null clears every parameter. */
    public synchronized boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public synchronized int startListening(RecognizerListener listener) {
        this.listener = listener;
        audioBytes = 0;
        return 0;
    }

    public synchronized int writeAudio(byte[] data, int offset, int length) {
        if (listener == null) return -1;
        audioBytes += length;
        return 0;
    }

    public synchronized void stopListening() {
        final RecognizerListener ended = listener;
        listener = null;
        if (ended == null) return;
        final long heard = audioBytes;
        main.post(() -> {
            ended.onEndOfSpeech();
            ended.onError(new SpeechError(ERROR_COMPONENT_NOT_INSTALLED,
                    "no speech recognition engine on this device (" + heard + " bytes of audio)"));
        });
    }

    public synchronized void cancel() {
        listener = null;
    }
}
