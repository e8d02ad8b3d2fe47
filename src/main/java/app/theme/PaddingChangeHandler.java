package app.theme;

import com.lwsipl.modernlauncher2.Launcher;

/** Padding-change dispatcher; the kind picks what a new padding does to target. */
public final class PaddingChangeHandler implements PaddingSliderView.OnIconPaddingChange {
    public final Object target;
    public final int kind;

    public PaddingChangeHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onIconPaddingChange(int padding) {
        switch (kind) {
            case 7: {
                // the icon style editor's slider: the padding is the icon style's
                IconStyleEditor editor = (IconStyleEditor) target;
                editor.theme.iconPadding = padding;
                Launcher.instance.setIconStyle(editor.theme);
                return;
            }
            default:
                return;
        }
    }
}
