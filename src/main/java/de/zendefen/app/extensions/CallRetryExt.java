package de.zendefen.app.extensions;

import e.c0;

import kotlin.g0.d.l;
import kotlin.g0.d.m;
import kotlin.g0.d.w;

public final class CallRetryExt {

    public static final class NextCall extends m implements kotlin.g0.c.a<c0> {

        final w current;

        NextCall(w current) {
            super(0);
            this.current = current;
        }

        // Moves the reference one step along the d0() chain and returns the new value.
        @Override
        public final c0 invoke() {
            w ref = this.current;
            c0 call = (c0) ref.f;
            // Each step replaces the held reference with d0() of the current call, so repeated
            // invocations walk the chain until null.
            ref.f = call != null ? call.d0() : null;
            return (c0) this.current.f;
        }
    }

    // Counts this call plus every call reachable through d0().
    public static final int getRetryCount(c0 $receiver) {
        l.e($receiver, "$this$getRetryCount");
        w current = new w();
        current.f = $receiver;
        int count = 1;
        kotlin.g0.c.a nextCall = new NextCall(current);
        // Starts at 1 for the receiver itself; a call whose d0() is null yields 1, and one with a
        // single predecessor yields 2.
        while (((c0) nextCall.invoke()) != null) {
            count++;
        }
        return count;
    }
}
