/*
 * Stand-in for Firebase Messaging's push message (Firebase is not served by any registry here): the message's
 * key/value data, taken from the extras of the bundle it is made from.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            // Keeps every key, unlike Firebase, which leaves its reserved google. and gcm. keys
            // out of the data.
            data.put(key, bundle.getString(key));
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
