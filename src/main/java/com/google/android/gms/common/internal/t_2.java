package com.google.android.gms.common.internal;

import com.lwsipl.modernlauncher2.Launcher;

import app.theme.IconStyleEditor;
import app.theme.PaddingSliderView;

/** Padding-change dispatcher; the kind picks what a new padding does to target. */
public final class t_2 implements PaddingSliderView.OnIconPaddingChange {
    public final Object target;
    public final int kind;

    public t_2(Object target, int kind) {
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
