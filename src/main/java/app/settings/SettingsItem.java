/*
 * Builds one of five settings views, chosen by kind, and answers drag and long-click queries for
 * it. Kinds 0 to 2 call refresh(), add a coloured container to the inherited
 * settingsPaperContainer, give clickView a ClickHandler with a code for that kind, and return
 * settingsPaperContainer rather than the new container. Kind 3 and every other value build a
 * launcher preview in a sized container with Launcher.instance as context, return that container,
 * and touch neither settingsPaperContainer nor clickView. All sizes come from the inherited width,
 * height and unit, using integer maths.
 */
package app.settings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import common.ItemActions;
import core.LauncherActions;
import grid.GridPreview;
import iconsize.IconSizePreview;
import app.launcher.panel.ClickHandler;
import preview.LauncherPreview;

public final class SettingsItem extends BaseSettingItem implements ItemActions {
    public final int kind;

    public SettingsItem(int kind) {
        this.kind = kind;
    }

    public View createView() {
        // Values other than 0 to 3, negatives included, fall to the reserved preview.
        switch (kind) {
            case 0:
                return createSettingsPage();
            case 1:
                return createGridPreviewPage();
            case 2:
                return createIconSizePage();
            case 3:
                return createLauncherPreview();
            default:
                return createReservedLauncherPreview();
        }
    }

