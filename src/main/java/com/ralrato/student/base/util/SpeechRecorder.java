/*
 * Records speech from IflyRecorder, encodes it to an MP3 file with LameUtil, and feeds the same
 * PCM to an iFlytek SpeechRecognizer whose text is scored against a reference text. The order of
 * calls is init, which sets up the encoder, recognizer, VAD and queue, then startRecording,
 * optional pauseRecording and resumeRecording, then stopRecording. OnReceiveBytes encodes each
 * recorded chunk to the file and queues a copy; audioPushTask drains that queue through the VAD
 * into the recognizer and ends the utterance when the VAD reports a negative value. Each
 * recognition result is appended to recognizedText, compared with the reference, and posted as a
 * ScoreEvent percentage; a final result restarts listening.
 */
package com.ralrato.student.base.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Environment;

import com.czt.mp3recorder.util.LameUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.inputmethod.asr.vad.VadEngine;
import com.iflytek.util.IflyRecorder;
import com.iflytek.util.IflyRecorderListener;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.student.R;
import com.ralrato.student.base.entity.ScoreEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SpeechRecorder implements IflyRecorderListener {
    private static final String TAG = "MyIflyRecorder";
    private static SpeechRecorder instance;
    /**
     * Kept so resumeRecording can build a new recognizer without being handed a Context again.
     */
    private static Context appContext;
    private String fileName;
    private String referenceText;

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final PcmFormat PCM_FORMAT = PcmFormat.PCM_16BIT;
    private static final int CHANNEL_COUNT = 1;
    private static final int MP3_BITRATE = 32;
    private static final int LAME_QUALITY = 7;
    /**
     * Counted in samples: 160 samples at 16000 Hz is 10 ms of audio.
     */
    private static final int FRAME_SIZE = 160;
    private FileOutputStream outputStream;
    private byte[] mp3Buffer;
    private String filePath = "";
    private SpeechRecognizer speechRecognizer;
    /**
     * Stays null until init runs, so startRecording requires init to have been called first.
     */
    private ConcurrentLinkedQueue<byte[]> audioQueue = null;
    private VadEngine vadEngine = null;
    /**
     * While true, audioPushTask pushes queued audio to the recognizer; it is cleared by the VAD
     * end-of-speech branch and by pauseRecording, and set again by a final result, error 10118 or
     * resumeRecording.
     */
    private boolean isRecording = true;
    private String recognizedText;
    /**
     * audioPushTask exits its loop once this is true; startRecording clears it before starting a
     * new task thread.
     */
    private boolean stopped = false;

    public static SpeechRecorder getInstance() {
        if (instance == null) {
            synchronized (SpeechRecorder.class) {
                instance = new SpeechRecorder();
            }
        }
        return instance;
    }

    public void init(Context context, String referenceText) {
        LameUtil.init(
                SAMPLE_RATE,
                CHANNEL_COUNT,
                SAMPLE_RATE,
                MP3_BITRATE,
                LAME_QUALITY);
        int recordBufSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                PCM_FORMAT.getAudioEncoding());

        // 将缓冲区采样数补齐为帧大小的整数倍
        int samples = recordBufSize / PCM_FORMAT.getBytesPerSample();
        // Rounds the buffer up to whole frames: 1000 bytes gives 500 samples, 500 % 160 = 20, so
        // 140 samples are added, giving 640 samples and 1280 bytes; 1280 bytes is already 640
        // samples and stays unchanged.
        if ((samples % FRAME_SIZE) != 0) {
            samples += (FRAME_SIZE - (samples % FRAME_SIZE));
            recordBufSize = samples * PCM_FORMAT.getBytesPerSample();
        }


        // For a 1280-byte buffer this is 7200 + 1280 * 2 * 1.25 = 10400 bytes; the same buffer
        // receives both encode and flush output.
        mp3Buffer = new byte[(int) (7200 + (recordBufSize * 2 * 1.25))];


        appContext = context;
        IflyRecorder.getInstance().initRecoder(16000, 16, 2, 1);
        SpeechUtility.createUtility(context, "appid=" + context.getString(R.string.app_id));
        speechRecognizer = SpeechRecognizer.createRecognizer(context, null);

        this.vadEngine = VadEngine.getInstance();
        vadEngine.reset();
        audioQueue = new ConcurrentLinkedQueue<>();
        // Scoring compares against this processed form, not the referenceText argument as passed
        // in.
        this.referenceText = StringUtils.extractChinese(referenceText);


    }

    /**
     * The recognizer and a new audioPushTask thread are started before the file is opened; if
     * opening fails, stopped ends that thread, the recognizer is cancelled, and the recorder is
     * never started.
     */
    public void startRecording(String filePrefix) {
        audioQueue.clear();
        isRecording = true;
        stopped = false;
        configureRecognizer();

        speechRecognizer.startListening(recognizerListener);
        new Thread(audioPushTask).start();

        fileName = filePrefix + ServerTime.getInstance().currentTime() + ".mp3";
        // The file is placed at the root of external storage, named with the prefix followed by
        // the ServerTime currentTime value and ".mp3".
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
        AppLogger.info("mRecordPath---" + filePath);

        try {
            File mp3OutputFile = new File(filePath);
            if (mp3OutputFile.exists()) {
                if (mp3OutputFile.delete()) {
                    AppLogger.error("mp3OutputFile.delete()");
                }
            }

            this.outputStream = new FileOutputStream(mp3OutputFile);
        } catch (Exception e) {
            AppLogger.error("Exception----");
            ThrowableExtension.printStackTrace(e);
            stopped = true;
            speechRecognizer.cancel();
            return;
        }
        // Started last so OnReceiveBytes only runs once outputStream is open.
        IflyRecorder.getInstance().startRecoder(this);

    }

    private void configureRecognizer() {
        // Passing null for PARAMS clears earlier parameters before the settings below are applied;
        // an audio source of "-1" fits the audio being supplied by writeAudio in audioPushTask.
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "2000");
        speechRecognizer.setParameter(SpeechConstant.AUDIO_SOURCE, "-1");
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "5000");
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");
    }


    /**
     * Does nothing unless a file was opened; a failed open in startRecording has already stopped
     * the recognizer and never started the recorder.
     */
    public void stopRecording() {
        // A failed startRecording left outputStream null, so this method then does nothing.
        if (this.outputStream != null) {
            stopped = true;
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
            }
            // Set to "" rather than null; onResult appends to it, so the next session's score
            // starts from an empty text.
            recognizedText = "";
            IflyRecorder.getInstance().stopRecorder();

            try {
                // Writes the MP3 data LAME still holds into the file before it is closed; a result
                // of 0 or less writes nothing.
                int flushResult = LameUtil.flush(mp3Buffer);
                if (flushResult > 0) {
                    this.outputStream.write(mp3Buffer, 0, flushResult);
                }

                this.outputStream.flush();
                this.outputStream.close();
                // Nulling the stream makes a second stopRecording a no-op and makes
                // resumeRecording refuse to restart.
                this.outputStream = null;
            } catch (IOException e) {
                AppLogger.error("IOException----");
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public void pauseRecording() {
        // Only the recorder and the push loop stop; the recognizer keeps its session and any
        // queued chunks wait in the queue until pushing resumes.
        isRecording = false;
        IflyRecorder.getInstance().stopRecorder();
    }

    public void resumeRecording() {
        // Nothing was opened to record into when startRecording failed, so the recorder stays off.
        if (this.outputStream == null) {
            return;
        }
        // A fresh recognizer replaces the field, and the listener callbacks restart listening on
        // this new one.
        speechRecognizer = SpeechRecognizer.createRecognizer(appContext, null);
        IflyRecorder.getInstance().startRecoder(this);
        configureRecognizer();
        speechRecognizer.startListening(recognizerListener);
        isRecording = true;
        stopped = false;
    }


    @Override
    public void OnReceiveBytes(byte[] bytes, int length) {
        if (length > 0) {
            AppLogger.debug("---OnReceiveBytes---");
            AppLogger.info("length=" + length + ",data.length=" + bytes.length);
            // The queue gets its own copy of exactly length bytes, separate from the recorder's
            // array.
            byte[] buffer = new byte[length];
            //数据复制
            System.arraycopy(bytes, 0, buffer, 0, length);
            try {
                // Treats the data as 16-bit samples, so 640 bytes become 320 shorts; with an odd
                // length the last byte is not encoded.
                short[] in = toShortArray(bytes, length / 2);
                // The mono samples are passed as both left and right inputs, matching the single
                // channel given to LameUtil.init.
                int encodedSize = LameUtil.encode(in, in, in.length, mp3Buffer);
                this.outputStream.write(mp3Buffer, 0, encodedSize);
            } catch (IOException e) {
                AppLogger.error("IOException----");
                ThrowableExtension.printStackTrace(e);
            }
            if (bytes.length != 0) {
                audioQueue.add(buffer);
            }
        }
    }

    /**
     * Combines bytes little-endian: 0x34 followed by 0x12 gives 0x1234 = 4660, and 0xFF, 0xFF
     * gives 0xFFFF, which becomes -1 after the short cast.
     */
    private short[] toShortArray(byte[] data, int size) {
        short[] s = new short[size];
        for (int i = 0; i < s.length; i++) {
            int curByte = data[i * 2] & 0xFF;
            curByte |= (data[i * 2 + 1] & 0xFF) << 8;
            s[i] = (short) curByte;
        }

        return s;
    }

    private Runnable audioPushTask = new Runnable() {
        public void run() {
            // Runs on its own thread until stopped is set, polling every 5 ms whenever the queue
            // is empty or pushing is paused.
            while (!stopped) {
                if (isRecording) {
                    byte[] data = audioQueue.poll();
                    int endType = -1;
                    if (data == null) {
                        AppLogger.debug("no---no data");
                        try {
                            Thread.sleep(5);
                            continue;
                        } catch (InterruptedException e) {
                            AppLogger.error("InterruptedException----");
                            ThrowableExtension.printStackTrace(e);
                            continue;
                        }
                    }

                    // A non-negative VAD result forwards the chunk; a negative one ends the
                    // utterance by resetting the VAD, calling stopListening and pausing the loop
                    // until a listener callback sets isRecording again.
                    endType = vadEngine.vadCheck(data, data.length);
                    if (endType >= 0) {
                        AppLogger.debug("no----volume");
                        speechRecognizer.writeAudio(data, 0, data.length);

                        try {
                            // Waits 10 ms after each chunk written to the recognizer, which is the
                            // length of one 160-sample frame.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            AppLogger.error("InterruptedException----");
                            ThrowableExtension.printStackTrace(e);
                        }
                    } else {
                        AppLogger.debug("no----checked");
                        vadEngine.reset();
                        speechRecognizer.stopListening();
                        isRecording = false;
                    }
                } else {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        AppLogger.error("InterruptedException----");
                        ThrowableExtension.printStackTrace(e);
                    }

                }
            }
        }
    };

    private RecognizerListener recognizerListener = new RecognizerListener() {

        public void onBeginOfSpeech() {
            AppLogger.debug("onBeginOfSpeech");
        }

        public void onEndOfSpeech() {
            AppLogger.debug("onEndOfSpeech");
        }

        public void onResult(RecognizerResult arg0, boolean arg1) {
            String text = ResultTextParser.parse(arg0.getResultString());
            AppLogger.info("text===" + text);
            if (recognizedText == null) {
                recognizedText = text;
            } else {
                recognizedText += text;
            }
            // Scores the whole text gathered since the last reset, scaled to 0 to 100 and
            // truncated by the int cast, e.g. 0.856 gives 85.6 and is posted as 85.
            float score = StringSimilarity.similarity(referenceText, recognizedText) * 100;
            AppLogger.debug("score=" + score);
            EventBus.getDefault().post(new ScoreEvent((int) score));
            // On the last result of an utterance, listening is restarted and pushing re-enabled,
            // so recognition continues across utterances until stopRecording or cancelRecognition.
            if (arg1) {
                configureRecognizer();
                speechRecognizer.startListening(recognizerListener);
                isRecording = true;
            }
        }

        public void onVolumeChanged(int volume, byte[] arg1) {
            AppLogger.debug("volume:" + volume);
        }

        public void onEvent(int eventType, int info1, int info2, Bundle obj) {
        }

        public void onError(SpeechError error) {
            // Only error code 10118 restarts listening the same way as a final result; any other
            // error is logged and listening is not restarted.
            if (error.getErrorCode() == 10118) {
                configureRecognizer();
                speechRecognizer.startListening(recognizerListener);
                isRecording = true;
            } else {
                AppLogger.error(error.toString());
            }
        }
    };

    public void cancelRecognition() {
        // Cancels only while pushing is active; after the VAD has ended an utterance, isRecording
        // is false and this does nothing.
        if (speechRecognizer != null && isRecording) {
            speechRecognizer.cancel();
        }
    }


    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        // Holds "" until startRecording has run.
        return filePath;
    }
}
