package app.core;

import android.graphics.Typeface;

import app.model.ThemeConfig;

/**
 * Placement and look of one app view (WidgetPanelBuilder.createMetrics fills it for
 * LauncherActions.createAppView); the dial background DashedCircleView reads its size and colours.
 */
public class ScreenMetrics {
    // Box of the app view in px; DashedCircleView draws in a width x width square.
    public int width;
    public int height;
    public int padding;
    // Icon size inside the box, in percent of width and height.
    public int iconWidthPercent;
    public int iconHeightPercent;
    public int widthPercent;
    public int heightPercent;
    public int sizePercent;
    public int x;
    public int y;
    public ThemeConfig iconStyle;
    public String textColor;
    // 6-digit hex without '#'.
    public String themeColor;
    public Typeface typeface;
    public boolean showLabel;
    public boolean clickable;
    public boolean longClickable;
    // RelativeLayout rules (e.g. 14, 12) for the app view's layout params.
    public int[] layoutRules;
    // Dial background: gap between rim and icon in percent of width, rim stroke in px, centre
    // dot radius in percent of width.
    public int gapPercent;
    public int borderWidth;
    public int dotPercent;
}
