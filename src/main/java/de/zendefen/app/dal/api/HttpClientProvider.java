package de.zendefen.app.dal.api;

import e.y;

/**
 * Holds one shared client for the whole process; getClient returns null until setClient has been
 * called.
 */
public class HttpClientProvider {
    private static y httpClient;

    public static y getClient() {
        return httpClient;
    }

    public static void setClient(y httpClient) {
        HttpClientProvider.httpClient = httpClient;
    }
}
