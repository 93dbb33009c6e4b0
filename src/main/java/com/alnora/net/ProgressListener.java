package com.alnora.net;

public interface ProgressListener {
    /**
     *  进度百分比
     * @param progress
     */
    void onProgress(int progress);
}
