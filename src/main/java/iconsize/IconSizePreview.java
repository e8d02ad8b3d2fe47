package iconsize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import common.CaptionedPreview;

/**
 * One app icon at the icon-size setting (percent, default 100) as the app list draws it
 * (7 launcher units at 100 %, 140 px on a 1080 px screen), centred over the top previewHeight px,
 * with the percentage below. Reads the setting on every draw.
 */
public class IconSizePreview extends CaptionedPreview {
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconSizePreview(Context c, int w, int h, int previewH) {
        super(c, w, previewH);
        iconPaint.setColor(0xCCFFFFFF);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public int getPercent() {
        return Launcher.instance.prefs.getInt(R.string.pref_key__icon_size, 100);
    }

    /** The icon's side in px, as AppListController sizes it (before its cell limit). */
    public int getIconSize() {
        return Launcher.instance.unit * 7 * getPercent() / 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getIconSize();
        float cx = previewWidth / 2f;
        float cy = (previewHeight - captionHeight) / 2f;
        float half = size / 2f;
        // a rounded square with a ring inside, the shape of an app icon
        canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, half / 3, half / 3, iconPaint);
        ringPaint.setStrokeWidth(Math.max(1, size / 20f));
        canvas.drawCircle(cx, cy, half / 2, ringPaint);
        drawCaption(canvas, getPercent() + " %");
    }
}
