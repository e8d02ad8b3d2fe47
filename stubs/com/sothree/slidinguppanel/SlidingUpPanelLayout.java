// Stand-in for the sliding-up panel library's SlidingUpPanelLayout (AndroidSlidingUpPanel): the
// registries here serve its AAR but not the support library it needs. Only what the launcher's
// DOCK page calls: panel height, shadow height, panel state and the slide listener list. Child 0
// is the main content, child 1 the panel; while COLLAPSED only panelHeight px of the panel show
// at the bottom. No dragging.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends FrameLayout {

    // The panel state; only the state the launcher uses is declared.
    public enum PanelState {
        COLLAPSED
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    // The library's listener list; callers synchronize on it and add to it.
    public final List<PanelSlideListener> slideListeners = new ArrayList<>();
    public int panelHeight;
    public int shadowHeight;
    public PanelState state = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    // Needed to inflate it from layout/fragment_default_dock.
    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelHeight(int h) {
        panelHeight = h;
        requestLayout();
    }

    // Kept for the caller; this stand-in draws no shadow.
    public void setShadowHeight(int h) {
        shadowHeight = h;
    }

    // COLLAPSED is the only state, so no state change reaches the listeners.
    public void setPanelState(PanelState newState) {
        state = newState;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1 && state == PanelState.COLLAPSED) {
            // Push the panel down so that only its top panelHeight px stay visible.
            View panel = getChildAt(1);
            int panelTop = (bottom - top) - panelHeight;
            panel.layout(panel.getLeft(), panelTop, panel.getRight(), panelTop + panel.getMeasuredHeight());
        }
    }
}
