/*
 * Wraps an OkHttp response body so that each read of its bytes reports a running byte total to a
 * listener. The first call to source() builds a buffered source around a forwarding source that
 * counts bytes as the caller pulls them. Length and media type pass straight through from the
 * wrapped body. Progress is reported only while the body is consumed, so a body that is never read
 * reports nothing.
 */
package de.zendefen.app.dal.retrofit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Built lazily and cached, so repeated source() calls share one buffer and one byte
            // counter; building a new one per call would restart the count at zero.
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Fires on every read, including the final one returning -1, which is the only
                // call with done set to true; the length may be -1 when unknown.
                listener.updateRetrofitProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        void updateRetrofitProgress(long totalBytesRead, long contentLength, boolean done);
    }

}
