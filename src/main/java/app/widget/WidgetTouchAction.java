/*
 * Turns gestures and touches on the launcher's home-screen widgets into launcher actions, app
 * launches and system settings screens. The constructor stores the widget view, its size and its
 * kind, and passes the context to WidgetActionBase. The five gesture callbacks forward a fixed
 * code to Launcher.instance.handleAction whatever the kind. bindView casts the view by kind and
 * then either asks Launcher to bind or sends a BIND_VIEW event tagged for that widget. onTouch
 * acts only on ACTION_DOWN: it writes the coordinates into the view's touch fields, tests them
 * against bands derived from width and height, and may open an activity.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import core.WidgetTarget;
import app.data.AppItem;
import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import app.ui.SpinnerRingView;
import widget.DateWidget;
import widget.LetterGIconView;
import widget.RectArcView;
import widget.StatusWidget;

import core.AppSettings;
import core.LauncherActions;
import core.WidgetActionBase;

/**
 * One action object serves six widget types, chosen by kind: 0 casts the view to ThemedShapeView, 1
 * to DateWidget, 2 to StatusWidget, 3 to RectArcView, 4 to LetterGIconView, and any other value to
 * SpinnerRingView. The view's class must match kind, or the casts throw ClassCastException.
 */
public final class WidgetTouchAction extends WidgetActionBase {
    /**
     * Selects both the cast and the branch in bindView and onTouch. The gesture callbacks give
     * every kind the same result.
     */
    public final int kind;
    public final RelativeLayout view;
    /**
     * The hit tests use these stored sizes, not the view's current size. MotionEvent.getX and getY
     * are relative to the view, so these should be the view's size in the same pixels.
     */
    public final int width;
    public final int height;

