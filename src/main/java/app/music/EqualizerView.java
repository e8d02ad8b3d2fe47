package app.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import java.util.Random;

import theme.DialStyle;

// The music page's equalizer: a row of bars in the theme colour that jump while a song plays
// and rest low otherwise. The bars are drawn, not child views (the page empties it with
// removeAllViews on every rebuild).
public class EqualizerView extends RelativeLayout implements DialStyle {
  public static final int BARS = 9;
  public static final float REST_LEVEL = 0.1f;

  public String colorHex;  // theme colour, hex without '#'
  public Paint paint;
  public float[] levels = new float[BARS];
  public boolean playing;
  public final Random random = new Random();
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Runnable mover = new Runnable() {
    @Override
    public void run() {
      if (playing) {
        for (int i = 0; i < BARS; i++) {
          levels[i] = REST_LEVEL + random.nextFloat() * (1 - REST_LEVEL);
        }
        invalidate();
        handler.postDelayed(this, 150);
      }
    }
  };

  public EqualizerView(Context context) {
    super(context);
    setWillNotDraw(false);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    rest();
  }

  // Called by the player when a song starts, pauses or stops.
  public void setPlaying(boolean on) {
    playing = on;
    handler.removeCallbacks(mover);
    if (on) {
      handler.post(mover);
    } else {
      rest();
      invalidate();
    }
  }

  public void rest() {
    for (int i = 0; i < BARS; i++) {
      levels[i] = REST_LEVEL;
    }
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
    invalidate();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (colorHex == null) {
      colorHex = Launcher.instance.getThemeColor();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    ColorHelper.applyColor("#", colorHex, paint);
    int width = getWidth();
    int height = getHeight();
    // Bars and gaps of equal width across the view; each bar grows up from the bottom.
    float step = width / (float) (BARS * 2 - 1);
    float radius = step / 4;
    for (int i = 0; i < BARS; i++) {
      float left = i * step * 2;
      float top = height - levels[i] * height;
      canvas.drawRoundRect(left, top, left + step, height, radius, radius, paint);
    }
  }
}
