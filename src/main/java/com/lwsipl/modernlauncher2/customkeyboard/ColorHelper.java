package com.lwsipl.modernlauncher2.customkeyboard;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

/**
 * Colour, paint and polar helpers shared by the widgets. Colours are 6-digit hex strings without
 * '#'; the prefix is "#" or "#" plus an alpha byte, e.g. "#80" + "00ff00" is half-transparent green.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    /** Sets the paint to prefix + hex, e.g. ("#99", "ff0000") gives 0x99ff0000. */
    public static void applyColor(CharSequence prefix, String hex, Paint paint) {
        paint.setColor(colorFilter(prefix, hex));
    }

    /** The colour prefix + hex as an int, e.g. for Drawable.setColorFilter. */
    public static int colorFilter(CharSequence prefix, String hex) {
        return Color.parseColor(prefix.toString() + hex);
    }

    /** Sets the paint style and returns a builder holding prefix, to be passed to applyColor. */
    public static StringBuilder applyStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    public static void setLayoutSize(int width, int height, RelativeLayout view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    /** x of the point at angle (radians, 0 = three o'clock) and distance r from centerX. */
    public static double polarX(double angle, double r, double centerX) {
        return centerX + r * Math.cos(angle);
    }

    public static double polarY(double angle, double r, double centerY) {
        return centerY + r * Math.sin(angle);
    }

    /**
     * End of a clock hand of the given length at (centerX + L*sin, centerY + L*cos); ClockView
     * passes PI * (180 - degrees) / 180, so 0 degrees points to twelve and 90 to three o'clock,
     * opposite the short tail it draws inline at (centerX - L*sin, centerY - L*cos).
     */
    public static double handEndX(double angle, double length, double centerX) {
        return centerX + length * Math.sin(angle);
    }

    public static double handEndY(double angle, double length, double centerY) {
        return centerY + length * Math.cos(angle);
    }
}
