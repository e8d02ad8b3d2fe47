package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.DialStyle;

/**
 * The map widget on the home page: a folded map with a pin on it, in the theme colour. It sets
 * its own WidgetTouchAction (kind 0), so a tap opens maps or the app chosen for it, and a long
 * press lets the user choose that app.
 */
public final class ThemedShapeView extends RelativeLayout implements DialStyle {
    public String colorHex;
    public final int width;
    public final int height;
    public final Paint paint;
    public final Path path;
    // x of the last press, written by WidgetTouchAction for its hit test.
    public float touchX;

    public ThemedShapeView(Context context, int width, int height, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        setWillNotDraw(false);
        setOnTouchListener(new WidgetTouchAction(this, context, width, height, 0));
    }

    @Override
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For the home page's 420x210: unit 21, map panels 84 wide from x 84 to 336, y 84 to 189;
        // pin head radius 52.5 at (210, 73.5), tip at y 147.
        int unit = height / 10;
        int panel = width / 5;
        int left = width / 2 - panel * 3 / 2;
        int top = unit * 4;
        int mapHeight = height / 2;
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3f);
        paint.setStrokeJoin(Paint.Join.ROUND);

        // Folded map: three panels whose upper corners alternate by one unit.
        Path p = path;
        p.reset();
        p.moveTo(left, top + unit);
        p.lineTo(left + panel, top);
        p.lineTo(left + panel * 2, top + unit);
        p.lineTo(left + panel * 3, top);
        p.lineTo(left + panel * 3, top + mapHeight - unit);
        p.lineTo(left + panel * 2, top + mapHeight);
        p.lineTo(left + panel, top + mapHeight - unit);
        p.lineTo(left, top + mapHeight);
        p.close();
        p.moveTo(left + panel, top);
        p.lineTo(left + panel, top + mapHeight - unit);
        p.moveTo(left + panel * 2, top + unit);
        p.lineTo(left + panel * 2, top + mapHeight);
        canvas.drawPath(p, paint);

        // Pin: a round head and the two tangents from it down to the tip.
        float radius = unit * 5 / 2f;
        float cx = width / 2f;
        float cy = unit + radius;
        float tip = unit * 7;
        float down = radius * radius / (tip - cy);
        float side = (float) Math.sqrt(radius * radius - down * down);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius, paint);
        p.reset();
        p.moveTo(cx - side, cy + down);
        p.lineTo(cx, tip);
        p.lineTo(cx + side, cy + down);
        p.close();
        canvas.drawPath(p, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius / 2.5f, paint);
    }
}
