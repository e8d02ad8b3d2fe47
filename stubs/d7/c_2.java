// Stand-in for the sliding-up panel library's panel state enum (AndroidSlidingUpPanel's
// SlidingUpPanelLayout.PanelState, obfuscated as d7.c_2). The library is not served by the
// registries here; only the state the launcher uses is declared.
package d7;

public enum c_2 {
    COLLAPSED
}
