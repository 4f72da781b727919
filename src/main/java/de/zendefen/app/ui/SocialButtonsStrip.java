/*
 * A strip holding a single share button built in code. Tapping the button sends the stored url as
 * plain text through the system chooser.
 */
package de.zendefen.app.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A strip with a share button that offers the item's link to other apps.
 */
public class SocialButtonsStrip extends LinearLayout {
    /**
     * This is null until setUrl is called. share reads it at tap time, so a later setUrl changes
     * what gets shared.
     */
    private String url;

    public SocialButtonsStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageButton btnShare = new ImageButton(context);
        btnShare.setImageResource(android.R.drawable.ic_menu_share);
        btnShare.setOnClickListener(v -> share());
        addView(btnShare);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // With a null title, createChooser shows the system's default prompt.
        getContext().startActivity(Intent.createChooser(intent, null));
    }
}
