/*
 * Immutable value carrying one download-progress report: bytes read so far, total length and
 * whether reading has finished.
 */
package de.zendefen.app.dal.retrofit;

public class ProgressUpdateEvent {

    private final long totalBytesRead;
    private final long contentLength;
    private final boolean done;

    public ProgressUpdateEvent(long totalBytesRead, long contentLength, boolean done) {
        this.totalBytesRead = totalBytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getContentLength() {
        return contentLength;
    }

    public float getProgress() {
        // Uses whole-number long arithmetic before widening to float, so fractions are dropped:
        // 512 of 2048 bytes gives 51200 / 2048 = 25.
        return (100 * totalBytesRead) / contentLength;
    }

    public long getTotalBytesRead() {
        return totalBytesRead;
    }

    public boolean isDone() {
        return done;
    }
}
