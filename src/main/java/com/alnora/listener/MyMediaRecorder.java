/*
 * Records the microphone into a file chosen beforehand, so that getMaxAmplitude can be polled
 * while recording. The order of calls is: setMyRecAudioFile, startRecorder, any number of
 * getMaxAmplitude calls, then delete. delete stops the recording, releases the recorder and
 * removes the file.
 */
package com.alnora.listener;

import android.media.MediaRecorder;

import com.alnora.util.LogUtil;

import java.io.File;

/**
 * 麦克风录音，提供最大振幅给分贝测试
 */
public class MyMediaRecorder {
    /**
     * Non-null only between a successful start and release. getMaxAmplitude and delete test it to
     * tell whether recording is live.
     */
    private MediaRecorder mMediaRecorder;
    private File myRecAudioFile;

    public void setMyRecAudioFile(File myRecAudioFile) {
        this.myRecAudioFile = myRecAudioFile;
    }

    /**
     * 开始录音到 setMyRecAudioFile 的文件，成功返回 true
     */
    public boolean startRecorder() {
        if (myRecAudioFile == null) {
            return false;
        }
        try {
            // The setup calls follow the order MediaRecorder requires: source, output format,
            // encoder, output file, prepare, then start.
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            return true;
        } catch (Exception e) {
            LogUtil.e("录音启动失败: " + e);
            // Releasing on failure sets the field back to null, so later getMaxAmplitude calls
            // return 0 and delete only removes the file.
            release();
            return false;
        }
    }

    /**
     * 上次调用以来的最大振幅，未录音时为 0
     */
    public float getMaxAmplitude() {
        if (mMediaRecorder == null) {
            return 0;
        }
        try {
            // The int peak is widened to float. A recorder in a bad state throws, and that case is
            // reported as 0.
            return mMediaRecorder.getMaxAmplitude();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 停止录音并删除录音文件
     */
    public void delete() {
        if (mMediaRecorder != null) {
            try {
                // stop can throw, for example when no audio was captured. The error is only
                // logged, so release and the file deletion still run.
                mMediaRecorder.stop();
            } catch (Exception e) {
                LogUtil.e("录音停止失败: " + e);
            }
            release();
        }
        if (myRecAudioFile != null && myRecAudioFile.exists()) {
            myRecAudioFile.delete();
        }
    }

    private void release() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
}
