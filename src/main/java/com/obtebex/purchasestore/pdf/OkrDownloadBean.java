package com.obtebex.purchasestore.pdf;

/**
 * Progress of a running download: percent done, bytes read so far and the total length.
 */
public class OkrDownloadBean {

    private long progress;
    private long downloadLength;
    private long totalLength;

    public OkrDownloadBean(long progress, long downloadLength, long totalLength) {
        this.progress = progress;
        this.downloadLength = downloadLength;
        this.totalLength = totalLength;
    }

    public long getProgress() {
        return progress;
    }
}
