/*
 * Turns a CompoundButton on in two steps, enabling it and then setting it checked, after rejecting
 * a null receiver.
 */
package de.zendefen.app.extensions;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExt {
    public static final void enableAndCheck(CompoundButton compoundButton) {
        Intrinsics.checkNotNullParameter(compoundButton, "$this$enableAndCheck");
        compoundButton.setEnabled(true);
        compoundButton.setChecked(true);
    }
}
