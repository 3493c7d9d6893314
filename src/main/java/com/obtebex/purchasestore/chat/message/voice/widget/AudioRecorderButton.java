/*
 * Drives a MediaRecorder from the button's own touch events: a press starts an AMR narrowband
 * recording into a new file in the app cache directory, and a release or cancel stops it. The
 * recorder, file path and start time are fields that start() writes and stop() reads. stop()
 * returns at once unless start() left a live recorder, so a failed start produces no callback. The
 * caption switches between its two texts to match the state.
 */
package com.obtebex.purchasestore.chat.message.voice.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

/**
 * Hold-to-talk button: records while pressed and, on release, hands the length in seconds and the
 * recorded file to the listener.
 */
public class AudioRecorderButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        /**
         * seconds is wall-clock time from a successful start to the stop, e.g. 3,250 ms gives
         * 3.25f.
         */
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                setText("松开 结束");
                // Consuming ACTION_DOWN is what makes this view receive the UP or CANCEL of the
                // same gesture.
                return true;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so a gesture taken over by a parent still ends the
            // recording and reports it.
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                stop();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void start() {
        // The millisecond timestamp gives each press its own file; nothing in this class deletes
        // old ones.
        filePath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // The clock starts only once recorder.start() has returned without error.
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            // The recorder is released and nulled, so the next stop() returns early and the
            // listener is not called.
            if (recorder != null) recorder.release();
            recorder = null;
        }
    }

    private void stop() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        // Called only when a listener is set, e.g. a start at 1,000 ms and a stop at 4,500 ms
        // gives 3.5f.
        if (listener != null) listener.onFinish((System.currentTimeMillis() - startTime) / 1000f, filePath);
    }
}
