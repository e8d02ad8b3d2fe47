package app.theme;

import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.modernlauncher2.Launcher;

/** Touch dispatcher for sliders; the kind picks the behaviour. */
public class SliderTouchListener implements View.OnTouchListener {
    public final PaddingSliderView slider;
    public final int kind;

    public SliderTouchListener(Launcher launcher, PaddingSliderView slider, int kind) {
        this.slider = slider;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (kind) {
            case 3: {
                // the padding slider: the knob follows the finger, the value is kept on release
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    // keeps the pager from taking the drag as a page swipe
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                slider.value = slider.valueAt(e.getX());
                slider.invalidate();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    slider.listener.onIconPaddingChange(Math.round(slider.value));
                }
                return true;
            }
            default:
                return false;
        }
    }
}
