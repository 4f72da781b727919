package de.zendefen.app.extensions;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CallRetryExt {

    public static final class NextCall extends Lambda<Response> implements kotlin.jvm.functions.Function0<Response> {

        final Ref.ObjectRef current;

        NextCall(Ref.ObjectRef current) {
            super(0);
            this.current = current;
        }

        // Moves the reference one step along the priorResponse() chain and returns the new value.
        @Override
        public final Response invoke() {
            Ref.ObjectRef ref = this.current;
            Response call = (Response) ref.element;
            // Each step replaces the held reference with priorResponse() of the current call, so repeated
            // invocations walk the chain until null.
            ref.element = call != null ? call.priorResponse() : null;
            return (Response) this.current.element;
        }
    }

    // Counts this call plus every call reachable through priorResponse().
    public static final int getRetryCount(Response $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$getRetryCount");
        Ref.ObjectRef current = new Ref.ObjectRef();
        current.element = $receiver;
        int count = 1;
        kotlin.jvm.functions.Function0 nextCall = new NextCall(current);
        // Starts at 1 for the receiver itself; a call whose priorResponse() is null yields 1, and one with a
        // single predecessor yields 2.
        while (((Response) nextCall.invoke()) != null) {
            count++;
        }
        return count;
    }
}
