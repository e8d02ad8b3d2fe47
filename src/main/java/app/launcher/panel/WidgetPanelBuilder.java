/*
 * Builds the launcher panel, a view tree whose sizes and positions are all fractions of
 * Launcher.instance's screen width and height, its spacing, and its theme color, typeface and icon
 * style. The constructor first writes icon and app-name defaults into the preference store.
 * buildPanel then creates a root layout and a full-screen frame inside it, and nests the status,
 * clock, ring, indicator, battery, calendar and dock views beneath them. Most of these views go to
 * Launcher.themeRegistry through register or one of its named slots. Dock slots get an app view
 * only where LauncherActions reports an app at that index, sized through createMetrics.
 * Launcher.instance must be set before the builder is created, because a field initializer already
 * reads from it.
 */
package app.launcher.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import core.AppSettings;
import core.LauncherActions;
import app.core.PreferenceReader;
import app.core.PreferenceWriter;
import app.core.ScreenMetrics;
import app.graphics.PathIconView;
import app.music.PlayerHolder;
import app.pager.TouchHandler;
import app.ui.DialView;
import app.ui.PulseCircleView;
import app.ui.SpinnerRingView;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;
import app.widget.WidgetTouchAction;
import widget.BatteryView;
import widget.CalendarView;
import widget.ClockView;
import widget.ClockView2;
import widget.LetterGIconView;
import widget.OutlineShapeView;
import widget.PathIndicatorView;
import widget.ShapeIconWidget;
import widget.SpinnerView2;
import widget.StatusWidget;
import widget.WidgetTouchHandler;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;
import com.lwsipl.modernlauncher2.customkeyboard.CustomKeyboardView1;
import com.lwsipl.modernlauncher2.customkeyboard.CustomKeyboardView2;

import java.util.List;

public final class WidgetPanelBuilder {

    public final Context context;
    public final PreferenceWriter prefStore;

    public final String[] colorPalette = {
            "00000000",
            "ffffff",
            "00FF00"
    };
    public final String[][] colorPairs = {
            { "00000000", "ff0000" }
    };
    public final float alphaStep = 0.1f;
    public final String themeListType = "THEME_APP_LIST_TYPE_SIDE";
    public final int pageCount = 4;
    public final int widgetPageId = 2;
    public final int appListPageId = 3;
    public final int musicPageId = 1;
    public final int emptyPageId = 3;
    public final String accentHex = "00FF00";

    {
        // Null check on the shared settings.
        AppSettings.getInstance().settings.getClass();
    }

    public final String fontPath = "fonts/Alata-Regular.ttf";
    public final String textHex = "FFFFFF";
    public final int textSize = 12;
    public final int defaultTint = -1;
    public final int gapSize = 15;
    public final int marginSize = 20;
    public final int maxWidth = 100;
    public final int maxHeight = 100;
    public final int minSize = 55;
    public final int cellSize = 55;
    public final int radius = 100;
    public final int strokeWidth = 3;
    public final String highlightHex = "00FF00";
    /**
     * Field initializers run before the constructor body, so Launcher.instance must be non-null
     * when the builder is constructed, or this line throws NullPointerException.
     */
    public final String iconPackName = Launcher.instance.getIconPackName();
    public final int animSpeed = 2;
    public RelativeLayout root;
    public ShapeIconWidget frame;
    public PlayerHolder playerHolder;

