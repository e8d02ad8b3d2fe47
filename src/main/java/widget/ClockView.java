/*
 * Draws an analog clock: a white disc, three hands whose angles come from getHandAngles on each
 * redraw, and a frame of eight corner strokes plus a ring in the hex color. Geometry, paint and
 * the hour, minute and second formats are public fields read as they stand; the class itself sets
 * only color, the attach flags, handler and ticker. Attaching runs a RefreshTask at once, and
 * setColorHex repaints only while attached.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import theme.DialStyle;

public final class ClockView extends RelativeLayout implements DialStyle {
    public ClockView(Context context) {
        super(context);
    }

    public int secondTickInset;
    public int secondHandLength;
    public int minuteTickInset;
    public int minuteHandLength;
    public int hourTickInset;
    public int hourHandLength;
    public float[] angles;
    public double angleRadians;
    public float endX;

    public float touchX;
    public String color;

    @Override
    public void setColorHex(String color) {
        // Stored even while detached, so the first onDraw after attaching picks it up.
        this.color = color;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }


    @Override
    public void refresh() {

    }

    public Handler handler;
    public RefreshTask ticker;
    public boolean detached;

    /**
     * Returns degrees, or all zeros while any format is unset. [0] = seconds * 6, [1] = minutes
     * * 6 + seconds / 10, [2] = hours * 30 + minutes / 2. 15 s, 20 min and 3 h give 90, 121.5, 100.
     */
    public float[] getHandAngles() {
        Date now = Calendar.getInstance().getTime();
        float[] result = new float[3];
        // If any of the three formats is unset, the zero-filled array comes back and all hands use
        // 0 degrees.
        if ((this.hourFormat == null) || (this.minuteFormat == null) || (this.secondFormat == null)) {
            return result;
        } else {
            // Each format must print a plain integer, or parseInt throws NumberFormatException.
            int seconds = Integer.parseInt(this.secondFormat.format(now));
            int minutes = Integer.parseInt(this.minuteFormat.format(now));
            int hours = Integer.parseInt(this.hourFormat.format(now));

            result[0] = seconds * 6;
            result[1] = minutes * 6 + (0.1f) * seconds;
            result[2] = (hours * 6) * 5 + minutes * (0.5f);
        }
        return result;
    }

    public boolean attached;

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        attached = true;
        handler = new Handler();
        ticker = new RefreshTask(this, 17);
        // Runs the task directly instead of posting it, so the first tick happens during attach.
        ticker.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        attached = false;
    }

    public int centerX;
    public int radius;
    public int centerY;
    public Paint paint;
    public SimpleDateFormat hourFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat secondFormat;
    public int faceRadius;
    public int strokeBase;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        angles = getHandAngles();

        angles = getHandAngles();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth((strokeBase * 2) + (strokeBase / 2));
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStrokeWidth(6);
        // Degrees become radians via pi * (180 - deg) / 180. For example, 180 degrees gives 0, so
        // sin is 0, cos is 1 and the second line ends at (centerX, centerY - hourHandLength).
        angleRadians = Math.PI * (180 - angles[2]) / 180;
        // Each hand is drawn twice from the centre: first to a point ColorHelper computes for
        // faceRadius minus the tick inset, then to a point handLength out using the sin/cos
        // formula.
        endX = (float) ColorHelper.handEndX(angleRadians, faceRadius - hourTickInset, centerX);
        float endY = (float) ColorHelper.handEndY(angleRadians, faceRadius - hourTickInset, centerY);
        canvas.drawLine(centerX, centerY, endX, endY, paint);
        angleRadians = Math.PI * (180 - angles[2]) / 180;
        endX = (float) (centerX - (hourHandLength * Math.sin(angleRadians)));
        endY = (float) (centerY - (hourHandLength * Math.cos(angleRadians)));
        canvas.drawLine(centerX, centerY, endX, endY, paint);

        // Strokes narrow from 6 px for the hour hand to 4 px for the minute hand and 3 px for the
        // second hand.
        paint.setStrokeWidth(4);
        angleRadians = Math.PI * (180 - angles[1]) / 180;
        endX = (float) ColorHelper.handEndX(angleRadians, faceRadius - minuteTickInset, centerX);
        endY = (float) ColorHelper.handEndY(angleRadians, faceRadius - minuteTickInset, centerY);
        canvas.drawLine(centerX, centerY, endX, endY, paint);
        angleRadians = Math.PI * (180 - angles[1]) / 180;
        endX = (float) (centerX - (minuteHandLength * Math.sin(angleRadians)));
        endY = (float) (centerY - (minuteHandLength * Math.cos(angleRadians)));
        canvas.drawLine(centerX, centerY, endX, endY, paint);

        paint.setStrokeWidth(3);
        angleRadians = Math.PI * (180 - angles[0]) / 180;
        endX = (float) ColorHelper.handEndX(angleRadians, faceRadius - secondTickInset, centerX);
        endY = (float) ColorHelper.handEndY(angleRadians, faceRadius - secondTickInset, centerY);
        canvas.drawLine(centerX, centerY, endX, endY, paint);
        angleRadians = Math.PI * (180 - angles[0]) / 180;
        endX = (float) (centerX - (secondHandLength * Math.sin(angleRadians)));
        endY = (float) (centerY - (secondHandLength * Math.cos(angleRadians)));
        canvas.drawLine(centerX, centerY, endX, endY, paint);

        // Frame color is read here as hex without '#', the same rule as setColorHex.
        paint.setStrokeWidth(radius / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + color));
        // Eight segments, each three radius units long and inset by radius from the edges. With
        // radius 10, centerX 100 and centerY 100, the top-left one runs from (10, 90) to (40, 90)
        // and its mirror from (190, 90) to (160, 90); the last four are the vertical counterparts
        // at centerX plus or minus radius.
        canvas.drawLine(radius, centerY - radius, radius * 4, centerY - radius, paint);
        canvas.drawLine(radius, centerY + radius, radius * 4, centerY + radius, paint);
        canvas.drawLine(centerX * 2 - radius, centerY - radius, centerX * 2 - radius * 4, centerY - radius, paint);
        canvas.drawLine(centerX * 2 - radius, centerY + radius, centerX * 2 - radius * 4, centerY + radius, paint);
        canvas.drawLine(centerX - radius, radius, centerX - radius, radius * 4, paint);
        canvas.drawLine(centerX + radius, radius, centerX + radius, radius * 4, paint);
        canvas.drawLine(centerX - radius, centerY * 2 - radius, centerX - radius, centerY * 2 - radius * 4, paint);
        canvas.drawLine(centerX + radius, centerY * 2 - radius, centerX + radius, centerY * 2 - radius * 4, paint);

        // The ring reaches to within radius of the left and right edges and uses the frame stroke.
        canvas.drawCircle(centerX, centerY, centerX - radius, paint);
    }
}
