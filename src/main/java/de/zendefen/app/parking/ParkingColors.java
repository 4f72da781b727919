/*
 * Keeps the accept and deny colors in static fields shared by all parking rows; both read 0 until
 * set, and the last setter call wins.
 */
package de.zendefen.app.parking;

public final class ParkingColors {
    private static int denyColor;
    private static int acceptColor;

    public static final int getAcceptColor() {
        return acceptColor;
    }

    public static final int getDenyColor() {
        return denyColor;
    }

    public static final void setAcceptColor(int color) {
        acceptColor = color;
    }

    public static final void setDenyColor(int color) {
        denyColor = color;
    }
}
