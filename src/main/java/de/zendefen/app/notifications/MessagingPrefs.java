/*
 * Stores messaging state in the private "PREFS_MESSAGING" preferences file: the push token, the
 * feed subscription settings as JSON, and a messaging-enabled flag. Each method opens that same
 * file, so all of them share one set of keys. Writes go through apply(), which commits
 * asynchronously.
 */
package de.zendefen.app.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import de.zendefen.app.dal.GsonFacade;
import de.zendefen.app.model.messaging.FeedSubscriptionSettings;

public class MessagingPrefs {

    public static String getAppToken(Context context){
        SharedPreferences prefs = context.getSharedPreferences("PREFS_MESSAGING", Context.MODE_PRIVATE);
        String savedValue = prefs.getString("APP_TOKEN", null);
        // With no stored token, fall back to the token Firebase currently holds; that value is
        // returned but not written back, and it can itself be null.
        if (savedValue == null){
            savedValue = FirebaseInstanceId.getInstance().getToken();
        }
        return savedValue;
    }

    public static void saveAppToken( Context context, String token){
        SharedPreferences prefs = context.getSharedPreferences("PREFS_MESSAGING", Context.MODE_PRIVATE);
        prefs.edit().putString("APP_TOKEN", token).apply();
    }

    public static void clearAppToken(Context context, String tokenToRemove){
        SharedPreferences prefs = context.getSharedPreferences("PREFS_MESSAGING", Context.MODE_PRIVATE);
        String currentToken = prefs.getString("APP_TOKEN", null);
        // Removes the stored token only when it equals the one given, so an outdated token cannot
        // erase a newer one; a null argument changes nothing.
        if (tokenToRemove != null && tokenToRemove.equals(currentToken)) {
            prefs.edit().remove("APP_TOKEN").apply();
        }
    }

    public static void saveSubscriptionSettings(Context context, FeedSubscriptionSettings record){
        SharedPreferences prefs = context.getSharedPreferences("PREFS_MESSAGING", Context.MODE_PRIVATE);
        Gson gson = GsonFacade.INSTANCE.createGson();
        prefs.edit().putString("SUBSCRIPTION_SETTINGS", gson.toJson(record)).apply();
    }

    public static boolean isMessagingEnabled(Context context){
        SharedPreferences prefs = context.getSharedPreferences("PREFS_MESSAGING", Context.MODE_PRIVATE);
        // Reads false until the flag has been written.
        return prefs.getBoolean("MESSAGING_ENABLED", false);
    }
}
