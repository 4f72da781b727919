package de.zendefen.app.extensions;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CallRetryExt {

    // Counts this call plus every call reachable through priorResponse().
    public static final int getRetryCount(Response response) {
        Intrinsics.checkNotNullParameter(response, "$this$getRetryCount");
        Response current = response;
        int count = 1;
        // Starts at 1 for the receiver itself; a call whose priorResponse() is null yields 1, and one with a
        // single predecessor yields 2.
        while ((current = current.priorResponse()) != null) {
            count++;
        }
        return count;
    }
}
