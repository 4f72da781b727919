/*
 * Opens a connection to a URL and returns the response stream only on HTTP status 200; in every
 * other case it returns null.
 */
package de.zendefen.app.dal;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ConnectionHelper {

    /**
     * Time in milliseconds, used for both the connect timeout and the read timeout.
     */
    private final static int CONNECTION_TIMEOUT = 10000;

    public static InputStream openConnection(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setReadTimeout(CONNECTION_TIMEOUT);

            // This cast requires an http or https URL.
            HttpURLConnection httpConn = (HttpURLConnection) conn;

            int responseCode = httpConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return httpConn.getInputStream();
            }

            // Any other status, including other 2xx codes, closes the connection and yields null;
            // on 200 the caller owns the returned stream and must close it.
            httpConn.disconnect();
            return null;
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
