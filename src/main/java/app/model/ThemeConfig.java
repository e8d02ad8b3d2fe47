package app.model;

/**
 * One icon style: the theme picker's themes and the style the Launcher applies
 * (Launcher.getIconStyle/setIconStyle). Colours are hex strings without '#', 6 digits or 8 with an
 * alpha byte in front; an empty array or string means "not set".
 */
public class ThemeConfig {
    public int id;
    // icon colours, used in turn from icon to icon
    public String[] colors = new String[0];
    // gradients[0]: the icons' (neon) gradient; gradients[1], when present: the icons' background gradient
    public String[][] gradients = new String[0][];
    // space around the icon glyph, in percent of the icon size (0 to 30)
    public int iconPadding;
    // the icons' background colour, "" for none
    public String bgColor = "";

    public ThemeConfig() {
    }

    public ThemeConfig(int id, String[] colors, String[][] gradients, int iconPadding, String bgColor) {
        this.id = id;
        this.colors = colors;
        this.gradients = gradients;
        this.iconPadding = iconPadding;
        this.bgColor = bgColor;
    }

    public String[] getIconColors() {
        return colors;
    }

    /** The icons' gradient (gradients[0]), empty when none is set. */
    public String[] getGradientColors() {
        return gradients.length > 0 ? gradients[0] : new String[0];
    }

    public int getIconPadding() {
        return iconPadding;
    }
}
