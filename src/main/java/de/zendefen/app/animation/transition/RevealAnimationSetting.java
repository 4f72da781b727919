/*
 * Stores the center point and the width and height of a circular reveal, and lets them travel
 * inside a Parcel. RevealAnimations uses the center as the circle's origin and the diagonal of
 * width and height as its full radius, so width 300 and height 400 give a radius of 500.
 */
package de.zendefen.app.animation.transition;

import android.os.Parcel;
import android.os.Parcelable;

public class RevealAnimationSetting implements Parcelable {

    private int centerX;
    private int centerY;
    private int width;
    private int height;

    public RevealAnimationSetting(int centerX, int centerY, int width, int height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getHeight() { return height; }

    public int getWidth() { return width; }

    /**
     * Parcelable requires this static CREATOR, which rebuilds instances through the Parcel
     * constructor below.
     */
    public static final Creator<RevealAnimationSetting> CREATOR = new Creator<RevealAnimationSetting>() {
        @Override
        public RevealAnimationSetting createFromParcel(Parcel in) {
            return new RevealAnimationSetting(in);
        }

        @Override
        public RevealAnimationSetting[] newArray(int size) {
            return new RevealAnimationSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor: centerX, centerY,
     * width, height.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(centerX);
        out.writeInt(centerY);
        out.writeInt(width);
        out.writeInt(height);
    }

    protected RevealAnimationSetting(Parcel in) {
        centerX = in.readInt();
        centerY = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }
}
