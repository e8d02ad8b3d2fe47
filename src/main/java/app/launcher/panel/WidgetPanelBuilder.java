package app.launcher.panel;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.ViewGroup;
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
import app.data.AppInfo;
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
    public final int gridColumns = 4;
    public final int gridRows = 2;
    public final int listSpan = 3;
    public final int stepSize = 1;
    public final int iconCount = 3;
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
     * Read during field initialization, so Launcher.instance must already exist when this builder
     * is constructed; if it does not, construction throws NullPointerException before the
     * constructor body runs.
     */
    public final String iconPackName = Launcher.instance.getIconPackName();
    public final int animSpeed = 2;
    public RelativeLayout root;
    public ShapeIconWidget ringView;
    public PlayerHolder playerHolder;

    /**
     * Every construction writes the app name, the icon pack name and the white and line icon
     * colours into the preference store, before buildPanel can run.
     */
    public WidgetPanelBuilder(Launcher launcher, Launcher context, PreferenceWriter preferenceWriter) {
        this.context = launcher;
        this.prefStore = preferenceWriter;
        String appInfoName = AppInfo.name;
        preferenceWriter.putString(R.string.pref_key__app_name, launcher.getString(R.string.app_name));
        preferenceWriter.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        preferenceWriter.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        preferenceWriter.putColorHex(R.string.pref_key__white_icon_color, "ffffff");
        preferenceWriter.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        preferenceWriter.putColorHex(R.string.pref_key__line_icon_color, "ffffff");
    }

    public final RelativeLayout buildPanel() {
        Context ctx = this.context;

        this.root = new RelativeLayout(ctx);
        this.root.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());
        String widgetFillHex = Launcher.instance.getThemeColor();
        int widgetW = Launcher.instance.screenWidth;
        int widgetH = Launcher.instance.screenHeight;
        ShapeIconWidget w = new ShapeIconWidget(ctx);
        w.attached = false;
        w.width = widgetW;
        w.height = widgetH;
        w.label = widgetFillHex;
        w.paint = new Paint(1);
        w.path = new Path();
        w.bounds = new RectF();
        w.setOnTouchListener(new TouchHandler(w, ctx, 4));
        // unit is one thirty-fifth of the width, using integer division: 1080 / 35 gives 30. The
        // edge inset is then 10 px and rightEdge is 1070.
        int unit = w.unit = widgetW / 35;
        w.minSide = 0;
        // minSide is the shorter screen side. cornerRadius is a sixth of it, so a 1080-wide
        // portrait screen gives 180.
        if (widgetH < widgetW) w.minSide = widgetH; else w.minSide = widgetW;
        int edge = unit / 3;
        w.centerX = widgetW - edge;
        w.left = edge;
        w.centerY = edge;
        w.radius = w.minSide / 6;
        this.ringView = w;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.ringView.setLayoutParams(lp);
        this.ringView.setBackgroundColor(0);
        this.root.addView(this.ringView);
        // Dereferences Launcher.instance so that a missing launcher fails here with
        // NullPointerException; widgetRegistry itself is reached statically.
        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerThemedView(this.ringView);
        ViewGroup parent = this.ringView;
        int waP2W = Launcher.instance.screenWidth;
        int waP2H = Launcher.instance.screenHeight;
        int waP2P = Launcher.instance.spacing;
        // The status panel is a third of the width plus two spacings by a third of the height: 380
        // by 640 for 1080 by 1920 with spacing 10.
        int statusW = waP2W / 3 + 2 * waP2P;
        int statusH = waP2H / 3;
        Context ctx2 = this.context;
        String waP2Color = Launcher.instance.getThemeColor();
        Typeface wTf = Launcher.instance.getThemeTypeface();
        StatusWidget widget = new StatusWidget(ctx2);
        widget.colorHex = "";
        widget.firstLabel = "";
        widget.secondLabel = "";
        widget.thirdLabel = "";
        widget.firstStatus = "";
        widget.secondStatus = "";
        widget.thirdStatus = "";
        widget.onText = "";
        widget.offText = "";
        widget.attached = false;
        widget.context = ctx2;
        widget.labelTypeface = wTf;
        // When both sizes are zero, all paint, path and text setup is skipped. The widget is still
        // given its touch listener, added and stored in the registry, with those fields not
        // assigned here. Every later size check works the same way.
        if (statusW != 0 || statusH != 0) {
            widget.width = statusW;
            widget.height = statusH;
            widget.unit = statusW / 35;
            widget.colorHex = waP2Color;
            widget.linePaint = new Paint(1);
            widget.path = new Path();
            widget.margin = statusW / 3;
            (widget.textPaint = new TextPaint(1)).setTextAlign(Paint.Align.CENTER);
            widget.textPaint.setColor(-1);
            widget.textPaint.setTypeface(widget.labelTypeface);
            Paint fp = widget.textPaint;
            int un = widget.unit;
            // Text size is three units less a third of one unit: with unit 10 that is 30 - 3 = 27
            // px.
            fp.setTextSize(un * 3 - un / 3);
            widget.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            widget.onText = ctx2.getResources().getString(R.string.on);
            widget.offText = ctx2.getResources().getString(R.string.off);
            widget.firstLabel = ctx2.getResources().getString(R.string.wifi);
            widget.secondLabel = ctx2.getResources().getString(R.string.bluetooth);
            widget.thirdLabel = ctx2.getResources().getString(R.string.flightMode);
        }
        widget.setOnTouchListener(new WidgetTouchAction(widget, ctx2, statusW, statusH, 2));

        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(statusW, statusH);
        widget.setLayoutParams(l);
        // Placed one status height plus a twelfth of the screen below the top (160 + 640 = 800
        // px). Rule 11 aligns it to the parent's right edge.
        widget.setY(Launcher.instance.screenHeight / 12 + statusH);
        l.addRule(11);
        widget.setBackgroundColor(0);

        Launcher.instance.getClass();
        // Only one status widget reference is kept, so building another panel replaces it.
        Launcher.widgetRegistry.statusWidget = widget;
        parent.addView(widget);

        ViewGroup parent2 = this.ringView;
        int mainW = Launcher.instance.screenWidth;
        int mainH = Launcher.instance.screenHeight;
        int margin2 = Launcher.instance.spacing;
        String mainColor = Launcher.instance.getThemeColor();
        Context ctx4 = this.context;

        // A quarter of the width less one spacing, by a fifth of the width: 260 by 216 for 1080.
        int w2 = mainW / 4 - margin2;
        int h2 = mainW / 5;
        Typeface tf2 = Launcher.instance.getThemeTypeface();
        LetterGIconView g = new LetterGIconView(ctx4);
        g.text = "";
        g.attached = false;
        g.typeface = tf2;
        if (w2 != 0 || h2 != 0) {
            g.width = w2;
            g.height = h2;
            g.unit = w2 / 35;
            g.text = mainColor;
            g.paint = new Paint(1);
            g.path = new Path();
            g.margin = h2 / 5;
            g.curve = h2 / 2;
            g.step = h2 / 3;
            g.inset = w2 / 3;
            (g.textPaint = new TextPaint(1)).setTextAlign(Paint.Align.CENTER);
            g.textPaint.setColor(-1);
            g.textPaint.setTypeface(g.typeface);
            g.textPaint.setTextSize(g.unit * 12);
            g.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        g.setOnTouchListener(new WidgetTouchAction(g, ctx4, w2, h2, 4));
        g.setLayoutParams(new RelativeLayout.LayoutParams(w2, h2));
        // The left edge sits a third of a spacing past the start of the last screen quarter: 3 +
        // 810 = 813 px, so the view ends at 1073.
        g.setX(margin2 / 3 + (mainW - (mainW / 4)));
        g.setY(margin2 + mainH / 4);
        g.setBackgroundColor(0);
        parent2.addView(g);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerThemedView(g);

        ViewGroup mainChip = this.ringView;
        int cW = Launcher.instance.screenWidth;
        int back = Launcher.instance.screenHeight;
        String color = Launcher.instance.getThemeColor();
        int cPd = cW / 2;
        // Half plus a seventh of the screen height: 960 + 274 = 1234 for 1920.
        int nH = back / 2 + back / 7;
        Context ctx6 = this.context;
        Typeface tf3 = Launcher.instance.getThemeTypeface();
        ClockView2 clockView = new ClockView2(ctx6);
        clockView.colorHex = "";
        clockView.timeText = "";
        clockView.amPmText = "";
        clockView.timeFormat = "";
        clockView.amPmFormat = "";
        clockView.attached = false;
        clockView.context = ctx6;
        if (cPd != 0 || nH != 0) {
            clockView.viewWidth = cPd;
            clockView.viewHeight = nH;
            clockView.unit = cPd / 35;
            clockView.colorHex = color;
            clockView.typeface = tf3;
            clockView.strokePaint = new Paint(1);
            clockView.path = new Path();
            clockView.textPaint = new TextPaint(1);
        }
        clockView.setOnTouchListener(new WidgetTouchHandler(clockView, ctx6, cPd, nH, ctx6, 2));

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(cPd, nH);
        clockView.setLayoutParams(lp2);
        clockView.setY(back / 30);
        // Rule 13 centres the view in its parent. setY runs before the view is laid out, so the
        // offset of a thirtieth of the screen height (64 px for 1920) becomes a translation added
        // to the centred position.
        lp2.addRule(13);
        clockView.setBackgroundColor(0);
        mainChip.addView(clockView);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.clockWidget = clockView;
        RelativeLayout clockOuter1 = new RelativeLayout(ctx);
        // The square holding the spinner and the dial is two thirds of the clock width: 540 - 180
        // = 360.
        int ecW1 = cPd - cPd / 3;
        RelativeLayout.LayoutParams effectLP1 = new RelativeLayout.LayoutParams(ecW1, ecW1);
        clockOuter1.setLayoutParams(effectLP1);
        clockOuter1.setY(nH / 30);
        effectLP1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clockOuter1.setBackgroundColor(0);
        clockView.addView(clockOuter1);

        // A twenty-third of the clock width smaller than the holder: 360 - 23 = 337.
        int sW = ecW1 - cPd / 23;
        int halfSW = sW / 2;

        float f = halfSW;

        PreferenceReader pref = this.prefStore;
        boolean isAnimRunning = pref.getBoolean(R.string.pref_key__animation_status, true);

        SpinnerView2 c = new SpinnerView2(ctx);
        c.text = "";
        c.attached = false;
        c.spinning = isAnimRunning;

        // The four-argument RotateAnimation takes absolute pivot coordinates. Passing halfSW for
        // both puts the pivot at the centre of the sW by sW spinner. On a 1080 by 1920 screen with
        // spacing 10, sW is 337 and the pivot is (168, 168). One turn takes 25 seconds, and -1
        // repeats it without end.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f, f, f);
        c.spinAnimation = rotateAnim;
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(-1);
        rotateAnim.setDuration(25000L);

        // The circle is inset by one and a half units from each edge. With sW 337, unit is 9 and
        // ex is 155, so the rect spans 13 to 323 on both axes.
        if (sW != 0 || sW != 0) {
            c.width = sW;
            c.height = sW;
            c.strokeWidth = sW / 35;
            c.text = color;
            c.bounds = new RectF();
            (c.paint = new Paint(1)).setStrokeWidth(c.strokeWidth / 3);
            c.paint.setStyle(Paint.Style.STROKE);
            int sz = c.strokeWidth;
            int ex = halfSW - sz - sz / 2;
            RectF rectF = c.bounds;
            float lval = halfSW - ex;
            float pval = halfSW + ex;
            rectF.set(lval, lval, pval, pval);
        }
        RelativeLayout.LayoutParams scLP = new RelativeLayout.LayoutParams(sW, sW);
        c.setLayoutParams(scLP);
        scLP.addRule(13);
        c.setBackgroundColor(0);
        clockOuter1.addView(c);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerThemedView(c);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerAnimatedView(c);

        // An eighth of the clock width smaller than the holder: 360 - 67 = 293.
        int chW3 = ecW1 - cPd / 8;
        Context ctx7 = this.context;
        ClockView clockView2 = new ClockView(ctx7);

        clockView2.detached = false;
        clockView2.attached = false;
        clockView2.color = color;

        if (chW3 != 0 && chW3 != 0) {
            // With chW3 at 293: stroke 7, unit 9, tick lengths 36, 45 and 63, radius 146 - 4 =
            // 142, and hand offsets 28, 23 and 20.
            clockView2.strokeBase = chW3 / 40;
            int unit3 = chW3 / 30;
            clockView2.radius = unit3;
            clockView2.secondTickInset = unit3 * 4;
            clockView2.minuteTickInset = unit3 * 5;
            clockView2.hourTickInset = unit3 * 7;
            clockView2.faceRadius = 0;
            int sz3 = chW3 / 2;
            int holeRadius = sz3 - unit3 / 2;
            clockView2.faceRadius = holeRadius;
            clockView2.hourHandLength = holeRadius / 5;
            clockView2.minuteHandLength = holeRadius / 6;
            clockView2.secondHandLength = holeRadius / 7;
            clockView2.centerX = sz3;
            clockView2.centerY = sz3;
            clockView2.paint = new Paint(1);
        }
        clockView2.setOnTouchListener(new WidgetTouchHandler(clockView2, ctx7, chW3, chW3, ctx7, 0));

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(chW3, chW3);
        clockView2.setLayoutParams(lp3);
        lp3.addRule(13);
        clockView2.setBackgroundColor(0);
        clockOuter1.addView(clockView2);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerThemedView(clockView2);

        int margin3 = Launcher.instance.spacing;
        String color3 = Launcher.instance.getThemeColor();
        // Half the width less four spacings: 540 - 40 = 500.
        int sW2 = Launcher.instance.screenWidth / 2 - margin3 * 4;

        DialView dashedRing = new DialView(ctx);
        dashedRing.label = "";
        dashedRing.attached = false;
        if (sW2 != 0 || sW2 != 0) {
            // With side 500: unit 16, radius 250 - 16 = 234, stroke width 8 + 16 = 24 px.
            int ringUnit = dashedRing.unit = sW2 / 30;
            dashedRing.label = color3;
            int ringHalf = sW2 / 2;
            dashedRing.centerX = ringHalf;
            dashedRing.centerY = ringHalf;
            dashedRing.outerRadius = ringHalf - ringUnit;
            dashedRing.path = new Path();
            dashedRing.bounds = new RectF();
            ColorHelper.applyColor("#", color3, dashedRing.paint = new Paint(1));
            dashedRing.paint.setStyle(Paint.Style.STROKE);
            Paint cP = dashedRing.paint;
            int strokeUnit = dashedRing.unit;
            cP.setStrokeWidth(strokeUnit / 2 + strokeUnit);
            float[] intervals = new float[]{10f, 10f};
            // Two dash patterns: 10 on and 10 off with phase 10, and 2 on and 2 off with phase 5.
            dashedRing.dashEffect = new DashPathEffect(intervals, 10f);
            float[] intervals2 = new float[]{2f, 2f};
            dashedRing.dashEffectAlt = new DashPathEffect(intervals2, 5f);
        }
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(sW2, sW2);
        dashedRing.setLayoutParams(lp4);
        // Rule 12 aligns the ring to the bottom of the clock view.
        lp4.addRule(12);
        dashedRing.setBackgroundColor(0);
        clockView.addView(dashedRing);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerThemedView(dashedRing);

        boolean isAnimRunning2 = pref.getBoolean(R.string.pref_key__animation_status, true);
        PulseCircleView shapeCircle = new PulseCircleView(ctx);
        shapeCircle.colorHex = "";
        shapeCircle.attached = false;
        shapeCircle.animating = isAnimRunning2;

        // Scales from 20% to 115% of full size about the view's own centre (pivot type 1 is
        // relative to self, at 0.5). Repeat mode 2 reverses each pass, so each one-second pass
        // alternates growing and shrinking, giving a two-second pulse. fillAfter keeps the last
        // frame's scale when the animation stops.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1.15f, 0.20f, 1.15f, 1, 0.5f, 1, 0.5f);
        shapeCircle.scaleAnimation = scaleAnimation;
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setDuration(1000L);

        if (sW2 != 0 || sW2 != 0) {
            // The dot radius is a thirtieth of the side (16 px for 500), centred at 250.
            shapeCircle.radius = sW2 / 30;
            shapeCircle.colorHex = color3;
            shapeCircle.centerX = shapeCircle.centerY = sW2 / 2;
            (shapeCircle.paint = new Paint(1)).setStyle(Paint.Style.FILL_AND_STROKE);
            ColorHelper.applyColor("#BF", color3, shapeCircle.paint);
        }
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(sW2, sW2);
        shapeCircle.setLayoutParams(lp5);
        lp5.addRule(13);
        shapeCircle.setBackgroundColor(0);
        dashedRing.addView(shapeCircle);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerThemedView(shapeCircle);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerAnimatedView(shapeCircle);

        Context ctx8 = this.context;
        SpinnerRingView m = new SpinnerRingView(ctx8);
        m.color = "";
        m.attached = false;
        if (sW2 != 0 || sW2 != 0) {
            m.diameter = sW2;
            m.strokeUnit = sW2 / 35;
            m.centerY = m.centerX = sW2 / 2;
            m.color = color3;
            m.paint = new Paint(1);
            new Path();
            m.arcBounds = new RectF();
            m.paint.setStyle(Paint.Style.STROKE);
            m.paint.setStrokeWidth(m.strokeUnit / 6);
            m.paint.setColor(-1);
        }
        m.animating = isAnimRunning2;
        // Absolute pivot at the centre of the sW2 square; one turn takes 30 seconds and repeats
        // without end.
        float ringPivot = sW2 / 2;
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, ringPivot, ringPivot);
        m.rotateAnimation = rotateAnimation;
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(30000L);

        m.setOnTouchListener(new WidgetTouchAction(m, ctx8, sW2, sW2, 5));
        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(sW2, sW2);
        m.setLayoutParams(lp6);
        lp6.addRule(RelativeLayout.CENTER_IN_PARENT);
        m.setBackgroundColor(0);
        dashedRing.addView(m);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerAnimatedView(m);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerThemedView(m);

        ViewGroup mainChip3 = this.ringView;
        int cW3 = Launcher.instance.screenWidth;
        int back3 = Launcher.instance.screenHeight;
        int margin5 = Launcher.instance.spacing;
        String color2 = Launcher.instance.getThemeColor();
        Typeface tf5 = Launcher.instance.getThemeTypeface();

        int cPd2 = cW3 / 2;
        int indent = margin5 * 4;
        // Half the width plus four spacings, by a fifth of the height: 580 by 384.
        int bW = cPd2 + indent;
        int nH2 = back3 / 5;

        PathIndicatorView pathIndicator = new PathIndicatorView(ctx);
        pathIndicator.color = "";
        pathIndicator.attached = false;
        if (bW != 0 || nH2 != 0) {
            pathIndicator.width = bW;
            pathIndicator.size = bW / 35;
            pathIndicator.color = color2;
            pathIndicator.paint = new Paint(1);
            pathIndicator.path = new Path();
            int fsd2 = bW / 2;
            int fhd5 = bW / 4;
            int ch3 = pathIndicator.size;
            int ch4 = ch3 * 2;
            int ch5 = ch3 * 3;
            int ch6 = ch3 * 4;
            // The stroke is a quarter unit: 16 / 4 = 4 px.
            int fg = ch3 / 4;

            float fghd = fg;
            pathIndicator.paint.setStrokeWidth(fghd);
            pathIndicator.paint.setStyle(Paint.Style.STROKE);
            ColorHelper.applyColor("#", color2, pathIndicator.paint);
            float topY = ch4;
            // This is an open polyline. With unit 16 and height 384 it runs (4,32) → (48,64) →
            // (48,336) → (80,368) → (322,368) → (354,336) → (435,336) → (467,304) → (467,64) →
            // (499,32) → (564,32).
            pathIndicator.path.moveTo(fghd, topY);
            float innerX = ch5;
            float innerY = ch6;
            pathIndicator.path.lineTo(innerX, innerY);
            float bottomY = nH2 - ch5;
            pathIndicator.path.lineTo(innerX, bottomY);
            int unitNow = pathIndicator.size;
            pathIndicator.path.lineTo(unitNow * 5, nH2 - unitNow);
            pathIndicator.path.lineTo(fsd2 + ch4, nH2 - pathIndicator.size);
            pathIndicator.path.lineTo(fsd2 + ch6, bottomY);
            int notchX = fsd2 + fhd5;
            pathIndicator.path.lineTo(notchX, bottomY);
            float riseX = ch4 + notchX;
            pathIndicator.path.lineTo(riseX, nH2 - pathIndicator.size * 5);
            pathIndicator.path.lineTo(riseX, innerY);
            pathIndicator.path.lineTo(notchX + ch6, topY);
            pathIndicator.path.lineTo(bW - pathIndicator.size, topY);
        }

        RelativeLayout.LayoutParams lparamLeft = new RelativeLayout.LayoutParams(bW, nH2);
        pathIndicator.setLayoutParams(lparamLeft);
        int le1t = margin5 / 3;
        lparamLeft.setMargins(le1t, le1t, 0, 0);
        lparamLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pathIndicator.setBackgroundColor(0);
        mainChip3.addView(pathIndicator);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerThemedView(pathIndicator);

        Context ctx9 = this.context;
        // Half the width less eight spacings (460 px). It is shifted right by indent (40) and up
        // by two spacings inside the indicator.
        int batteryW = cPd2 - margin5 * 8;

        BatteryView batteryView = new BatteryView(batteryW, nH2, ctx9, tf5, color2);
        RelativeLayout.LayoutParams lparam2 = new RelativeLayout.LayoutParams(batteryW, nH2);
        batteryView.setLayoutParams(lparam2);
        lparam2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        batteryView.setX(indent);
        batteryView.setY((float) (-margin5 * 2));
        batteryView.setBackgroundColor(0);
        pathIndicator.addView(batteryView);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.batteryWidget = batteryView;

        ImageView musicButton = new ImageView(ctx);
        int qiW1 = Launcher.instance.screenWidth / 7;
        RelativeLayout.LayoutParams lparam3 = new RelativeLayout.LayoutParams(qiW1, qiW1);
        musicButton.setLayoutParams(lparam3);
        lparam3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        musicButton.setY(0f);
        int margin7 = Launcher.instance.spacing;
        // Padding of a spacing and a third (13 px) on each side shrinks the image inside its
        // width/7 square, which is 154 px for 1080.
        int qi = margin7 / 3 + margin7;
        musicButton.setPadding(qi, qi, qi, qi);
        musicButton.setImageResource(R.drawable.music_node);
        musicButton.setBackgroundColor(0);
        ringView.addView(musicButton);
        musicButton.setOnClickListener(new ClickHandler(0));

        Launcher launcher6 = Launcher.instance;
        // A square a third of the width plus five spacings wide: 360 + 50 = 410, placed at x 540 -
        // 30 = 510.
        int mainW3 = launcher6.spacing * 5 + launcher6.screenWidth / 3;
        RelativeLayout calendarHolder = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams sideWidgetLayoutParam1 = new RelativeLayout.LayoutParams(mainW3, mainW3);
        Launcher launcher7 = Launcher.instance;
        calendarHolder.setX(launcher7.screenWidth / 2 - launcher7.spacing * 3);
        calendarHolder.setY(0f);
        calendarHolder.setLayoutParams(sideWidgetLayoutParam1);
        Context ctx10 = this.context;

        String calendarColor = Launcher.instance.getThemeColor();
        Typeface tf6 = Launcher.instance.getThemeTypeface();
        CalendarView calendarView = new CalendarView(mainW3, mainW3, ctx10, tf6, calendarColor);
        calendarView.setLayoutParams(new RelativeLayout.LayoutParams(mainW3, mainW3));
        calendarView.setBackgroundColor(0);
        calendarHolder.addView(calendarView);
        // Added to root rather than to ringView, and after ringView. It therefore draws above
        // ringView and everything inside it, and is positioned in root's coordinates.
        root.addView(calendarHolder);
        Launcher.instance.getClass();
        Launcher.widgetRegistry.calendarWidget = calendarView;

        Launcher launcher8 = Launcher.instance;
        List dockApps = launcher8.dockApps;
        int dockW = launcher8.screenWidth;
        int dockScreenH = launcher8.screenHeight;
        int dockSpacing = launcher8.spacing;
        String color4 = launcher8.getThemeColor();
        int k9 = Launcher.instance.screenWidth / 3;
        int tripleSpacing = dockSpacing * 3;
        int[] noRules = new int[0];
        int dockCellSpan = (k9 + tripleSpacing) / 3;
        int halfSpacing = dockSpacing / 2;
        int dockH = dockScreenH / 6;
        OutlineShapeView outlineView = new OutlineShapeView(ctx);
        outlineView.attached = false;

        // Spans the full width and a sixth of the height (320 px). Rule 12 pins it to the bottom.
        if (dockW != 0 || dockH != 0) {
            outlineView.shapeWidth = dockW;
            outlineView.shapeHeight = dockH;
            int var37 = outlineView.strokeUnit = dockW / 35;
            outlineView.colorHex = color4;
            outlineView.insetX = dockW / 4;
            outlineView.stepSize = var37 / 2;
            outlineView.lowerY = dockH / 3;
            outlineView.strokePaint = new Paint(1);
            outlineView.outlinePath = new Path();
        }

        outlineView.setOnTouchListener(new TouchHandler(outlineView, ctx, 2));
        RelativeLayout.LayoutParams lparam5 = new RelativeLayout.LayoutParams(dockW, dockH);
        outlineView.setLayoutParams(lparam5);
        lparam5.addRule(12);
        outlineView.setBackgroundColor(0);
        ringView.addView(outlineView);

        Launcher.instance.getClass();
        Launcher.widgetRegistry.registerThemedView(outlineView);

        RelativeLayout dockRow = new RelativeLayout(ctx);
        int halfDockW = dockW / 2;
        // Two thirds of the dock width (180 + 540 = 720) by a twelfth of the height (160), placed
        // a fourteenth of the height (137) below the outline's top.
        int rowW = dockW / 6 + halfDockW;
        int rowH = dockScreenH / 12;
        RelativeLayout.LayoutParams param7 = new RelativeLayout.LayoutParams(rowW, rowH);
        dockRow.setLayoutParams(param7);
        dockRow.setY(dockScreenH / 14);
        param7.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dockRow.setBackgroundColor(0);
        outlineView.addView(dockRow);

        int iconSize = dockW / 10;
        int iconGap = dockW / 12;
        int var87 = dockScreenH / 25;
        int var88 = -iconGap / 5;
        // With width 1080, height 1920 and spacing 10: iconSize is 108 and iconGap is 90. Slots 0
        // to 3 start at x -3, 144, 464 and 614, all at y 38. The more-apps button is centred in
        // the row between slots 1 and 2.
        int firstX = tripleSpacing / 2 + var88;
        int iconY = var87 / 2;
        ViewGroup dockGroup = dockRow;

        ScreenMetrics metrics = createWidget(iconSize, iconSize, firstX, iconY, noRules, 100);
        // An empty slot adds no view, but the remaining slots keep their fixed x positions, so the
        // gap stays visible.
        if (LauncherActions.hasAppAt(0, dockApps)) {
            dockGroup.addView(LauncherActions.createAppView(dockApps, 0, metrics));
        }

        ScreenMetrics metrics2 = createWidget(iconSize, iconSize, iconSize / 2 + iconGap, iconY, noRules, 100);
        if (LauncherActions.hasAppAt(1, dockApps)) {
            dockGroup.addView(LauncherActions.createAppView(dockApps, 1, metrics2));
        }

        ImageView moreApps = new ImageView(ctx);
        int moreSize = dockW / 7;
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(moreSize, moreSize);
        moreApps.setLayoutParams(param2);
        param2.addRule(RelativeLayout.CENTER_IN_PARENT);
        moreApps.setY(0.0F);
        moreApps.setPadding(dockSpacing, dockSpacing, dockSpacing, dockSpacing);
        moreApps.setImageResource(R.drawable.moreapps);
        moreApps.setBackgroundColor(0);
        dockGroup.addView(moreApps);
        moreApps.setOnClickListener(new ClickHandler(1));

        int tripleGap = iconGap * 3;
        ScreenMetrics metrics3 = createWidget(iconSize, iconSize, iconSize * 2 + tripleGap - iconGap / 4, iconY, noRules, 100);
        if (LauncherActions.hasAppAt(2, dockApps)) {
            dockGroup.addView(LauncherActions.createAppView(dockApps, 2, metrics3));
        }

        int fourthBase = iconSize * 3 + tripleGap;
        ScreenMetrics metrics4 = createWidget(iconSize, iconSize, iconGap / 3 + fourthBase - dockSpacing, iconY, noRules, 100);
        if (LauncherActions.hasAppAt(3, dockApps)) {
            dockGroup.addView(LauncherActions.createAppView(dockApps, 3, metrics4));
        }

        int sideSize = dockScreenH / 10;
        int sideX = Launcher.instance.spacing;
        // Rules 14 and 12 centre horizontally and align to the parent's bottom.
        int[] sideRules = {14, 12};
        // Slots 4 to 8 give five side icons stacked down the left edge. Each is 192 px, starting
        // at 640 - 32 = 608 and ending at 1568.
        int sideY = dockScreenH / 3 - dockScreenH / 60;
        for (int slot = 4; slot <= 8; slot++) {
            PathIconView sideIcon = new PathIconView(ctx);
            sideIcon.text = "";
            sideIcon.attached = false;
            if (sideSize != 0 || sideSize != 0) {
                sideIcon.width = sideSize;
                sideIcon.baseY = sideSize;
                sideIcon.radius = sideSize / 35;
                sideIcon.text = color4;
                sideIcon.path = new Path();
                int glyphUnit = sideIcon.radius;
                // Two thirds of a unit: 192 / 35 is 5, so the stroke is 5 - 1 = 4.
                sideIcon.dotRadius = glyphUnit - glyphUnit / 3;
                (sideIcon.paint = new Paint(1)).setStrokeWidth(sideIcon.dotRadius);
                sideIcon.path.moveTo(sideIcon.radius, sideSize - sideIcon.radius);
                int halfSide = sideSize / 2;
                sideIcon.path.lineTo(sideIcon.radius, halfSide - sideIcon.radius);
                sideIcon.path.lineTo(sideIcon.radius * 5, halfSide - sideIcon.radius * 2);
                sideIcon.path.lineTo(sideIcon.radius * 5, halfSide - sideIcon.radius * 7);
                sideIcon.path.lineTo(sideSize - sideIcon.radius * 6, sideIcon.radius * 3);
            }

            RelativeLayout.LayoutParams lparam6 = new RelativeLayout.LayoutParams(sideSize, sideSize);
            sideIcon.setX(sideX);
            sideIcon.setY(sideY);
            sideIcon.setLayoutParams(lparam6);
            sideIcon.setBackgroundColor(0);
            ringView.addView(sideIcon);

            Launcher.instance.getClass();
            Launcher.widgetRegistry.registerThemedView(sideIcon);
            sideY += sideSize;
            ViewGroup sideGroup = sideIcon;
            // Side apps are sized from the dock row height (160 px for 1920) at 75%, not from the
            // side icon size, and are centred at the bottom of each icon.
            ScreenMetrics sideMetrics = createWidget(rowH, rowH, 0, 0, sideRules, 75);
            if (LauncherActions.hasAppAt(slot, dockApps)) {
                sideGroup.addView(LauncherActions.createAppView(dockApps, slot, sideMetrics));
            }
        }

        return root;
    }

    /**
     * Builds the placement record for one app view. scalePercent sets the width, height and size
     * percentages together, while the icon is always 95% and labels are always off.
     */
    public final ScreenMetrics createWidget(int width, int height, int x, int y, int[] layoutRules, int scalePercent) {
        ScreenMetrics w = new ScreenMetrics();
        w.width = width;
        w.height = height;
        this.prefStore.getClass();
        w.padding = Launcher.instance.spacing;
        w.iconWidthPercent = 95;
        w.iconHeightPercent = 95;
        w.widthPercent = scalePercent;
        w.heightPercent = scalePercent;
        w.iconStyle = Launcher.instance.getIconStyle();
        w.textColor = "FFFFFF";
        w.typeface = Launcher.instance.getThemeTypeface();
        w.themeColor = Launcher.instance.getThemeColor();
        w.showLabel = false;
        w.x = x;
        w.y = y;
        w.sizePercent = scalePercent;
        w.layoutRules = layoutRules;
        w.clickable = true;
        w.longClickable = true;
        return w;
    }
}