    private View createSettingsPage() {
        // Runs before any inherited field is read, so the sizes and colours below are current.
        refresh();

        RelativeLayout container = new RelativeLayout(context);
        // The container is 96% of the width; width 1000 gives 960.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width * 96 / 100,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(layoutParams);
        // The rule and margin are applied to the params object after setLayoutParams. They still
        // take effect because the container is laid out only after it is added below.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, unit, 0, 0);
        container.setBackgroundColor(Color.parseColor("#" + hexColor));
        settingsPaperContainer.addView(container);

        // Code 7 identifies this page to ClickHandler; the grid and icon-size pages use 10 and 11.
        clickView.setOnClickListener(new ClickHandler(this, 7));

        // The swatch is 120% of unit tall: unit 100 gives 120. That height sets every vertical
        // offset below.
        SwatchView firstSwatch = new SwatchView(context, width * 96 / 100, unit * 120 / 100, hue, sat, bright);
        firstSwatch.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                unit * 120 / 100
        ));
        firstSwatch.setBackgroundColor(Color.TRANSPARENT);
        container.addView(firstSwatch);

        // padUnit 8 gives 20 padding on each side and an x offset of 20/6 ≈ 3.33.
        int iconPadding = padUnit * 5 / 2;
        ImageView firstIcon = new ImageView(context);
        firstIcon.setLayoutParams(new LinearLayout.LayoutParams(unit, LinearLayout.LayoutParams.MATCH_PARENT));
        firstIcon.setX(iconPadding / 6f);
        firstIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        firstSwatch.addView(firstIcon);

        TextView firstText = new TextView(context);
        firstText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        // Centers the label in the swatch height.
        firstText.setGravity(Gravity.CENTER_VERTICAL);
        LauncherActions.styleText(firstText, label, Gravity.CENTER_VERTICAL, "ffffff", labelSize, Typeface.NORMAL);
        firstSwatch.addView(firstText);
        View firstFooter = createFooter();
        // The first footer starts at one swatch height, directly under the first swatch.
        firstFooter.setY(unit * 120 / 100f);
        container.addView(firstFooter);

        SwatchView secondSwatch = new SwatchView(context, width * 96 / 100, unit * 120 / 100, hue, sat, bright);
        secondSwatch.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                unit * 120 / 100
        ));
        secondSwatch.setBackgroundColor(Color.TRANSPARENT);
        // Moved down two swatch heights, below the first footer, so it sits on neither.
        secondSwatch.setY(unit * 240 / 100f);
        container.addView(secondSwatch);

        ImageView secondIcon = new ImageView(context);
        secondIcon.setLayoutParams(new LinearLayout.LayoutParams(unit, LinearLayout.LayoutParams.MATCH_PARENT));
        secondIcon.setX(iconPadding / 6f);
        secondIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        secondSwatch.addView(secondIcon);

        TextView secondText = new TextView(context);
        secondText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        secondText.setGravity(Gravity.CENTER_VERTICAL);
        LauncherActions.styleText(secondText, label, Gravity.CENTER_VERTICAL, "ffffff", labelSize, Typeface.NORMAL);
        secondSwatch.addView(secondText);
        View secondFooter = createFooter();
        // Places the footer directly below the second swatch, at three swatch heights.
        secondFooter.setY(unit * 360 / 100f);
        container.addView(secondFooter);
        // Returns the shared paper container, not the page container, which stays attached inside
        // it.
        return settingsPaperContainer;
    }

    private View createGridPreviewPage() {
        refresh();

        RelativeLayout container = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.setMargins(0, unit, 0, 0);
        container.setLayoutParams(layoutParams);
        container.setBackgroundColor(Color.parseColor("#" + hexColor));
        settingsPaperContainer.addView(container);

        setTitle(context.getString(R.string.gridView));
        // The last argument is 60% of the height: height 1000 gives 600.
        GridPreview preview = new GridPreview(context, width, height, height * 60 / 100);
        preview.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        container.addView(preview);
        // The container color shows through.
        preview.setBackgroundColor(Color.TRANSPARENT);

        // Replaces any listener an earlier page set on the shared clickView.
        clickView.setOnClickListener(new ClickHandler(this, 10));
        return settingsPaperContainer;
    }

    private View createIconSizePage() {
        refresh();

        RelativeLayout container = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.setMargins(0, unit, 0, 0);
        container.setLayoutParams(layoutParams);
        container.setBackgroundColor(Color.parseColor("#" + hexColor));
        settingsPaperContainer.addView(container);

        setTitle(context.getString(R.string.icon_size));
        // Built the same way as the grid page, with its own title and preview class.
        IconSizePreview preview = new IconSizePreview(context, width, height, height * 60 / 100);
        preview.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        container.addView(preview);
        preview.setBackgroundColor(Color.TRANSPARENT);

        // Code 11 tells ClickHandler this is the icon-size page.
        clickView.setOnClickListener(new ClickHandler(this, 11));
        return settingsPaperContainer;
    }

    private View createLauncherPreview() {
        Launcher launcher = Launcher.instance;
        // width 900 gives padding 15 and previewWidth 600 - 7 = 593; height 1000 gives
        // previewHeight 550.
        int padding = width / 60;
        int previewWidth = width * 2 / 3 - padding / 2;
        int previewHeight = height * 55 / 100;

        RelativeLayout container = new RelativeLayout(launcher);
        container.setBackgroundColor(Color.parseColor("#00FF00FF"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
        container.setY(unit);
        container.setLayoutParams(layoutParams);

        LauncherPreview previewCanvas = new LauncherPreview(launcher);
        previewCanvas.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        // The preview sits two units down inside a container that is itself one unit down.
        previewCanvas.setY(unit * 2);
        previewCanvas.setBackgroundColor(Color.TRANSPARENT);
        container.addView(previewCanvas);
        return container;
    }

    /**
     * Same as kind 3 except for the background colour string and the order of the layout calls.
     */
    private View createReservedLauncherPreview() {
        Launcher launcher = Launcher.instance;
        int padding = width / 60;
        int previewWidth = width * 2 / 3 - padding / 2;
        int previewHeight = height * 55 / 100;

        RelativeLayout container = new RelativeLayout(launcher);
        container.setLayoutParams(new RelativeLayout.LayoutParams(previewWidth, previewHeight));
        container.setBackgroundColor(Color.parseColor("#0000FF00"));
        container.setY(unit);

        LauncherPreview previewCanvas = new LauncherPreview(launcher);
        previewCanvas.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        previewCanvas.setY(unit * 2);
        previewCanvas.setBackgroundColor(Color.TRANSPARENT);
        container.addView(previewCanvas);
        return container;
    }

    @Override
    public boolean isDraggable() {
        // Every kind dismisses the open panels and reports false
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                // Asking whether the item can be dragged also closes the open panels.
                LauncherActions.dismissPanels();
                return false;
        }
    }

    @Override
    public boolean onLongClick() {
        // Only the settings page handles a long click and returns true to consume it. Every other
        // kind returns false without acting.
        if (kind == 0) {
            Launcher.instance.handleSettingsAction();
            return true;
        }
        return false;
    }
}