    /**
     * Nothing is checked here. A kind that does not match the view's class fails only at the first
     * cast in bindView or onTouch.
     */
    public WidgetTouchAction(RelativeLayout view, Context context, int width, int height, int kind) {
        super(context);
        this.kind = kind;
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onDoubleTap() {
        // Every branch, including default, calls handleAction(3), so kind has no effect here.
        // Changing one case alone would make that widget kind behave differently from the rest.
        switch (this.kind) {
            default:
                Launcher.instance.handleAction(3);
                return;
            case 1:
                Launcher.instance.handleAction(3);
                return;
            case 2:
                Launcher.instance.handleAction(3);
                return;
            case 3:
                Launcher.instance.handleAction(3);
                return;
            case 4:
                Launcher.instance.handleAction(3);
                return;
            case 0:
                Launcher.instance.handleAction(3);
                return;
        }
    }

    @Override
    public final void onSwipeUp() {
        // Each case sends code 5, so the swipe-up result is the same for every kind.
        switch (this.kind) {
            default:
                Launcher.instance.handleAction(5);
                return;
            case 1:
                Launcher.instance.handleAction(5);
                return;
            case 2:
                Launcher.instance.handleAction(5);
                return;
            case 3:
                Launcher.instance.handleAction(5);
                return;
            case 4:
                Launcher.instance.handleAction(5);
                return;
            case 0:
                Launcher.instance.handleAction(5);
                return;
        }
    }

    @Override
    public final void onSwipeLeft() {
        // Each case sends code 1 for a left swipe.
        switch (this.kind) {
            default:
                Launcher.instance.handleAction(1);
                return;
            case 1:
                Launcher.instance.handleAction(1);
                return;
            case 2:
                Launcher.instance.handleAction(1);
                return;
            case 3:
                Launcher.instance.handleAction(1);
                return;
            case 4:
                Launcher.instance.handleAction(1);
                return;
            case 0:
                Launcher.instance.handleAction(1);
                return;
        }
    }

    @Override
    public final void onSwipeRight() {
        // Each case sends code 2 for a right swipe.
        switch (this.kind) {
            default:
                Launcher.instance.handleAction(2);
                return;
            case 1:
                Launcher.instance.handleAction(2);
                return;
            case 2:
                Launcher.instance.handleAction(2);
                return;
            case 3:
                Launcher.instance.handleAction(2);
                return;
            case 4:
                Launcher.instance.handleAction(2);
                return;
            case 0:
                Launcher.instance.handleAction(2);
                return;
        }
    }

    @Override
    public final void onSwipeDown() {
        // Each case sends code 4 for a downward swipe.
        switch (this.kind) {
            default:
                Launcher.instance.handleAction(4);
                return;
            case 1:
                Launcher.instance.handleAction(4);
                return;
            case 2:
                Launcher.instance.handleAction(4);
                return;
            case 3:
                Launcher.instance.handleAction(4);
                return;
            case 4:
                Launcher.instance.handleAction(4);
                return;
            case 0:
                Launcher.instance.handleAction(4);
                return;
        }
    }

    @Override
    public final void bindView() {
        // The cast confirms that the view's class matches kind. The getClass calls throw
        // NullPointerException if the view or Launcher.instance is null. Kinds 2, 3, 4 and default
        // then call the static Launcher.requestBindView, while kinds 0 and 1 instead post a
        // BIND_VIEW event through LauncherActions.sendEvent.
        switch (this.kind) {
            default:
                SpinnerRingView spinnerRingView = (SpinnerRingView) this.view;
                spinnerRingView.getClass();
                Launcher.instance.getClass();
                Launcher.requestBindView();
                return;
            case 4:
                LetterGIconView letterGIconView = (LetterGIconView) this.view;
                letterGIconView.getClass();
                Launcher.instance.getClass();
                Launcher.requestBindView();
                return;
            case 3:
                RectArcView rectArcView = (RectArcView) this.view;
                rectArcView.getClass();
                Launcher.instance.getClass();
                Launcher.requestBindView();
                return;
            case 2:
                StatusWidget statusWidget = (StatusWidget) this.view;
                statusWidget.getClass();
                Launcher.instance.getClass();
                Launcher.requestBindView();
                return;
            case 1:
                DateWidget dateWidget = (DateWidget) this.view;
                dateWidget.getClass();
                // The receiver matches the tag text exactly as written, so "CALENDER" and "MAP"
                // must stay in step with whatever listens for them.
                LauncherActions.sendEvent(new WidgetTarget().withTag("CALENDER"), "BIND_VIEW");
                return;
            case 0:
                ((ThemedShapeView) this.view).getClass();
                LauncherActions.sendEvent(new WidgetTarget().withTag("MAP"), "BIND_VIEW");
                return;
        }
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        // Each kind casts the view and records the touch position on it before testing. Apart from
        // the Wi-Fi branch, every zone test runs on its own, so one tap could satisfy more than
        // one zone if they overlap.
        switch (this.kind) {
            default:
                // Only the first contact of a gesture acts. Moves and releases are ignored.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    SpinnerRingView spinnerRingView = (SpinnerRingView) this.view;
                    // The raw x coordinate is kept in touchX and read back for the hit test.
                    // The tap counts anywhere strictly inside the view's width and height.
                    spinnerRingView.touchX = motionEvent.getX();
                    float touchY = motionEvent.getY();
                    spinnerRingView.getClass();
                    // The test uses the value just stored on the view, not the local from getX.
                    // The strict comparisons leave the edges out: with width 300 and height 200, a
                    // tap at (0, 50) or (300, 50) does nothing, while (1, 1) triggers
                    // handleSpinnerTap.
                    float touchX = spinnerRingView.touchX;
                    int viewWidth = this.width;
                    if (touchX > 0.0f && touchX < viewWidth && touchY > 0.0f) {
                        int viewHeight = this.height;
                        if (touchY < viewHeight) {
                            LauncherActions.handleSpinnerTap();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 4:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    LetterGIconView letterGIconView = (LetterGIconView) this.view;
                    letterGIconView.touchX = motionEvent.getX();
                    float touchY = motionEvent.getY();
                    letterGIconView.getClass();
                    float touchX = letterGIconView.touchX;
                    int viewHeight = this.height;
                    int viewWidth = this.width;
                    // The quarter uses int division, so with width 302 the left bound is 75, not
                    // 75.5. A tap at x = 75 fails here and returns without checking y.
                    if (touchX > viewWidth / 4) {
                        // Taps count only in the middle band: x in (width / 4, 2 width / 3) and y
                        // in (height / 3, 2 height / 3). With width = height = 300, that is x in
                        // (75, 200) and y in (100, 200).
                        if (touchX < (viewWidth * 2) / 3 && touchY > viewHeight / 3 && touchY < (viewHeight * 2) / 3) {
                            // A fresh AppItem carries only a fixed package name and i = false.
                            // launchApp receives it with a null second argument.
                            AppItem appItem = new AppItem();
                            appItem.packageName = "com.google.android.googlequicksearchbox";
                            appItem.i = false;
                            LauncherActions.launchApp(appItem, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // For this kind the view is cast and the coordinates are read, but nothing is
                    // stored or launched. The cast still throws if the view is of another class.
                    RectArcView rectArcView = (RectArcView) this.view;
                    motionEvent.getX();
                    rectArcView.getClass();
                    motionEvent.getY();
                    rectArcView.getClass();
                    return;
                }
                return;
            case 2:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Unlike the spinner and icon branches, both coordinates are written to the
                    // view here. The three band tests below re-read touchX from the view each
                    // time, and their order is airplane, then Bluetooth, then Wi-Fi.
                    StatusWidget statusWidget = (StatusWidget) this.view;
                    statusWidget.touchX = motionEvent.getX();
                    statusWidget.touchY = motionEvent.getY();
                    float touchX = statusWidget.touchX;
                    int viewHeight = this.height;
                    int viewWidth = this.width;
                    // Bounds use int division and strict comparisons. With width = 400 and height =
                    // 300, the airplane band is x in (100, 400) and y in (60, 100). The Bluetooth
                    // band is y in (100, 150), so y = 100 exactly opens neither screen.
                    if (touchX > viewWidth / 4 && touchX < viewWidth && statusWidget.touchY > viewHeight / 5 && statusWidget.touchY < viewHeight / 3) {
                        try {
                            Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
                            // The settings screen opens in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // resolveActivity returns null when no installed activity handles the
                            // action, and in that case nothing starts. The catch makes the handler
                            // return normally even if startActivity throws.
                            if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                Launcher.instance.startActivity(intent);
                            }
                        } catch (Exception e) {
                        }
                    }
                    touchX = statusWidget.touchX;
                    // This band starts at height / 3, where the airplane band ends. Both ends are
                    // strict, so the two bands never overlap.
                    if (touchX > viewWidth / 4 && touchX < viewWidth && statusWidget.touchY > viewHeight / 3 && statusWidget.touchY < viewHeight / 2) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                Launcher.instance.startActivity(intent);
                            }
                        } catch (Exception e) {
                        }
                    }
                    touchX = statusWidget.touchX;
                    // The Wi-Fi band is two-thirds of the height plus or minus a tenth. With
                    // height = 300 that is y in (170, 230), with x above width / 3.
                    if (touchX > viewWidth / 3 && touchX < viewWidth && statusWidget.touchY > (viewHeight * 2) / 3 - viewHeight / 10 && statusWidget.touchY < viewHeight / 10 + (viewHeight * 2) / 3) {
                        // Every path through this try returns, which is harmless because this is
                        // the last test for this kind.
                        try {
                            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                Launcher.instance.startActivity(intent);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Zone positions scale with dateWidget.unit, which is read from the view at
                    // touch time. Its value must already be set before a tap, or the zones
                    // collapse around their centre lines.
                    DateWidget dateWidget = (DateWidget) this.view;
                    dateWidget.touchX = motionEvent.getX();
                    dateWidget.touchY = motionEvent.getY();
                    float touchX = dateWidget.touchX;
                    int viewWidth = this.width;
                    int halfWidth = viewWidth / 2;
                    int unit = dateWidget.unit;
                    // The first date zone is centred horizontally, 4 units either side of width /
                    // 2, and 2 units either side of height / 4. With width = 400, height = 400 and
                    // unit = 10, it covers x in (160, 240) and y in (80, 120).
                    if (touchX > halfWidth - (unit * 4) && touchX < halfWidth + (unit * 4)) {
                        int viewHeight = this.height;
                        if (dateWidget.touchY > (viewHeight / 4) - (unit * 2) && dateWidget.touchY < (unit * 2) + (viewHeight / 4)) {
                            // When the preference is unset it reads as false and the built-in
                            // calendar opens. Once it is true, the stored activity package is
                            // launched, and "" is passed when no package is stored.
                            if (!AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                                LauncherActions.openCalendar();
                            } else {
                                LauncherActions.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                            }
                        }
                    }
                    touchX = dateWidget.touchX;
                    // The second zone reaches from 2 units above the vertical centre to 4 units
                    // below it. Its x range runs from width / 3 to a tenth short of the right edge.
                    if (touchX > viewWidth / 3 && touchX < viewWidth - (viewWidth / 10) && dateWidget.touchY > (this.height / 2) - (dateWidget.unit * 2) && dateWidget.touchY < (this.height / 2) + (dateWidget.unit * 4)) {
                        // Worked example: with width = 400, height = 400 and unit = 10, this zone
                        // covers x in (133, 360) and y in (180, 240). That is disjoint from the
                        // first zone's y range of (80, 120).
                        if (!AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                            LauncherActions.openCalendar();
                        } else {
                            LauncherActions.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                        }
                    }
                    touchX = dateWidget.touchX;
                    // The third zone sits one unit either side of nine-tenths of the height. With
                    // height = 400 and unit = 10, that is y in (350, 370).
                    if (touchX > viewWidth / 3 && touchX < viewWidth - (viewWidth / 3) && dateWidget.touchY > (this.height - (this.height / 10)) - dateWidget.unit && dateWidget.touchY < (this.height - (this.height / 10)) + dateWidget.unit) {
                        // The x range here runs from width / 3 to width - width / 3, so width 400
                        // gives (133, 267). A tap in this zone opens the calendar through the same
                        // preference check as the other two zones.
                        if (!AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                            LauncherActions.openCalendar();
                            return;
                        } else {
                            LauncherActions.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                            return;
                        }
                    }
                    return;
                }
                return;
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A map tap counts anywhere strictly inside the stored width and height, using
                    // the same strict edges as the spinner branch. Only the x coordinate is kept
                    // on the view.
                    ThemedShapeView mapWidgetView = (ThemedShapeView) this.view;
                    mapWidgetView.touchX = motionEvent.getX();
                    float touchY = motionEvent.getY();
                    mapWidgetView.getClass();
                    float touchX = mapWidgetView.touchX;
                    int viewWidth = this.width;
                    if (touchX > 0.0f && touchX < viewWidth && touchY > 0.0f) {
                        int viewHeight = this.height;
                        if (touchY < viewHeight) {
                            // Unless the default-map preference is true, a fixed maps package is
                            // launched through an AppItem. Otherwise the package saved under the
                            // map activity preference is launched by name, with "" when none is
                            // stored.
                            if (!AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_map_changed, false)) {
                                AppItem appItem = new AppItem();
                                appItem.packageName = "com.google.android.apps.maps";
                                appItem.i = false;
                                LauncherActions.launchApp(appItem, null);
                                return;
                            }
                            LauncherActions.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_map_activity_pkg, ""));
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
