package app.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;
import android.widget.LinearLayout;

import com.lwsipl.modernlauncher2.Launcher;

import java.util.ArrayList;

import app.model.ThemeConfig;

/**
 * Sizes and colours of one theme preview (LauncherPageAdapter kind 3 fills in the sizes) and the
 * factory of its icons, drawn in the style of theme.
 */
public class ThemePreviewBuilder {
    public Context context;
    public int unit, baseWidth, baseHeight;
    public int previewWidth, previewHeight, frameWidth, frameHeight, screenWidth, screenHeight;
    public int gridWidth, cellSize;
    // next index into colors for the grid icons
    public int colorIndex;
    public ArrayList colors;
    // the theme previewed
    public ThemeConfig theme;
    // the icon style applied now
    public ThemeConfig themeSource;
    // icons made so far, to take the theme's icon colours in turn
    int iconCount;

    /** Reads the Launcher: context, unit, its screen size and the applied icon style. */
    public void init() {
        Launcher launcher = Launcher.instance;
        context = launcher;
        unit = launcher.unit;
        baseWidth = launcher.screenWidth;
        baseHeight = launcher.screenHeight;
        themeSource = launcher.getIconStyle();
    }

    /** One sample app icon, size x size, for an app of colour appHex, styled by theme. */
    public View createIcon(int size, String appHex) {
        PreviewIcon icon = new PreviewIcon(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        String[] iconColors = theme.getIconColors();
        icon.appColor = Color.parseColor("#" + appHex);
        icon.lineColor = iconColors.length > 0
                ? Color.parseColor("#" + iconColors[iconCount % iconColors.length]) : icon.appColor;
        icon.ringColors = parse(theme.getGradientColors());
        icon.bgColors = theme.gradients.length > 1 ? parse(theme.gradients[1]) : new int[0];
        if (icon.bgColors.length == 0 && !theme.bgColor.isEmpty()) {
            icon.bgColors = new int[]{Color.parseColor("#" + theme.bgColor)};
        }
        icon.padding = size * theme.iconPadding / 100;
        iconCount++;
        return icon;
    }

    public static int[] parse(String[] hex) {
        int[] out = new int[hex.length];
        for (int i = 0; i < hex.length; i++) out[i] = Color.parseColor("#" + hex[i]);
        return out;
    }

    /**
     * Background (bgColors: one colour or a gradient, none if empty), then, inset by padding, a
     * neon ring in ringColors (none if empty) and a rounded square tinted with the app's colour
     * and outlined in lineColor.
     */
    public static class PreviewIcon extends View {
        public int appColor, lineColor, padding;
        public int[] ringColors, bgColors;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF rect = new RectF();

        public PreviewIcon(Context c) {
            super(c);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            float side = Math.min(w, h);
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            rect.set(side / 20, side / 20, side - side / 20, side - side / 20);
            if (bgColors.length == 1) {
                paint.setColor(bgColors[0]);
                canvas.drawRoundRect(rect, side / 4, side / 4, paint);
            } else if (bgColors.length > 1) {
                paint.setShader(new LinearGradient(0, 0, side, side, bgColors, null, Shader.TileMode.CLAMP));
                canvas.drawRoundRect(rect, side / 4, side / 4, paint);
                paint.setShader(null);
            }
            float inner = side - 2 * padding;
            float cx = side / 2, cy = side / 2;
            float stroke = Math.max(1, side / 18);
            if (ringColors.length > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke);
                if (ringColors.length == 1) {
                    paint.setColor(ringColors[0]);
                } else {
                    // the first colour again at the end closes the sweep without a seam
                    int[] sweep = java.util.Arrays.copyOf(ringColors, ringColors.length + 1);
                    sweep[ringColors.length] = ringColors[0];
                    paint.setShader(new SweepGradient(cx, cy, sweep, null));
                }
                canvas.drawCircle(cx, cy, inner / 2 - stroke, paint);
                paint.setShader(null);
            }
            float half = inner * 0.22F;
            rect.set(cx - half, cy - half, cx + half, cy + half);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(appColor);
            paint.setAlpha(90);
            canvas.drawRoundRect(rect, half / 2, half / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(lineColor);
            canvas.drawRoundRect(rect, half / 2, half / 2, paint);
        }
    }
}
