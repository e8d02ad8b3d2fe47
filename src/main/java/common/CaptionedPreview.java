package common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lwsipl.modernlauncher2.Launcher;

/**
 * A settings item's drawing (GridPreview, IconSizePreview): it keeps to the top previewHeight px
 * of a previewWidth wide view, whose bottom eighth holds a white caption.
 */
public abstract class CaptionedPreview extends View {
    public final int previewWidth;
    public final int previewHeight;
    public final int captionHeight;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected CaptionedPreview(Context c, int w, int previewH) {
        super(c);
        previewWidth = w;
        previewHeight = previewH;
        captionHeight = previewH / 8;
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Launcher.instance.getAppTypeface());
    }

    /** The caption, centred in the bottom eighth. */
    protected void drawCaption(Canvas canvas, String text) {
        textPaint.setTextSize(captionHeight / 2f);
        canvas.drawText(text, previewWidth / 2f, previewHeight - captionHeight / 3f, textPaint);
    }
}
