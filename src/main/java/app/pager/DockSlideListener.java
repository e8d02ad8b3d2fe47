package app.pager;

import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Slide listener of the DOCK app list: as the panel slides up (offset 0 collapsed, 1 expanded)
 * the dock bar fades out and the all-apps layout fades in.
 */
public class DockSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public Launcher launcher;
    public RelativeLayout dockBar;

    public DockSlideListener(Launcher launcher, RelativeLayout dockBar) {
        this.launcher = launcher;
        this.dockBar = dockBar;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        dockBar.setAlpha(1f - slideOffset);
        launcher.allAppsLayout.setAlpha(slideOffset);
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // Back to collapsed: dock bar fully shown, all-apps hidden again.
        if (newState == PanelState.COLLAPSED) {
            onPanelSlide(panel, 0f);
        }
    }
}
