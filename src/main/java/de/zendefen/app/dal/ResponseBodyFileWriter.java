/*
 * Streams a response body into a named file under the app's external files directory and reports
 * success as a boolean. Reading and writing go through a 4096-byte buffer, and progress is logged
 * after each chunk.
 */
package de.zendefen.app.dal;

import android.content.Context;
import android.util.Log;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ResponseBodyFileWriter {
    private static final String TAG = "ResponseBodyFileWriter";
    private Context ctx;

    public ResponseBodyFileWriter(Context ctx) {
        this.ctx = ctx;
    }

    public boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {
        try {
            // Any existing file with the same name is overwritten.
            File file = new File(ctx.getExternalFilesDir(null) + File.separator + fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                // contentLength can be -1 when the size is unknown; the value is used only in the
                // log line.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                // The finally block still closes both streams before this value is returned; if
                // closing throws, the outer catch turns the result into false.
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }

    }
}
