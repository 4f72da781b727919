package de.zendefen.app.dal.retrofit;

/**
 * Immutable snapshot of one progress report.
 */
public class ProgressUpdateEvent {

    private final long totalBytesRead;
    private final long contentLegth;
    private final boolean done;

    public ProgressUpdateEvent(long totalBytesRead, long contentLegth, boolean done) {
        this.totalBytesRead = totalBytesRead;
        this.contentLegth = contentLegth;
        this.done = done;
    }

    public long getContentLegth() {
        return contentLegth;
    }

    public float getProgress() {
        // Long integer division runs before the widening to float, so the percentage is truncated:
        // 512 of 1024 gives 50, 1023 of 1024 gives 99. A zero length throws ArithmeticException.
        return (100 * totalBytesRead) / contentLegth;
    }

    public long getTotalBytesRead() {
        return totalBytesRead;
    }

    public boolean isDone() {
        return done;
    }
}
