package app.callbacks;

import com.lwsipl.modernlauncher2.Launcher;

import app.theme.ColorGridView;
import app.theme.IconStyleEditor;

/** Colour-grid listener; the kind picks what the chosen colours become. */
public final class ColorSelectCallback implements ColorGridView.OnColorSelectListener {
    public final IconStyleEditor editor;
    public final int kind;

    public ColorSelectCallback(IconStyleEditor editor, ColorGridView grid, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onColorsSelected(String[] colors) {
        switch (kind) {
            case 5:
                // the neon grid: the chosen colours are the icons' gradient
                editor.setGradient(0, colors);
                Launcher.instance.setIconStyle(editor.theme);
                return;
            default:
                return;
        }
    }
}