    /**
     * Stores the first argument as the context and the writer as prefStore. It then writes the app
     * name, the icon pack filter name, and the white and line icon color flags and colors into
     * preferences. Each construction writes these values again, replacing whatever the keys held.
     */
    public WidgetPanelBuilder(Launcher launcher, Launcher context, PreferenceWriter preferenceWriter) {
        this.context = launcher;
        this.prefStore = preferenceWriter;
        preferenceWriter.putString(R.string.pref_key__app_name, launcher.getString(R.string.app_name));
        preferenceWriter.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        preferenceWriter.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        preferenceWriter.putColorHex(R.string.pref_key__white_icon_color, "ffffff");
        preferenceWriter.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        preferenceWriter.putColorHex(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Builds a fresh view tree on each call and returns root; root and frame are reassigned, so an
     * earlier tree is no longer referenced from this builder. Each widget follows one pattern:
     * blank its string fields, fill sizes and paints only when its dimensions are non-zero, set
     * layout params, rules and offsets, add it to its parent, and hand it to
     * Launcher.themeRegistry. Children use their parent's origin, so each setX and setY below is
     * relative to the view it is added to.
     */
    public final RelativeLayout buildPanel() {
        Context ctx = this.context;

        this.root = new RelativeLayout(ctx);
        this.root.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The keyboard views get the theme color before any panel view exists, and color holds
        // that same value for every widget below.
        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());
        String color = Launcher.instance.getThemeColor();
        int screenWidth = Launcher.instance.screenWidth;
        int screenHeight = Launcher.instance.screenHeight;
        ShapeIconWidget frameWidget = new ShapeIconWidget(ctx);
        frameWidget.attached = false;
        frameWidget.width = screenWidth;
        frameWidget.height = screenHeight;
        frameWidget.colorHex = color;
        frameWidget.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frameWidget.path = new Path();
        frameWidget.bounds = new RectF();
        frameWidget.setOnTouchListener(new TouchHandler(frameWidget, ctx, 4));
        // For a 1080 by 1920 screen, unit is 1080 / 35 = 30 and edge is 10, giving centerX 1070,
        // left 10 and centerY 10. Because minSide takes the smaller side, radius is 1080 / 6 =
        // 180.
        int unit = frameWidget.unit = screenWidth / 35;
        frameWidget.minSide = 0;
        // minSide keeps the shorter screen side, so in landscape the height is used and radius
        // stays the same fraction of the short side whichever way the screen is held.
        if (screenHeight < screenWidth) frameWidget.minSide = screenHeight; else frameWidget.minSide = screenWidth;
        int edge = unit / 3;
        frameWidget.centerX = screenWidth - edge;
        frameWidget.left = edge;
        frameWidget.centerY = edge;
        frameWidget.radius = frameWidget.minSide / 6;
        this.frame = frameWidget;
        // The frame's layout width is the screen width and its height fills root, while its own
        // width and height fields were set to both screen dimensions above.
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.frame.setLayoutParams(frameParams);
        this.frame.setBackgroundColor(Color.TRANSPARENT);
        this.root.addView(this.frame);
        // Dereferences Launcher.instance so that a missing launcher fails here with
        // NullPointerException; themeRegistry itself is reached statically.
        Launcher.instance.getClass();
        Launcher.themeRegistry.register(this.frame);
        // The worked numbers in this method assume a 1080 by 1920 screen with spacing 10.
        int spacing = Launcher.instance.spacing;
        // statusW is a third of the width plus two spacings, 360 + 20 = 380 px, and statusH is a
        // third of the height, 640 px.
        int statusW = screenWidth / 3 + 2 * spacing;
        int statusH = screenHeight / 3;
        Typeface typeface = Launcher.instance.getThemeTypeface();
        StatusWidget statusWidget = new StatusWidget(ctx);
        statusWidget.colorHex = "";
        statusWidget.firstLabel = "";
        statusWidget.secondLabel = "";
        statusWidget.thirdLabel = "";
        statusWidget.firstStatus = "";
        statusWidget.secondStatus = "";
        statusWidget.thirdStatus = "";
        statusWidget.onText = "";
        statusWidget.offText = "";
        statusWidget.attached = false;
        statusWidget.context = ctx;
        statusWidget.labelTypeface = typeface;
        // Sizes, paints and labels are set only if at least one dimension is non-zero. When both
        // are zero, the label fields keep the empty strings assigned above and this block creates
        // no paints or path.
        if (statusW != 0 || statusH != 0) {
            statusWidget.width = statusW;
            statusWidget.height = statusH;
            // With statusW 380, unit is 10 and margin 126. The text size is three units less a
            // third of a unit, 30 - 3 = 27.
            statusWidget.unit = statusW / 35;
            statusWidget.colorHex = color;
            statusWidget.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            statusWidget.path = new Path();
            statusWidget.margin = statusW / 3;
            (statusWidget.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextAlign(Paint.Align.CENTER);
            statusWidget.textPaint.setColor(Color.WHITE);
            statusWidget.textPaint.setTypeface(statusWidget.labelTypeface);
            Paint labelPaint = statusWidget.textPaint;
            int labelUnit = statusWidget.unit;
            labelPaint.setTextSize(labelUnit * 3 - labelUnit / 3);
            statusWidget.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            statusWidget.onText = ctx.getResources().getString(R.string.on);
            statusWidget.offText = ctx.getResources().getString(R.string.off);
            statusWidget.firstLabel = ctx.getResources().getString(R.string.wifi);
            statusWidget.secondLabel = ctx.getResources().getString(R.string.bluetooth);
            statusWidget.thirdLabel = ctx.getResources().getString(R.string.flightMode);
        }
        statusWidget.setOnTouchListener(new WidgetTouchAction(statusWidget, ctx, statusW, statusH, 2));

        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(statusW, statusH);
        statusWidget.setLayoutParams(statusParams);
        // Placed one status height plus a twelfth of the screen below the top (160 + 640 = 800
        // px).
        statusWidget.setY(screenHeight / 12 + statusH);
        // addRule changes the params object the view already holds, so the rule still takes effect
        // at the first layout even though it comes after setLayoutParams. The same ordering recurs
        // for the widgets below.
        statusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        statusWidget.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.getClass();
        // The status widget goes into a dedicated registry field rather than through register, so
        // this assignment replaces whatever view that field held before.
        Launcher.themeRegistry.statusWidget = statusWidget;
        this.frame.addView(statusWidget);

        // letterW is 270 - 10 = 260 and letterH is 216. The block below then gives unit 7, margin
        // 43, curve 108, step 72, inset 86 and text size 84.
        int letterW = screenWidth / 4 - spacing;
        int letterH = screenWidth / 5;
        LetterGIconView letterIcon = new LetterGIconView(ctx);
        letterIcon.colorHex = "";
        letterIcon.attached = false;
        letterIcon.typeface = typeface;
        if (letterW != 0 || letterH != 0) {
            letterIcon.width = letterW;
            letterIcon.height = letterH;
            letterIcon.unit = letterW / 35;
            letterIcon.colorHex = color;
            letterIcon.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            letterIcon.path = new Path();
            letterIcon.margin = letterH / 5;
            letterIcon.curve = letterH / 2;
            letterIcon.step = letterH / 3;
            letterIcon.inset = letterW / 3;
            (letterIcon.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextAlign(Paint.Align.CENTER);
            letterIcon.textPaint.setColor(Color.WHITE);
            letterIcon.textPaint.setTypeface(letterIcon.typeface);
            letterIcon.textPaint.setTextSize(letterIcon.unit * 12);
            letterIcon.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        letterIcon.setOnTouchListener(new WidgetTouchAction(letterIcon, ctx, letterW, letterH, 4));
        letterIcon.setLayoutParams(new RelativeLayout.LayoutParams(letterW, letterH));
        // x is a third of the spacing past the last quarter of the width, 3 + 810 = 813, so the
        // 260 px icon ends at 1073, 7 px short of the right edge. y is 10 + 480 = 490.
        letterIcon.setX(spacing / 3 + (screenWidth - (screenWidth / 4)));
        letterIcon.setY(spacing + screenHeight / 4);
        letterIcon.setBackgroundColor(Color.TRANSPARENT);
        this.frame.addView(letterIcon);

        Launcher.instance.getClass();
        Launcher.themeRegistry.register(letterIcon);

        int clockW = screenWidth / 2;
        // clockW is half the width, 540. clockH is half plus a seventh of the height, 960 + 274 =
        // 1234, so the clock view is taller than it is wide.
        int clockH = screenHeight / 2 + screenHeight / 7;
        ClockView2 digitalClock = new ClockView2(ctx);
        digitalClock.colorHex = "";
        digitalClock.timeText = "";
        digitalClock.amPmText = "";
        digitalClock.timeFormat = "";
        digitalClock.amPmFormat = "";
        digitalClock.attached = false;
        digitalClock.context = ctx;
        if (clockW != 0 || clockH != 0) {
            digitalClock.viewWidth = clockW;
            digitalClock.viewHeight = clockH;
            // unit is 540 / 35 = 15 for the example screen.
            digitalClock.unit = clockW / 35;
            digitalClock.colorHex = color;
            digitalClock.typeface = typeface;
            digitalClock.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            digitalClock.path = new Path();
            digitalClock.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        }
        digitalClock.setOnTouchListener(new WidgetTouchHandler(digitalClock, ctx, clockW, clockH, ctx, 2));

        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(clockW, clockH);
        digitalClock.setLayoutParams(clockParams);
        digitalClock.setY(screenHeight / 30);
        // setY runs before the view is laid out, so the offset of a thirtieth of the screen
        // height (64 px for 1920) becomes a translation added to the centred position.
        clockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        digitalClock.setBackgroundColor(Color.TRANSPARENT);
        this.frame.addView(digitalClock);

        Launcher.instance.getClass();
        Launcher.themeRegistry.clockWidget = digitalClock;
        // dialHolder is a square of two thirds of clockW, 540 - 180 = 360 px. It is centred
        // horizontally in the clock and pushed down by clockH / 30 = 41 px, and the spinner and
        // analog clock are both centred inside it.
        RelativeLayout dialHolder = new RelativeLayout(ctx);
        int holderSize = clockW - clockW / 3;
        RelativeLayout.LayoutParams holderParams = new RelativeLayout.LayoutParams(holderSize, holderSize);
        dialHolder.setLayoutParams(holderParams);
        dialHolder.setY(clockH / 30);
        holderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialHolder.setBackgroundColor(Color.TRANSPARENT);
        digitalClock.addView(dialHolder);

        // spinnerSize trims clockW / 23 from the holder, while analogSize below trims the larger
        // clockW / 8, so the analog face sits inside the spinner's square.
        int spinnerSize = holderSize - clockW / 23;
        int halfSpinner = spinnerSize / 2;

        float spinnerPivot = halfSpinner;

        PreferenceReader pref = this.prefStore;
        // The animation preference defaults to true when unset. spinning only records that value;
        // the rotation below is built either way.
        boolean animationEnabled = pref.getBoolean(R.string.pref_key__animation_status, true);

        SpinnerView2 spinner = new SpinnerView2(ctx);
        spinner.colorHex = "";
        spinner.attached = false;
        spinner.spinning = animationEnabled;

        // The four-argument RotateAnimation takes absolute pivot coordinates. Passing halfSpinner
        // for both puts the pivot at the centre of the spinnerSize by spinnerSize spinner. On a
        // 1080 by 1920 screen with spacing 10, spinnerSize is 337 and the pivot is (168, 168). One
        // turn takes 25 seconds and repeats without end.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f, spinnerPivot, spinnerPivot);
        spinner.spinAnimation = rotateAnim;
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setDuration(25000L);

        // The circle is inset by one and a half units from each edge. With spinnerSize 337, unit
        // is 9 and circleRadius is 155, so the rect spans 13 to 323 on both axes.
        if (spinnerSize != 0) {
            spinner.width = spinnerSize;
            spinner.height = spinnerSize;
            spinner.strokeWidth = spinnerSize / 35;
            spinner.colorHex = color;
            spinner.bounds = new RectF();
            (spinner.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStrokeWidth(spinner.strokeWidth / 3);
            spinner.paint.setStyle(Paint.Style.STROKE);
            int spinnerUnit = spinner.strokeWidth;
            int circleRadius = halfSpinner - spinnerUnit - spinnerUnit / 2;
            RectF rectF = spinner.bounds;
            float circleStart = halfSpinner - circleRadius;
            float circleEnd = halfSpinner + circleRadius;
            rectF.set(circleStart, circleStart, circleEnd, circleEnd);
        }
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(spinnerSize, spinnerSize);
        spinner.setLayoutParams(spinnerParams);
        spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinner.setBackgroundColor(Color.TRANSPARENT);
        dialHolder.addView(spinner);

        Launcher.instance.getClass();
        Launcher.themeRegistry.register(spinner);

        Launcher.instance.getClass();
        Launcher.themeRegistry.registerAnimated(spinner);

        int analogSize = holderSize - clockW / 8;
        ClockView analogClock = new ClockView(ctx);

        analogClock.detached = false;
        analogClock.attached = false;
        analogClock.color = color;

        if (analogSize != 0) {
            // With analogSize at 293: stroke 7, unit 9, tick lengths 36, 45 and 63, radius 146 -
            // 4 = 142, and hand offsets 28, 23 and 20.
            analogClock.strokeBase = analogSize / 40;
            int analogUnit = analogSize / 30;
            analogClock.radius = analogUnit;
            analogClock.secondTickInset = analogUnit * 4;
            analogClock.minuteTickInset = analogUnit * 5;
            analogClock.hourTickInset = analogUnit * 7;
            analogClock.faceRadius = 0;
            int analogCenter = analogSize / 2;
            int holeRadius = analogCenter - analogUnit / 2;
            analogClock.faceRadius = holeRadius;
            analogClock.hourHandLength = holeRadius / 5;
            analogClock.minuteHandLength = holeRadius / 6;
            analogClock.secondHandLength = holeRadius / 7;
            analogClock.centerX = analogCenter;
            analogClock.centerY = analogCenter;
            analogClock.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        analogClock.setOnTouchListener(new WidgetTouchHandler(analogClock, ctx, analogSize, analogSize, ctx, 0));

        RelativeLayout.LayoutParams analogParams = new RelativeLayout.LayoutParams(analogSize, analogSize);
        analogClock.setLayoutParams(analogParams);
        analogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        analogClock.setBackgroundColor(Color.TRANSPARENT);
        // Added after the spinner, so within dialHolder the analog clock draws above it.
        dialHolder.addView(analogClock);

        Launcher.instance.getClass();
        Launcher.themeRegistry.register(analogClock);

        // ringSize is half the width less four spacings, 540 - 40 = 500 px. The dashed ring, the
        // pulse circle and the spinner ring all use this square, and the last two are centred
        // inside the dashed ring.
        int ringSize = screenWidth / 2 - spacing * 4;

        DialView dashedRing = new DialView(ctx);
        dashedRing.colorHex = "";
        dashedRing.attached = false;
        if (ringSize != 0) {
            // With ringSize 500, unit is 16, the centre is (250, 250) and outerRadius is 250 - 16
            // = 234. The stroke width is one and a half units, 8 + 16 = 24.
            int ringUnit = dashedRing.unit = ringSize / 30;
            dashedRing.colorHex = color;
            int ringHalf = ringSize / 2;
            dashedRing.centerX = ringHalf;
            dashedRing.centerY = ringHalf;
            dashedRing.outerRadius = ringHalf - ringUnit;
            dashedRing.path = new Path();
            dashedRing.bounds = new RectF();
            ColorHelper.applyColor("#", color, dashedRing.paint = new Paint(Paint.ANTI_ALIAS_FLAG));
            dashedRing.paint.setStyle(Paint.Style.STROKE);
            Paint ringPaint = dashedRing.paint;
            int strokeUnit = dashedRing.unit;
            ringPaint.setStrokeWidth(strokeUnit / 2 + strokeUnit);
            // Two dash patterns are stored on the view. One is 10 px on and 10 px off with a phase
            // of 10; the other is 2 px on and 2 px off with a phase of 5.
            float[] intervals = new float[]{10f, 10f};
            dashedRing.dashEffect = new DashPathEffect(intervals, 10f);
            float[] altIntervals = new float[]{2f, 2f};
            dashedRing.dashEffectAlt = new DashPathEffect(altIntervals, 5f);
        }
        RelativeLayout.LayoutParams ringParams = new RelativeLayout.LayoutParams(ringSize, ringSize);
        dashedRing.setLayoutParams(ringParams);
        // The ring sits at the bottom of the digital clock view.
        ringParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dashedRing.setBackgroundColor(Color.TRANSPARENT);
        digitalClock.addView(dashedRing);

        Launcher.instance.getClass();
        Launcher.themeRegistry.register(dashedRing);

        // Reads the same animation preference again, with the same default of true. pulseCircle
        // and spinnerRing both take this value.
        boolean ringAnimationEnabled = pref.getBoolean(R.string.pref_key__animation_status, true);
        PulseCircleView pulseCircle = new PulseCircleView(ctx);
        pulseCircle.colorHex = "";
        pulseCircle.attached = false;
        pulseCircle.animating = ringAnimationEnabled;

        // Scales from 20% to 115% of full size about the view's own centre. Each pass reverses,
        // so each one-second pass alternates growing and shrinking, giving a two-second pulse.
        // fillAfter keeps the last frame's scale when the animation stops.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1.15f, 0.20f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseCircle.scaleAnimation = scaleAnimation;
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setDuration(1000L);

        if (ringSize != 0) {
            // For ringSize 500, the pulse radius is 16 and its centre is (250, 250). That centre
            // is also the scale pivot, so the dot stays in place while the animation grows and
            // shrinks it.
            pulseCircle.radius = ringSize / 30;
            pulseCircle.colorHex = color;
            pulseCircle.centerX = pulseCircle.centerY = ringSize / 2;
            (pulseCircle.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL_AND_STROKE);
            ColorHelper.applyColor("#BF", color, pulseCircle.paint);
        }
        RelativeLayout.LayoutParams pulseParams = new RelativeLayout.LayoutParams(ringSize, ringSize);
        pulseCircle.setLayoutParams(pulseParams);
        pulseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pulseCircle.setBackgroundColor(Color.TRANSPARENT);
        dashedRing.addView(pulseCircle);

        Launcher.instance.getClass();
        Launcher.themeRegistry.register(pulseCircle);

        Launcher.instance.getClass();
        Launcher.themeRegistry.registerAnimated(pulseCircle);

        SpinnerRingView spinnerRing = new SpinnerRingView(ctx);
        spinnerRing.color = "";
        spinnerRing.attached = false;
        if (ringSize != 0) {
            // A diameter of 500 gives strokeUnit 14 and a paint stroke of 14 / 6 = 2 px, and the
            // paint is set to white here rather than to the theme color.
            spinnerRing.diameter = ringSize;
            spinnerRing.strokeUnit = ringSize / 35;
            spinnerRing.centerY = spinnerRing.centerX = ringSize / 2;
            spinnerRing.color = color;
            spinnerRing.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            spinnerRing.arcBounds = new RectF();
            spinnerRing.paint.setStyle(Paint.Style.STROKE);
            spinnerRing.paint.setStrokeWidth(spinnerRing.strokeUnit / 6);
            spinnerRing.paint.setColor(Color.WHITE);
        }
        // animating is assigned outside the size check, like the rotation below, so both are set
        // even when ringSize is zero.
        spinnerRing.animating = ringAnimationEnabled;
        // Absolute pivot at the centre of the ringSize square; one turn takes 30 seconds and
        // repeats without end.
        float ringPivot = ringSize / 2;
        // ringPivot comes from integer division, so for an odd ringSize such as 501 the pivot is
        // 250, half a pixel above and left of the true centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, ringPivot, ringPivot);
        spinnerRing.rotateAnimation = rotateAnimation;
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(30000L);

        // spinnerRing is added after pulseCircle and fills the same square, so it draws above the
        // pulse circle.
        spinnerRing.setOnTouchListener(new WidgetTouchAction(spinnerRing, ctx, ringSize, ringSize, 5));
        RelativeLayout.LayoutParams spinnerRingParams = new RelativeLayout.LayoutParams(ringSize, ringSize);
        spinnerRing.setLayoutParams(spinnerRingParams);
        spinnerRingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerRing.setBackgroundColor(Color.TRANSPARENT);
        dashedRing.addView(spinnerRing);

        Launcher.instance.getClass();
        Launcher.themeRegistry.registerAnimated(spinnerRing);

        Launcher.instance.getClass();
        Launcher.themeRegistry.register(spinnerRing);

        int halfWidth = screenWidth / 2;
        int indent = spacing * 4;
        // indicatorW is half the width plus four spacings, 540 + 40 = 580 px, and indicatorH is a
        // fifth of the height, 384 px. indent is reused below as the battery's x offset.
        int indicatorW = halfWidth + indent;
        int indicatorH = screenHeight / 5;

        PathIndicatorView pathIndicator = new PathIndicatorView(ctx);
        pathIndicator.color = "";
        pathIndicator.attached = false;
        if (indicatorW != 0 || indicatorH != 0) {
            pathIndicator.width = indicatorW;
            pathIndicator.size = indicatorW / 35;
            pathIndicator.color = color;
            pathIndicator.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pathIndicator.path = new Path();
            int halfIndicatorW = indicatorW / 2;
            int quarterIndicatorW = indicatorW / 4;
            int pathUnit = pathIndicator.size;
            int twoUnits = pathUnit * 2;
            int threeUnits = pathUnit * 3;
            int fourUnits = pathUnit * 4;
            int quarterUnit = pathUnit / 4;

            // The stroke is a quarter unit wide: size is 580 / 35 = 16, so the stroke is 4 px.
            float lineWidth = quarterUnit;
            pathIndicator.paint.setStrokeWidth(lineWidth);
            pathIndicator.paint.setStyle(Paint.Style.STROKE);
            ColorHelper.applyColor("#", color, pathIndicator.paint);
            // Traced with size 16, width 580 and height 384: the path starts at (4, 32) and angles
            // in to (48, 64). It drops to (48, 336), bevels to (80, 368), runs to (322, 368) and
            // rises to (354, 336). It continues to the notch at (435, 336), steps to (467, 304),
            // climbs to (467, 64), angles to (499, 32) and ends at (564, 32).
            float topY = twoUnits;
            pathIndicator.path.moveTo(lineWidth, topY);
            float innerX = threeUnits;
            float innerY = fourUnits;
            pathIndicator.path.lineTo(innerX, innerY);
            float bottomY = indicatorH - threeUnits;
            pathIndicator.path.lineTo(innerX, bottomY);
            int unitNow = pathIndicator.size;
            pathIndicator.path.lineTo(unitNow * 5, indicatorH - unitNow);
            pathIndicator.path.lineTo(halfIndicatorW + twoUnits, indicatorH - pathIndicator.size);
            pathIndicator.path.lineTo(halfIndicatorW + fourUnits, bottomY);
            int notchX = halfIndicatorW + quarterIndicatorW;
            pathIndicator.path.lineTo(notchX, bottomY);
            float riseX = twoUnits + notchX;
            pathIndicator.path.lineTo(riseX, indicatorH - pathIndicator.size * 5);
            pathIndicator.path.lineTo(riseX, innerY);
            pathIndicator.path.lineTo(notchX + fourUnits, topY);
            pathIndicator.path.lineTo(indicatorW - pathIndicator.size, topY);
        }

        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(indicatorW, indicatorH);
        pathIndicator.setLayoutParams(indicatorParams);
        int indicatorMargin = spacing / 3;
        // Offsets the indicator from the frame's top-left corner by a third of the spacing, 3 px.
        indicatorParams.setMargins(indicatorMargin, indicatorMargin, 0, 0);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pathIndicator.setBackgroundColor(Color.TRANSPARENT);
        this.frame.addView(pathIndicator);

        Launcher.instance.getClass();
        Launcher.themeRegistry.register(pathIndicator);

        // batteryW is 540 - 80 = 460 px and shares indicatorH, 384 px. It sits inside the
        // indicator at x 40 and y -20, so its top 20 px lie above the indicator's own top edge.
        int batteryW = halfWidth - spacing * 8;

        BatteryView batteryView = new BatteryView(batteryW, indicatorH, ctx, typeface, color);
        RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(batteryW, indicatorH);
        batteryView.setLayoutParams(batteryParams);
        batteryParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        batteryView.setX(indent);
        batteryView.setY(-spacing * 2);
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        pathIndicator.addView(batteryView);

        Launcher.instance.getClass();
        Launcher.themeRegistry.batteryWidget = batteryView;

        ImageView musicButton = new ImageView(ctx);
        // The music button is a seventh of the width square, 154 px, at the frame's top right. Its
        // padding of 13 px on each side leaves 128 px for the image.
        int musicSize = screenWidth / 7;
        RelativeLayout.LayoutParams musicParams = new RelativeLayout.LayoutParams(musicSize, musicSize);
        musicButton.setLayoutParams(musicParams);
        musicParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        musicButton.setY(0f);
        int musicPadding = spacing / 3 + spacing;
        musicButton.setPadding(musicPadding, musicPadding, musicPadding, musicPadding);
        musicButton.setImageResource(R.drawable.music_node);
        musicButton.setBackgroundColor(Color.TRANSPARENT);
        frame.addView(musicButton);
        // ClickHandler is constructed with 0 here and with 1 for the more-apps button below.
        musicButton.setOnClickListener(new ClickHandler(0));

        // calendarSize is five spacings plus a third of the width, 50 + 360 = 410 px. It is placed
        // at x 540 - 30 = 510 from root's left edge, so it reaches 920 px across a 1080 px screen.
        int calendarSize = spacing * 5 + screenWidth / 3;
        RelativeLayout calendarHolder = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams calendarHolderParams = new RelativeLayout.LayoutParams(calendarSize, calendarSize);
        calendarHolder.setX(screenWidth / 2 - spacing * 3);
        calendarHolder.setY(0f);
        calendarHolder.setLayoutParams(calendarHolderParams);

        CalendarView calendarView = new CalendarView(calendarSize, calendarSize, ctx, typeface, color);
        calendarView.setLayoutParams(new RelativeLayout.LayoutParams(calendarSize, calendarSize));
        calendarView.setBackgroundColor(Color.TRANSPARENT);
        calendarHolder.addView(calendarView);
        // Added to root rather than to frame, and after frame. It therefore draws above
        // frame and everything inside it, and is positioned in root's coordinates.
        root.addView(calendarHolder);
        Launcher.instance.getClass();
        Launcher.themeRegistry.calendarWidget = calendarView;

        // Dock slots 0 to 8 below look up their apps in this list by index.
        List dockApps = Launcher.instance.dockApps;
        int tripleSpacing = spacing * 3;
        int[] noRules = new int[0];
        int dockH = screenHeight / 6;
        OutlineShapeView outlineView = new OutlineShapeView(ctx);
        outlineView.attached = false;

        // Spans the full width and a sixth of the height (320 px).
        if (screenWidth != 0 || dockH != 0) {
            outlineView.shapeWidth = screenWidth;
            outlineView.shapeHeight = dockH;
            // With width 1080, strokeUnit is 30, insetX 270, stepSize 15 and lowerY 320 / 3 = 106.
            int outlineUnit = outlineView.strokeUnit = screenWidth / 35;
            outlineView.colorHex = color;
            outlineView.insetX = screenWidth / 4;
            outlineView.stepSize = outlineUnit / 2;
            outlineView.lowerY = dockH / 3;
            outlineView.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlineView.outlinePath = new Path();
        }

        outlineView.setOnTouchListener(new TouchHandler(outlineView, ctx, 2));
        RelativeLayout.LayoutParams outlineParams = new RelativeLayout.LayoutParams(screenWidth, dockH);
        outlineView.setLayoutParams(outlineParams);
        outlineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        outlineView.setBackgroundColor(Color.TRANSPARENT);
        frame.addView(outlineView);

        Launcher.instance.getClass();
        Launcher.themeRegistry.register(outlineView);

        RelativeLayout dockRow = new RelativeLayout(ctx);
        // dockRow is 180 + 540 = 720 px wide and 160 px tall. It is centred horizontally and moved
        // down 1920 / 14 = 137 px inside the outline view.
        int rowW = screenWidth / 6 + halfWidth;
        int rowH = screenHeight / 12;
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(rowW, rowH);
        dockRow.setLayoutParams(rowParams);
        dockRow.setY(screenHeight / 14);
        rowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dockRow.setBackgroundColor(Color.TRANSPARENT);
        outlineView.addView(dockRow);

        // iconSize is 108, iconGap 90 and iconMargin 76, so iconY is 38. firstX is 15 - 18 = -3,
        // which places the first slot three pixels left of the row's edge.
        int iconSize = screenWidth / 10;
        int iconGap = screenWidth / 12;
        int iconMargin = screenHeight / 25;
        int firstShift = -iconGap / 5;
        int firstX = tripleSpacing / 2 + firstShift;
        int iconY = iconMargin / 2;

        ScreenMetrics slot0Metrics = createMetrics(iconSize, iconSize, firstX, iconY, noRules, 100);
        // Metrics are built for every slot, but an app view is created only if the list holds an
        // app at that index, so an empty slot leaves a gap in the row.
        if (LauncherActions.hasAppAt(0, dockApps)) {
            dockRow.addView(LauncherActions.createAppView(dockApps, 0, slot0Metrics));
        }

        // Slot x positions run -3, 144 (54 + 90), then 464 (216 + 270 - 22) and 614 (30 + 594 -
        // 10), leaving the middle of the row for the more-apps button.
        ScreenMetrics slot1Metrics = createMetrics(iconSize, iconSize, iconSize / 2 + iconGap, iconY, noRules, 100);
        if (LauncherActions.hasAppAt(1, dockApps)) {
            dockRow.addView(LauncherActions.createAppView(dockApps, 1, slot1Metrics));
        }

        ImageView moreApps = new ImageView(ctx);
        int moreSize = screenWidth / 7;
        RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(moreSize, moreSize);
        moreApps.setLayoutParams(moreParams);
        // The more-apps button is 154 px square and centred, so it covers x 283 to 437 of the 720
        // px row. That falls between slot 1, which ends at 252, and slot 2, which starts at 464.
        moreParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        moreApps.setY(0.0F);
        moreApps.setPadding(spacing, spacing, spacing, spacing);
        moreApps.setImageResource(R.drawable.moreapps);
        moreApps.setBackgroundColor(Color.TRANSPARENT);
        dockRow.addView(moreApps);
        moreApps.setOnClickListener(new ClickHandler(1));

        int tripleGap = iconGap * 3;
        ScreenMetrics slot2Metrics = createMetrics(iconSize, iconSize, iconSize * 2 + tripleGap - iconGap / 4, iconY, noRules, 100);
        if (LauncherActions.hasAppAt(2, dockApps)) {
            dockRow.addView(LauncherActions.createAppView(dockApps, 2, slot2Metrics));
        }

        int fourthBase = iconSize * 3 + tripleGap;
        ScreenMetrics slot3Metrics = createMetrics(iconSize, iconSize, iconGap / 3 + fourthBase - spacing, iconY, noRules, 100);
        if (LauncherActions.hasAppAt(3, dockApps)) {
            dockRow.addView(LauncherActions.createAppView(dockApps, 3, slot3Metrics));
        }

        // Five side icons, slots 4 to 8, form a column down the frame's left side at x = spacing.
        // Each is a tenth of the height square, 192 px, starting at y 640 - 32 = 608, so their
        // tops fall at 608, 800, 992, 1184 and 1376.
        int sideSize = screenHeight / 10;
        int[] sideRules = {RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM};
        int sideY = screenHeight / 3 - screenHeight / 60;
        for (int slot = 4; slot <= 8; slot++) {
            PathIconView sideIcon = new PathIconView(ctx);
            sideIcon.colorHex = "";
            sideIcon.attached = false;
            if (sideSize != 0) {
                sideIcon.width = sideSize;
                sideIcon.baseY = sideSize;
                // With sideSize 192, radius is 5 and dotRadius is 5 - 1 = 4, which becomes the
                // stroke width. The path runs (5, 187), (5, 91), (25, 86), (25, 61) and ends at
                // (162, 15).
                sideIcon.radius = sideSize / 35;
                sideIcon.colorHex = color;
                sideIcon.path = new Path();
                int glyphUnit = sideIcon.radius;
                sideIcon.dotRadius = glyphUnit - glyphUnit / 3;
                (sideIcon.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStrokeWidth(sideIcon.dotRadius);
                sideIcon.path.moveTo(sideIcon.radius, sideSize - sideIcon.radius);
                int halfSide = sideSize / 2;
                sideIcon.path.lineTo(sideIcon.radius, halfSide - sideIcon.radius);
                sideIcon.path.lineTo(sideIcon.radius * 5, halfSide - sideIcon.radius * 2);
                sideIcon.path.lineTo(sideIcon.radius * 5, halfSide - sideIcon.radius * 7);
                sideIcon.path.lineTo(sideSize - sideIcon.radius * 6, sideIcon.radius * 3);
            }

            RelativeLayout.LayoutParams sideParams = new RelativeLayout.LayoutParams(sideSize, sideSize);
            sideIcon.setX(spacing);
            sideIcon.setY(sideY);
            sideIcon.setLayoutParams(sideParams);
            sideIcon.setBackgroundColor(Color.TRANSPARENT);
            frame.addView(sideIcon);

            Launcher.instance.getClass();
            Launcher.themeRegistry.register(sideIcon);
            // sideY advances right after the current icon is placed, so the next icon starts
            // directly below it with no gap.
            sideY += sideSize;
            // Side app views use rowH, 160 px, at 75 percent, and their rules centre them
            // horizontally and pin them to the bottom of the 192 px icon. Dock slots instead use
            // 100 percent with explicit x and y and no rules.
            ScreenMetrics sideMetrics = createMetrics(rowH, rowH, 0, 0, sideRules, 75);
            if (LauncherActions.hasAppAt(slot, dockApps)) {
                sideIcon.addView(LauncherActions.createAppView(dockApps, slot, sideMetrics));
            }
        }

        // root has two children, frame and calendarHolder, and every other view is nested under
        // frame.
        return root;
    }

    /**
     * Packs size, offsets, layout rules and percentages into a new ScreenMetrics for each call.
     * Padding, theme color, typeface and icon style are read from Launcher.instance every time, so
     * each slot reflects the launcher's state at build time. The same scalePercent fills
     * widthPercent, heightPercent and sizePercent; the icon percents are fixed at 95, labels are
     * off, and both click kinds are enabled.
     */
    public final ScreenMetrics createMetrics(int width, int height, int x, int y, int[] layoutRules, int scalePercent) {
        ScreenMetrics metrics = new ScreenMetrics();
        metrics.width = width;
        metrics.height = height;
        // Throws NullPointerException here if prefStore is null; the returned class is not used.
        this.prefStore.getClass();
        metrics.padding = Launcher.instance.spacing;
        metrics.iconWidthPercent = 95;
        metrics.iconHeightPercent = 95;
        metrics.widthPercent = scalePercent;
        metrics.heightPercent = scalePercent;
        metrics.iconStyle = Launcher.instance.getIconStyle();
        metrics.textColor = "FFFFFF";
        metrics.typeface = Launcher.instance.getThemeTypeface();
        metrics.themeColor = Launcher.instance.getThemeColor();
        metrics.showLabel = false;
        metrics.x = x;
        metrics.y = y;
        metrics.sizePercent = scalePercent;
        metrics.layoutRules = layoutRules;
        metrics.clickable = true;
        metrics.longClickable = true;
        return metrics;
    }
}
