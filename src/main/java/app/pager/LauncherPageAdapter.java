/*
 * Builds the page views for four pager screens and hands them to an androidx ViewPager: launcher
 * home pages, settings, icon style editing and theme picking. Each constructor builds every page
 * up front and stores the pages in a list owned by its source object, or in the static
 * IconStyleEditor.pages for the editor. The pager then only attaches and detaches those same views
 * through instantiateItem and destroyItem. buildPage makes one launcher page by id: a dock or side
 * app list, the widget panel, a home page of clock, weather and shape widgets, or a music page
 * that takes in the shared player view. Most drawn views are registered with
 * Launcher.themeRegistry as they are created. A constructor has to finish before the pager asks
 * for items, because getCount and instantiateItem read the filled lists.
 */
package app.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.applist.AppListController;
import app.callbacks.ColorSelectCallback;
import app.graphics.RotatingCircleView;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;
import app.launcher.panel.ClickHandler;
import app.launcher.panel.WidgetPanelBuilder;
import app.model.ThemeConfig;
import app.music.EqualizerView;
import app.options.OptionsScreen;
import app.settings.SettingsScreen;
import app.theme.ColorGridView;
import app.theme.IconStyleEditor;
import app.theme.PaddingChangeHandler;
import app.theme.PaddingSliderView;
import app.theme.PreviewClickHandler;
import app.theme.PreviewViews;
import app.theme.SliderTouchListener;
import app.theme.ThemePickerView;
import app.theme.ThemePreviewBuilder;
import app.util.ThemeViewRegistry;
import app.util.ViewUtils;
import app.widget.ThemedShapeView;
import app.widget.WidgetTouchAction;

import java.util.ArrayList;

import widget.DotsPathView;
import widget.DateWidget;
import widget.PathDotView;
import widget.RectArcView;
import widget.RingDotView;
import widget.SpinnerView;
import widget.WeatherChartView;
import widget.TrayIconView;
import widget.TypedIconWidget;

/**
 * Serves one of four page lists, chosen by the constructor that ran. Each constructor builds every
 * page up front into its source's list. kind decides how source is cast in getCount and
 * instantiateItem, so source is always the type that constructor took.
 */
public final class LauncherPageAdapter extends PagerAdapter {
        // 0: launcher home pages, 1: settings pages, 2: icon style editor pages, 3: theme picker pages
        public final int kind;
        /**
         * The page owner whose list this adapter serves: a Launcher, SettingsScreen,
         * IconStyleEditor or ThemePickerView, matching kind. It is set once by the constructor.
         * getCount, instantiateItem and buildPage cast it without checking, so a mismatch with
         * kind fails with ClassCastException.
         */
        public final Object source;

        /**
         * One theme preview page per pageCount, stored in picker.pages. Page i previews
         * themes.get(i), so themes must hold at least pageCount entries.
         */
        public LauncherPageAdapter(ThemePickerView picker) {
            this.kind = 3;
            this.source = picker;
            // Clearing first means that building a new adapter on the same picker replaces its
            // pages rather than appending a second set. Without it, index i would no longer match
            // themes.get(i).
            picker.pages.clear();
            for (int i = 0; i < picker.pageCount; i++) {
                // Integer math truncates before the value is stored. For example, a pageWidth of
                // 1080 gives 1080 * 56 / 100 = 60480 / 100 = 604. The value does not depend on i,
                // so every page gets the same preview size.
                int previewWidth = picker.pageWidth * 56 / 100;
                // The product and division are done in int and only then widened to float. A
                // pageHeight of 2160 gives 120960 / 100 = 1209, not 1209.6.
                float scaledHeight = picker.pageHeight * 56 / 100;
                float previewWidthF = previewWidth;
                RelativeLayout page = new RelativeLayout(picker.context);
                // A LinearLayout.LayoutParams is used as the page's params. The margins are set
                // after setLayoutParams, but on the same object, so the zero margins still apply.
                ViewGroup.MarginLayoutParams pageParams = new LinearLayout.LayoutParams(picker.pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                page.setLayoutParams(pageParams);
                pageParams.setMargins(0, 0, 0, 0);
                page.setBackgroundColor(Color.TRANSPARENT);
                page.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                RelativeLayout container = new RelativeLayout(picker.context);
                // Dividing by previewWidthF and multiplying back leaves the height at
                // scaledHeight, give or take float rounding. The container therefore is pageWidth
                // wide and about 56% of pageHeight tall. If previewWidth is 0, the expression is 0
                // / 0 = NaN, and the int cast of NaN gives 0.
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(picker.pageWidth, (int) (scaledHeight / previewWidthF * previewWidthF));
                containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.setLayoutParams(containerParams);
                page.addView(container);

                ThemePreviewBuilder builder = new ThemePreviewBuilder();
                // Grid icons take their colors from index 4 upward. Indices 0 to 3 are left for
                // the four dock icons built further down.
                builder.colorIndex = 4;
                ThemeConfig theme = (ThemeConfig) picker.themes.get(i);
                builder.previewWidth = previewWidth;
                builder.theme = theme;
                // init runs before the active-theme check below, which reads builder.themeSource.
                builder.init();
                // the active theme shows the currently applied colors and padding
                if (theme.id == Launcher.instance.getCurrentThemeId()) {
                    // Each array replaces the theme's stored values only when it is non-empty, so
                    // an empty icon or gradient list keeps the theme's own colors. These writes
                    // change the ThemeConfig held in picker.themes, not a copy.
                    if (builder.themeSource.getIconColors().length > 0) {
                        theme.colors = builder.themeSource.getIconColors();
                    }
                    if (builder.themeSource.getGradientColors().length > 0) {
                        theme.gradients = new String[][]{builder.themeSource.getGradientColors()};
                    }
                    theme.iconPadding = builder.themeSource.getIconPadding();
                }
                // The cast comes before the division, so the aspect ratio keeps its fraction. Two
                // ints would divide to 1 or 0.
                float ratio = (float) builder.baseHeight / builder.baseWidth;
                int frameWidth = builder.previewWidth;
                // frameHeight follows the builder's base aspect ratio. For a width of 604 and base
                // dimensions in ratio 2:1 (height to width), it is 1208.
                int frameHeight = builder.previewHeight = (int) (frameWidth * ratio);
                builder.frameWidth = frameWidth;
                builder.frameHeight = frameHeight;
                // The inner screen is 94% of the frame. Continuing the example: 604 * 94 / 100 =
                // 567.
                int screenWidth = frameWidth * 94 / 100;
                builder.screenWidth = screenWidth;
                builder.screenHeight = (int) (screenWidth * ratio);
                // gridWidth is 80% of the screen and cellSize is a quarter of that. For a screen
                // of 567, gridWidth is 453 and cellSize is 113, so four icons take 452 px and fit
                // in one row.
                builder.cellSize = (builder.gridWidth = screenWidth * 80 / 100) * 25 / 100;
                PreviewViews.fillColors(builder.colors = new ArrayList<>());

                RelativeLayout frameLayout = new RelativeLayout(builder.context);
                frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(previewWidth, builder.previewHeight));
                // 22% is half of the 44% that the 56% preview leaves over. The offset therefore
                // centers the frame horizontally on the page.
                frameLayout.setX(picker.pageWidth * 22 / 100.0F);
                RelativeLayout screenLayout = new RelativeLayout(builder.context);
                RelativeLayout.LayoutParams screenParams = new RelativeLayout.LayoutParams(builder.screenWidth, builder.screenHeight);
                screenLayout.setLayoutParams(screenParams);
                screenLayout.setY(builder.screenHeight * 3 / 100.0F);
                screenParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Multiplying by 100 and dividing by 100 leaves rowHeight equal to cellSize.
                int rowHeight = builder.cellSize * 100 / 100;
                RelativeLayout gridLayout = new RelativeLayout(builder.context);
                // The grid area is eight cells tall, one per row built below. Its bottom edge is
                // pinned to the screen's bottom.
                RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(builder.gridWidth, builder.cellSize * 8);
                gridLayout.setLayoutParams(gridParams);
                gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gridParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Pulls the bottom-aligned grid up by one and a half cells, which leaves room for
                // the dock that is also aligned to the bottom.
                gridLayout.setY(-builder.cellSize * 150 / 100.0F);
                int iconSize = builder.cellSize;
                int iconCounter = 4;
                // Eight rows of four icons use 32 colors, indices 4 through 35. builder.colors
                // must therefore hold at least 36 entries.
                for (int row = 0; row < 8; row++) {
                    LinearLayout rowLayout = new LinearLayout(builder.context);
                    rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // Each row is offset by setY rather than stacked by layout, because the rows
                    // sit in a RelativeLayout with no position rules.
                    rowLayout.setY(rowHeight * row);
                    // four icons per row
                    for (int column = 4; column < 24; column++) {
                        String iconColor = (String) builder.colors.get(builder.colorIndex);
                        builder.colorIndex++;
                        rowLayout.addView(builder.createIcon(iconSize, iconColor));
                        iconCounter++;
                        // iconCounter starts at 4 and rises to 5, 6, 7 and 8. The break comes
                        // after the fourth icon, well before the column bound of 24. iconCounter
                        // is not reset per row, but every row adds exactly four, so it stays a
                        // multiple of 4 at each row start.
                        if (iconCounter % 4 == 0) {
                            break;
                        }
                    }
                    gridLayout.addView(rowLayout);
                }
                screenLayout.addView(gridLayout);
                int dockCellSize = builder.cellSize;
                RelativeLayout dockLayout = new RelativeLayout(builder.context);
                // The dock area is 1.2 cells tall and holds a row one cell tall, so about a fifth
                // of a cell is left below the icons.
                RelativeLayout.LayoutParams dockParams = new RelativeLayout.LayoutParams(builder.gridWidth, dockCellSize * 120 / 100);
                dockLayout.setLayoutParams(dockParams);
                dockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dockParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                LinearLayout dockRow = new LinearLayout(builder.context);
                dockRow.setLayoutParams(new LinearLayout.LayoutParams(builder.gridWidth, dockCellSize * 100 / 100));
                dockRow.setOrientation(LinearLayout.HORIZONTAL);
                ViewUtils.setRoundedBackground(dockRow, "00262626", "00000000", 0, dockCellSize * 30 / 100);
                dockLayout.addView(dockRow);
                // The four dock icons reuse colors 0 to 3 directly and leave builder.colorIndex
                // unchanged.
                for (int dockIndex = 0; dockIndex < 4; dockIndex++) {
                    dockRow.addView(builder.createIcon(dockCellSize, (String) builder.colors.get(dockIndex)));
                }
                screenLayout.addView(dockLayout);
                frameLayout.addView(screenLayout);
                // The frame view is added after the screen layout, so it is drawn on top of the
                // grid and dock.
                frameLayout.addView(PreviewViews.createFrame(builder.frameWidth, builder.frameHeight));
                // The bar is 83% of the frame width and 3.2% of its height: 32 / 1000 in int math,
                // so a 1208 frame gives 38.
                View statusBar = PreviewViews.createBar(builder.frameWidth * 83 / 100, builder.frameHeight * 32 / 1000);
                statusBar.setY(builder.unit * 3.0F);
                frameLayout.addView(statusBar);
                container.addView(frameLayout);
                // The click listener is on the container, so a tap anywhere in the preview area
                // reaches PreviewClickHandler, not only on the framed phone.
                container.setOnClickListener(new PreviewClickHandler(picker, 6));
                // Pages are appended in loop order, so page i of the pager previews themes.get(i).
                picker.pages.add(page);
            }
        }

        /**
         * Only detaches the view; the page stays in its source list so instantiateItem can attach it
         * again. All four kinds behave the same.
         */
        @Override
        public final void destroyItem(ViewGroup container, Object object) {

            // The object is the page view that instantiateItem returned, so the cast to View holds
            // for every kind.
            switch (this.kind) {
                case 0:
                    container.removeView((View)object);
                    return;
                case 1:
                    container.removeView((View)object);
                    return;
                case 2:
                    container.removeView((View)object);
                    return;
                default:
                    container.removeView((View)object);
                    return;
            }
        }
        /**
         * Each count must match what the constructors put in the lists: pageCount pages for kind
         * 0, exactly two for kind 1, and pageCount for kinds 2 and 3. A count above the list size
         * makes instantiateItem throw IndexOutOfBoundsException.
         */
        @Override
        public final int getCount() {

            switch (this.kind) {
                case 0:
                    return ((Launcher)this.source).panelBuilder.pageCount;
                case 1:
                    return 2;
                case 2:
                    return ((IconStyleEditor)this.source).pageCount;
                default:
                    return ((ThemePickerView)this.source).pageCount;
            }
        }
        @Override
        public final void finishUpdate() {

        }
        /**
         * Returns the prebuilt page for index i instead of creating one, so the same view instance
         * is attached again each time. addView throws IllegalStateException while the page still
         * has a parent, so destroyItem must have detached it first. The returned view is also the
         * object isViewFromObject later matches against.
         */
        @Override
        public final RelativeLayout instantiateItem(ViewGroup container, int i) {

            // Kind 0 also needs its pages list filled by the Launcher constructor before the pager
            // calls this method; the other kinds read lists their constructors filled.
            switch (this.kind) {
                case 0: {
                    // For kind 0 the list entry is whatever buildPage returned for that id,
                    // including null for emptyPageId.
                    RelativeLayout page = (RelativeLayout) ((Launcher)this.source).pages.get(i);

                    container.addView(page);
                    // The touch handler is set again on every attach. setOnTouchListener replaces
                    // the earlier listener, so handlers do not pile up.
                    page.setOnTouchListener(new TouchHandler(this, Launcher.instance, 1));
                    return page;
                }
                case 1: {
                    RelativeLayout page = (RelativeLayout) ((SettingsScreen)this.source).pages.get(i);

                    container.addView(page);
                    return page;
                }
                case 2: {
                    // Kind 2 reads the static IconStyleEditor.pages list rather than a list on
                    // source. Its constructor fills that same static list.
                    RelativeLayout page = (RelativeLayout) IconStyleEditor.pages.get(i);

                    container.addView(page);
                    return page;
                }
                default: {
                    RelativeLayout page = (RelativeLayout) ((ThemePickerView)this.source).pages.get(i);

                    container.addView(page);
                    return page;
                }
            }
        }
        /**
         * The identity check holds because instantiateItem returns the page view itself as the
         * object.
         */
        @Override
        public final boolean isViewFromObject(View view, Object object) {

            switch (this.kind) {
                case 0:
                    return view == object;
                case 1:
                    return view == object;
                case 2:
                    return view == object;
                default:
                    return view == object;
            }
        }

        /**
         * Only the Launcher constructor calls this, so source is always a Launcher here. A call
         * from an adapter of another kind would throw ClassCastException on the first cast.
         */
        public final RelativeLayout buildPage(int id) {
            // The inflater is only used by the dock branch. Every other branch builds its views in
            // code.
            LayoutInflater layoutInflater = (LayoutInflater)((Launcher)this.source).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Branch order decides the winner when ids coincide. First the dock or side app list
            // at appListPageId, then the widget panel at widgetPageId, then the home page at 0 and
            // the music page at musicPageId. emptyPageId yields null, and any other id gets a white
            // placeholder. themeListType must be non-null.
            if (((Launcher)this.source).panelBuilder.themeListType.equals("THEME_APP_LIST_TYPE_DOCK") && ((Launcher)this.source).panelBuilder.appListPageId == id) {
                // With a null root, inflate returns the layout's root view and attaches no parent
                // layout params to it.
                RelativeLayout sliderBgDock = (RelativeLayout)layoutInflater.inflate(R.layout.fragment_default_dock, null);
                Launcher launcher = (Launcher)this.source;
                RelativeLayout dockBar = sliderBgDock.findViewById(R.id.dockSeat);
                // The dock bar spans the full width at launcher.dockHeight. This is the same
                // height the sliding panel shows when collapsed.
                dockBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, launcher.dockHeight));

                ImageView arrowView = new ImageView(Launcher.instance);
                // The arrow is two units square and sits three units below the dock bar's top,
                // centered horizontally.
                int arrowSize = Launcher.instance.unit * 2;
                RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
                arrowParams.setMargins(0, Launcher.instance.unit * 3, 0, 0);
                arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                arrowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                arrowView.setLayoutParams(arrowParams);
                arrowView.setImageResource(R.drawable.arrow_down);
                // Turning the arrow_down image 180 degrees makes it point up.
                arrowView.setRotation(180.0F);

                dockBar.addView(arrowView);

                // The panel and all-apps views are stored on the launcher, so they are replaced
                // each time this branch builds a dock page.
                launcher.slidingPanel = sliderBgDock.findViewById(R.id.sliding_layout_base);
                // A panel height equal to dockHeight leaves exactly the dock bar visible while
                // collapsed. The zero shadow height removes the drop shadow above it.
                launcher.slidingPanel.setPanelHeight(launcher.dockHeight);
                launcher.slidingPanel.setShadowHeight(0);

                SlidingUpPanelLayout panel = launcher.slidingPanel;
                if (panel != null) {
                    panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }

                launcher.allAppsLayout = sliderBgDock.findViewById(R.id.slidingLayoutAllApps);
                // The all-apps layout starts fully transparent while the panel is collapsed.
                launcher.allAppsLayout.setAlpha(0f);
                ViewGroup homeBase = (RelativeLayout)sliderBgDock.findViewById(R.id.fragmentHomeBase);

                // The slide listener is given the launcher and the dock bar. The add is done while
                // holding the panel's listener list.
                DockSlideListener sliderListener = new DockSlideListener(launcher, dockBar);
                synchronized (panel.slideListeners) {
                    panel.slideListeners.add(sliderListener);
                }
                // The AppListController must be built after allAppsLayout is assigned, because it
                // takes that layout as its container.
                launcher.appList = new AppListController(launcher.allAppsLayout);
                // The widget panel goes into the home base area above the dock. The same launcher
                // touch handler kind is then set on it.
                View panelView = launcher.panelBuilder.buildPanel();
                homeBase.addView(panelView);

                panelView.setOnTouchListener(new TouchHandler(launcher, Launcher.instance, 0));
                return sliderBgDock;
            }
            if (((Launcher)this.source).panelBuilder.themeListType.equals("THEME_APP_LIST_TYPE_SIDE") && ((Launcher)this.source).panelBuilder.appListPageId == id) {
                RelativeLayout listPage = new RelativeLayout(Launcher.instance);
                // The side variant has no sliding panel. The page is a full-size, empty
                // RelativeLayout that the new AppListController takes as its container.
                ColorHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, listPage);
                ((Launcher)this.source).appList = new AppListController(listPage);
                return listPage;
            }
            // From here on, the fields of panelBuilder decide which page is built.
            WidgetPanelBuilder builder = ((Launcher)this.source).panelBuilder;
            if (builder.widgetPageId == id) {
                // Only reached when the app-list branches above did not match. An id equal to both
                // appListPageId and widgetPageId therefore gets the app list.
                return builder.buildPanel();
            }
            if (id == 0) {
                Context context = builder.context;
                // Every widget on the home page is placed by absolute setX or setY, or by simple
                // parent rules, on this full-screen transparent layout.
                RelativeLayout homePage = new RelativeLayout(context);
                homePage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                homePage.setBackgroundColor(Color.TRANSPARENT);
                Launcher launcher = Launcher.instance;
                int screenWidth = launcher.screenWidth;
                int halfWidth = screenWidth / 2;
                // The weather text block starts six units right of the screen center. On a 1080 by
                // 2160 screen with a unit of 20: textX = 120 + 540 = 660, textY = 86 + 720 = 806
                // and textHeight = 54 + 720 = 774, so the chart gets 1080 - 660 = 420 px of width.
                int textX = launcher.unit * 6 + halfWidth;
                int screenHeight = launcher.screenHeight;
                int thirdHeight = screenHeight / 3;
                int textY = screenHeight / 25 + thirdHeight;
                int textHeight = screenHeight / 40 + thirdHeight;
                String textColor = Launcher.instance.getThemeColor();
                Typeface textTypeface = Launcher.instance.getAppTypeface();
                View weatherChart = new WeatherChartView(context, textColor, textTypeface, textX, textY, screenWidth - textX, textHeight, builder.prefStore);
                weatherChart.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                weatherChart.setBackgroundColor(Color.TRANSPARENT);
                homePage.addView(weatherChart);
                ThemeViewRegistry registry = Launcher.themeRegistry;
                // trackedViews is created on first use, so the first page that adds to it does not
                // need it to exist already.
                if (registry.trackedViews == null) {
                    registry.trackedViews = new ArrayList<>();
                }
                registry.trackedViews.add(weatherChart);

                RelativeLayout reloadLayout = new RelativeLayout(context);
                // The reload button is a square one ninth of the screen width, 120 px on a 1080
                // screen. It sits at the bottom right, with a right margin of three units and a
                // bottom margin of half that.
                int reloadSize = screenWidth / 9;
                RelativeLayout.LayoutParams reloadParams = new RelativeLayout.LayoutParams(reloadSize, reloadSize);
                reloadLayout.setLayoutParams(reloadParams);
                reloadParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                int reloadMargin = Launcher.instance.unit * 3;
                reloadParams.setMargins(0, 0, reloadMargin, reloadMargin / 2);
                reloadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                reloadLayout.setBackgroundColor(Color.TRANSPARENT);
                String reloadColor = Launcher.instance.getThemeColor();
                TypedIconWidget reloadIcon = new TypedIconWidget(reloadSize, reloadSize, 1, context, reloadColor);
                RelativeLayout.LayoutParams reloadIconParams = new RelativeLayout.LayoutParams(reloadSize, reloadSize);
                reloadIcon.setLayoutParams(reloadIconParams);
                reloadIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                reloadIcon.setBackgroundColor(Color.TRANSPARENT);
                reloadLayout.addView(reloadIcon);
                // The typed icon is registered with the theme registry; the reload image over it
                // is only tinted white and is not registered.
                Launcher.themeRegistry.register(reloadIcon);
                int unit = Launcher.instance.unit;
                ImageView reloadImage = new ImageView(context);
                RelativeLayout.LayoutParams reloadImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                reloadImage.setLayoutParams(reloadImageParams);
                reloadImageParams.setMargins(unit, unit, unit, unit);
                reloadImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                reloadImage.setImageResource(R.drawable.ic_reload);
                reloadImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The white color filter paints the reload icon white whatever colors the drawable
                // has.
                reloadImage.setColorFilter(Color.WHITE);
                reloadLayout.addView(reloadImage);
                reloadLayout.setOnClickListener(new ClickHandler(2));
                homePage.addView(reloadLayout);

                Typeface typeface = launcher.getAppTypeface();
                String color = Launcher.instance.getThemeColor();
                // The date widget is a fifth of the screen plus half of it wide, and a quarter of
                // it tall. On 1080 by 2160 that is 216 + 540 = 756 by 540.
                int dateWidth = screenWidth / 5 + halfWidth;
                int dateHeight = screenHeight / 4;
                DateWidget dateWidget = new DateWidget(context);
                // The fields are reset before the size check, so a zero-size widget still has
                // empty strings and attached false, but gets no paints.
                dateWidget.colorHex = "";
                dateWidget.dayName = "";
                dateWidget.weatherText = "";
                dateWidget.dayOfMonth = "";
                dateWidget.yearText = "";
                dateWidget.attached = false;
                // Paint setup runs only when at least one dimension is non-zero. With width and
                // height both 0, linePaint, path and textPaint stay unset.
                if (dateWidth != 0 || dateHeight != 0) {
                    dateWidget.width = dateWidth;
                    dateWidget.height = dateHeight;
                    // The widget's own unit is a 35th of its width. A width of 756 gives 21, a
                    // stroke width of 21 / 4 = 5 and a text size of 21 * 3 - 21 / 3 = 63 - 7 = 56.
                    dateWidget.unit = dateWidth / 35;
                    dateWidget.colorHex = color;
                    dateWidget.typeface = typeface;
                    dateWidget.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    dateWidget.path = new Path();
                    dateWidget.linePaint.setStrokeWidth(dateWidget.unit / 4);
                    ColorHelper.applyColor("#", color, dateWidget.linePaint);
                    dateWidget.linePaint.setStyle(Paint.Style.STROKE);
                    (dateWidget.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextAlign(Paint.Align.CENTER);
                    dateWidget.textPaint.setColor(Color.WHITE);
                    dateWidget.textPaint.setTypeface(typeface);
                    Paint textPaint = dateWidget.textPaint;
                    int strokeUnit = dateWidget.unit;
                    textPaint.setTextSize(strokeUnit * 3 - strokeUnit / 3);
                    dateWidget.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                dateWidget.setOnTouchListener(new WidgetTouchAction(dateWidget, context, dateWidth, dateHeight, 1));
                RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(dateWidth, dateHeight);
                dateWidget.setLayoutParams(dateParams);
                dateParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // unit here is Launcher.instance.unit, read into the local earlier, not
                // dateWidget.unit.
                dateWidget.setX(unit * 4);
                dateWidget.setY(screenHeight / 10);
                dateWidget.setBackgroundColor(Color.TRANSPARENT);
                homePage.addView(dateWidget);
                if (registry.trackedViews == null) {
                    registry.trackedViews = new ArrayList<>();
                }
                registry.trackedViews.add(dateWidget);

                RelativeLayout circleLayout = new RelativeLayout(context);
                int circleSize = screenWidth / 4;
                RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(circleSize, circleSize);
                circleLayout.setLayoutParams(circleParams);
                circleParams.setMargins(0, 0, 0, 0);
                circleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The rotating circle sits inside the date widget, pinned to its left edge, not on
                // the home page itself.
                dateWidget.addView(circleLayout);
                int radius = circleSize / 2;
                // The animation preference defaults to true when it has never been stored.
                boolean animationEnabled = builder.prefStore.getBoolean(R.string.pref_key__animation_status, true);
                float pivot = radius;
                RotatingCircleView circleView = new RotatingCircleView(context);
                circleView.colorHex = "";
                circleView.attached = false;
                circleView.checked = animationEnabled;
                // Pivot at the circle's center (radius, radius). The animation does one turn per
                // 30 s at constant speed and repeats forever.
                RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, pivot, pivot);
                // The animation is built even when the preference is off. Only checked records the
                // preference.
                circleView.spinAnimation = animation;
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(Animation.INFINITE);
                animation.setDuration(30000L);
                if (circleSize != 0) {
                    // strokeWidth is a 35th of the circle size, so a 270 px circle gets 7. The
                    // drawn radius is then 135 - 7 = 128 around the center (135, 135).
                    int strokeUnit = circleView.strokeWidth = circleSize / 35;
                    circleView.colorHex = color;
                    circleView.radius = radius - strokeUnit;
                    circleView.centerX = radius;
                    circleView.centerY = radius;
                    circleView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    float[] intervals = new float[2];
                    int dash = circleView.strokeWidth;
                    intervals[0] = dash;
                    // The dash is one stroke width on and a third longer off. For a stroke of 7
                    // that is 7 on and 7 / 3 + 7 = 9 off.
                    intervals[1] = dash / 3 + dash;
                    circleView.dashEffect = new DashPathEffect(intervals, 0.0F);
                }
                RelativeLayout.LayoutParams circleViewParams = new RelativeLayout.LayoutParams(circleSize, circleSize);
                circleView.setLayoutParams(circleViewParams);
                circleViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                circleView.setBackgroundColor(Color.TRANSPARENT);
                circleLayout.addView(circleView);
                Launcher.themeRegistry.register(circleView);
                // The circle is registered twice: once like the other themed views and once in the
                // registry's animated set.
                Launcher.themeRegistry.registerAnimated(circleView);
                int innerSize = screenWidth / 6;
                // The inner icon is a sixth of the screen wide (180 px on 1080) and is centered
                // inside the 270 px circle.
                TypedIconWidget innerIcon = new TypedIconWidget(innerSize, innerSize, 3, context, color);
                RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(innerSize, innerSize);
                innerIcon.setLayoutParams(innerParams);
                innerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                innerIcon.setBackgroundColor(Color.TRANSPARENT);
                circleView.addView(innerIcon);
                Launcher.themeRegistry.register(innerIcon);

                // The shape is half the screen minus six units wide and half that tall: 540 - 120
                // = 420 by 210 with a unit of 20.
                int shapeWidth = launcher.screenWidth / 2 - launcher.unit * 6;
                int shapeHeight = shapeWidth / 2;
                String shapeColor = Launcher.instance.getThemeColor();
                ThemedShapeView shapeView = new ThemedShapeView(context, shapeWidth, shapeHeight, shapeColor);
                RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(shapeWidth, shapeHeight);
                shapeView.setLayoutParams(shapeParams);
                shapeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                shapeView.setX(-unit * 2 - unit / 2);
                int lowerPart = screenHeight - screenHeight / 3;
                // The Y position is a fifteenth of the screen height below the top of the lowest
                // third. On 2160 that is 144 + 1440 = 1584.
                shapeView.setY(screenHeight / 15 + lowerPart);
                shapeView.setBackgroundColor(Color.TRANSPARENT);
                homePage.addView(shapeView);
                Launcher.themeRegistry.register(shapeView);
                return homePage;
            }
            if (builder.musicPageId == id) {
                Context context = builder.context;
                // The music page stacks the arc frame, the player layout and the reused player
                // views, each sized from the launcher's screen size.
                RelativeLayout musicPage = new RelativeLayout(context);

                musicPage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                musicPage.setBackgroundColor(Color.TRANSPARENT);

                String color = Launcher.instance.getThemeColor();
                Launcher launcher = Launcher.instance;
                int screenWidth = launcher.screenWidth;
                int screenHeight = launcher.screenHeight;
                RectArcView rectArcView = new RectArcView(context);
                rectArcView.attached = false;
                // With screen width and height both 0, the arc view gets no paint and no geometry.
                if (screenWidth != 0 || screenHeight != 0) {
                    // On a 1080 wide screen: strokeUnit = 30, inset = 10, rightX = 1070, top = 10
                    // and stroke width 30 / 7 = 4. The corner radius is a sixth of the shorter
                    // side: 1080 / 6 = 180.
                    int strokeUnit = screenWidth / 35;
                    rectArcView.colorHex = color;
                    rectArcView.frameWidth = screenWidth;
                    int minSide = screenHeight < screenWidth ? screenHeight : screenWidth;
                    int inset = strokeUnit / 3;
                    rectArcView.rightX = screenWidth - inset;
                    rectArcView.top = inset;
                    rectArcView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    rectArcView.bounds = new RectF();
                    rectArcView.paint.setStrokeWidth(strokeUnit / 7);
                    rectArcView.paint.setStyle(Paint.Style.STROKE);
                    rectArcView.inset = inset;
                    rectArcView.radius = minSide / 6;
                }

                rectArcView.setOnTouchListener(new WidgetTouchAction(rectArcView, context, screenWidth, screenHeight, 3));
                rectArcView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                rectArcView.setBackgroundColor(Color.TRANSPARENT);

                // Index 0 puts the arc view first in draw order. playerLayout, which holds the
                // music player, is drawn over it and gets touches first.
                musicPage.addView(rectArcView, 0);
                Launcher.themeRegistry.register(rectArcView);

                RelativeLayout playerLayout = new RelativeLayout(context);
                playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(launcher.screenWidth, launcher.screenHeight));
                playerLayout.setBackgroundColor(Color.TRANSPARENT);
                musicPage.addView(playerLayout);

                int unit = Launcher.instance.unit;
                // Icon padding is a third more than one unit, 26 px for a unit of 20. The weather
                // and home icons both use it.
                int iconPadding = unit / 3 + unit;

                ImageView weatherView = new ImageView(context);
                // The weather icon is a seventh of the screen width and is pinned left inside the
                // arc view. The home icon below has the same size and is pinned right.
                int weatherSize = Launcher.instance.screenWidth / 7;
                RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(weatherSize, weatherSize);
                weatherView.setLayoutParams(weatherParams);
                weatherView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

                weatherParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                weatherView.setBackgroundColor(Color.TRANSPARENT);
                weatherView.setImageResource(R.drawable.weather_white);
                weatherView.setColorFilter(Color.WHITE);
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                weatherView.setScaleType(scaleType);
                rectArcView.addView(weatherView);

                weatherView.setOnClickListener(new ClickHandler(3));

                ImageView homeView = new ImageView(context);
                int homeSize = Launcher.instance.screenWidth / 7;
                RelativeLayout.LayoutParams homeParams = new RelativeLayout.LayoutParams(homeSize, homeSize);
                homeView.setLayoutParams(homeParams);
                homeView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

                homeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                homeView.setBackgroundColor(Color.TRANSPARENT);
                homeView.setImageResource(R.drawable.home);
                homeView.setScaleType(scaleType);
                rectArcView.addView(homeView);

                homeView.setOnClickListener(new ClickHandler(4));

                // The app bar is five sixths of the screen wide and half the screen wide tall. On
                // 1080 that is 900 by 540.
                int barWidth = screenWidth - screenWidth / 6;
                int barHeight = screenWidth / 2;
                RelativeLayout mainAppBar = new RelativeLayout(context);
                RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(barWidth, barHeight);
                mainAppBar.setLayoutParams(barParams);
                barParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                mainAppBar.setY(Launcher.instance.screenHeight / 10);
                mainAppBar.setBackgroundColor(Color.TRANSPARENT);
                rectArcView.addView(mainAppBar);

                int halfBar = barWidth / 2;
                // The ring is half the bar plus a fifteenth of it: 450 + 60 = 510 px square for a
                // 900 bar.
                int ringSize = barWidth / 15 + halfBar;
                String ringColor = Launcher.instance.getThemeColor();
                RingDotView ringDotView = new RingDotView(context);
                ringDotView.attached = false;
                if (ringSize != 0) {
                    // size is a 35th of the ring, 14 for 510. The radius that was just zeroed is
                    // then set to 255 - 14 = 241 around the center (255, 255).
                    int strokeUnit = ringDotView.size = ringSize / 35;
                    ringDotView.colorHex = ringColor;
                    ringDotView.radius = 0;
                    int center = ringSize / 2;
                    ringDotView.radius = center - strokeUnit;
                    ringDotView.centerX = center;
                    ringDotView.centerY = center;
                    ringDotView.colorHex = ringColor;
                    ringDotView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    ringDotView.bounds = new RectF();
                }

                ringDotView.setOnTouchListener(new TouchHandler(ringDotView, context, 5));
                ringDotView.setLayoutParams(new RelativeLayout.LayoutParams(ringSize, ringSize));
                // The X offset is a third of the screen width, 360 on 1080.
                ringDotView.setX(Launcher.instance.screenWidth / 3);
                ringDotView.setBackgroundColor(Color.TRANSPARENT);
                mainAppBar.addView(ringDotView);

                Launcher.themeRegistry.register(ringDotView);

                boolean animationEnabled = builder.prefStore.getBoolean(R.string.pref_key__animation_status, true);
                String spinnerColor = Launcher.instance.getThemeColor();
                // The spinner takes the animation preference read from prefStore, which is true if
                // never stored.
                SpinnerView spinnerRing = new SpinnerView(ringSize, ringSize, context, spinnerColor, animationEnabled);

                RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(ringSize, ringSize);
                spinnerRing.setLayoutParams(spinnerParams);
                spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                spinnerRing.setBackgroundColor(Color.TRANSPARENT);
                ringDotView.addView(spinnerRing);

                Launcher.themeRegistry.register(spinnerRing);

                Launcher.themeRegistry.registerAnimated(spinnerRing);

                String pathColor = Launcher.instance.getThemeColor();
                PathDotView pathDotView = new PathDotView(context);
                pathDotView.colorHex = "";
                pathDotView.attached = false;
                // The path needs at least one non-zero bar dimension. Otherwise the view keeps its
                // reset fields and gets no paint or path.
                if (barWidth != 0 || barHeight != 0) {
                    pathDotView.width = barWidth;
                    pathDotView.height = barHeight;
                    pathDotView.radius = barWidth / 35;
                    pathDotView.colorHex = pathColor;
                    pathDotView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    pathDotView.path = new Path();
                    pathDotView.paint.setStrokeWidth(pathDotView.radius / 6);
                    Path path = pathDotView.path;
                    int startX = barWidth / 6;
                    // For a 900 by 540 bar, radius = 25 and the points are (150, 75), (175, 100),
                    // (225, 234), (458, 360) and (487, 405). midX is rounded in int math before
                    // the conversion to float: 25 / 3 + 450 = 458.
                    path.moveTo(startX, pathDotView.radius * 3);
                    int strokeUnit = pathDotView.radius;
                    path.lineTo(startX + strokeUnit, strokeUnit * 4);
                    path.lineTo(barWidth / 4, barHeight / 2 - barHeight / 15);
                    float midX = pathDotView.radius / 3 + halfBar;
                    int lowY = barHeight - barHeight / 4;
                    path.lineTo(midX, lowY - barHeight / 12);
                    path.lineTo(strokeUnit / 2 + (halfBar + strokeUnit), lowY);
                }

                pathDotView.setOnTouchListener(new TouchHandler(pathDotView, context, 6));
                RelativeLayout.LayoutParams pathParams = new RelativeLayout.LayoutParams(barWidth, barHeight);
                pathDotView.setLayoutParams(pathParams);
                pathParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                pathDotView.setVisibility(View.VISIBLE);
                pathDotView.setBackgroundColor(Color.TRANSPARENT);
                mainAppBar.addView(pathDotView);

                Launcher.themeRegistry.register(pathDotView);

                // The side band's top equals the song title's Y set further down: 2160 / 2 - 216 =
                // 864. The band is half a unit wide and a thirteenth of the screen tall.
                int iconY = screenHeight / 2 - screenHeight / 10;
                int iconWidth = launcher.unit / 2;
                int iconHeight = launcher.screenHeight / 13;
                String iconColor = launcher.getThemeColor();
                TypedIconWidget sideBand = new TypedIconWidget(iconWidth, iconHeight, 0, context, iconColor);
                sideBand.setLayoutParams(new LinearLayout.LayoutParams(launcher.unit / 2, launcher.screenHeight / 13));
                sideBand.setX(Launcher.instance.unit * 2);
                sideBand.setY(iconY);
                sideBand.setBackgroundColor(Color.TRANSPARENT);
                rectArcView.addView(sideBand);

                Launcher.themeRegistry.register(sideBand);

                int trackHeight = Launcher.instance.screenHeight / 4;
                String trackColor = Launcher.instance.getThemeColor();
                // Half a unit is truncated before it is doubled, so an odd unit loses one pixel. A
                // unit of 20 leaves a track width of 1060.
                int trackWidth = launcher.screenWidth - launcher.unit / 2 * 2;
                DotsPathView dotsPathView = new DotsPathView(context);
                dotsPathView.colorHex = "";
                dotsPathView.attached = false;
                if (trackWidth != 0 || trackHeight != 0) {
                    dotsPathView.trackWidth = trackWidth;
                    dotsPathView.strokeUnit = trackWidth / 35;
                    dotsPathView.colorHex = trackColor;
                    dotsPathView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // For a 1060 by 540 track: strokeUnit = 30, left = 265, right = 795, centerY =
                    // 270 and curve = 60. The path runs from (265, 210) to (795, 210), bends
                    // through control point (855, 270) to (795, 330), returns to (265, 330) and
                    // bends through (205, 270) back to the start. That closes a band with rounded
                    // ends.
                    Path path = dotsPathView.path = new Path();
                    int left = trackWidth / 4;
                    dotsPathView.centerY = trackHeight / 2;
                    path.reset();
                    float leftX = left;
                    path.moveTo(leftX, dotsPathView.centerY - dotsPathView.strokeUnit * 2);
                    int right = trackWidth - left;
                    float rightX = right;
                    path.lineTo(rightX, dotsPathView.centerY - dotsPathView.strokeUnit * 2);
                    int curve = dotsPathView.strokeUnit * 2;
                    int centerY = dotsPathView.centerY;
                    path.quadTo(right + curve, centerY, rightX, curve + centerY);
                    path.lineTo(leftX, dotsPathView.strokeUnit * 2 + centerY);
                    path.quadTo(left - curve, centerY, leftX, centerY - curve);
                    path.close();
                }
                RelativeLayout.LayoutParams trackParams = new RelativeLayout.LayoutParams(trackWidth, trackHeight);
                dotsPathView.setLayoutParams(trackParams);
                trackParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // The track's top is a third plus a seventh of the screen above the bottom: 2160 -
                // 720 - 308 = 1132. The seek controls below are centered on this same band.
                dotsPathView.setY(screenHeight - screenHeight / 3 - screenHeight / 7);
                dotsPathView.setBackgroundColor(Color.TRANSPARENT);
                rectArcView.addView(dotsPathView);

                Launcher.themeRegistry.register(dotsPathView);

                RelativeLayout.LayoutParams musicParams = new RelativeLayout.LayoutParams(launcher.screenWidth, launcher.screenHeight);
                builder.playerHolder.playerView.getMusicBaseView().setLayoutParams(musicParams);
                musicParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                builder.playerHolder.playerView.setBackgroundColor(Color.TRANSPARENT);
                // The player view lives on the holder and survives rebuilds. addView throws
                // IllegalStateException for a view that still has a parent, so the view is first
                // removed from its earlier page.
                if (builder.playerHolder.playerView.getParent() != null) {
                    ((ViewGroup) builder.playerHolder.playerView.getParent()).removeView(builder.playerHolder.playerView);
                }
                playerLayout.addView(builder.playerHolder.playerView);

                // Both title texts are three quarters of the screen wide and three units from the
                // left. The singer line sits a twentieth of the screen height below the song line:
                // 864 and 972 on 2160.
                int textWidth = launcher.screenWidth * 3 / 4;
                int songY = screenHeight / 2 - screenHeight / 10;
                TextView textView = builder.playerHolder.playerView.getSongNameView();
                textView.setLayoutParams(new RelativeLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                int horizontalPadding = unit * 2;
                int verticalPadding = unit / 2;
                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                textView.setY(songY);
                textView.setX(unit * 3);
                TextUtils.TruncateAt marquee = TextUtils.TruncateAt.MARQUEE;
                textView.setEllipsize(marquee);
                textView.setMarqueeRepeatLimit(5000);
                textView.setSingleLine(true);
                // A marquee scrolls only while the TextView is selected and on a single line.
                // Setting both keeps long titles scrolling.
                textView.setSelected(true);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setMaxLines(1);
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(Launcher.instance.getAppTypeface());

                int singerY = launcher.screenHeight / 20 + songY;
                textView = builder.playerHolder.playerView.getSingerNameView();
                textView.setLayoutParams(new RelativeLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                textView.setY(singerY);
                textView.setX(unit * 3);
                // Only the singer text is reset to the Unknown string here. The song title keeps
                // whatever text the player view already holds.
                textView.setText(context.getResources().getString(R.string.Unknown));
                textView.setEllipsize(marquee);
                textView.setMarqueeRepeatLimit(5000);
                textView.setSingleLine(true);
                textView.setSelected(true);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setMaxLines(1);
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(Launcher.instance.getAppTypeface());

                int trackTop = screenHeight - screenHeight / 3 - screenHeight / 7;
                // With the track at 1132 and 540 tall, its center is 1402. Controls five units
                // tall (100 px) get Y 1402 - 50 = 1352, which centers them on the track.
                int trackCenter = trackHeight / 2 + trackTop;
                int controlHeight = launcher.unit * 5;
                int seekWidth = screenWidth - screenWidth / 2;
                RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(seekWidth, controlHeight);
                builder.playerHolder.playerView.getSeekBarView().setLayoutParams(seekParams);
                seekParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                View seekBarView = builder.playerHolder.playerView.getSeekBarView();
                float controlY = trackCenter - controlHeight / 2;
                seekBarView.setY(controlY);
                // The time labels are an eighth of the screen wide. The start label has no
                // alignment rule and sits at the left, while the end label is aligned to the
                // parent's right.
                int timeWidth = screenWidth / 8;

                TextView timerTextView = builder.playerHolder.playerView.getSongStartTimeView();
                timerTextView.setLayoutParams(new RelativeLayout.LayoutParams(timeWidth, controlHeight));
                timerTextView.setGravity(Gravity.CENTER);
                timerTextView.setText("00:00");
                timerTextView.setTextColor(Color.WHITE);
                timerTextView.setMaxLines(1);
                TextUtils.TruncateAt truncateEnd = TextUtils.TruncateAt.END;
                timerTextView.setEllipsize(truncateEnd);
                timerTextView.setY(controlY);
                timerTextView = builder.playerHolder.playerView.getSongEndTimeView();
                RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(timeWidth, controlHeight);
                timerTextView.setLayoutParams(endParams);
                endParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                timerTextView.setGravity(Gravity.CENTER);
                timerTextView.setText("00:00");
                timerTextView.setTextColor(Color.WHITE);
                timerTextView.setMaxLines(1);
                timerTextView.setEllipsize(truncateEnd);
                timerTextView.setY(controlY);

                // The play, previous and next button layouts and the equalizer are the same
                // objects on every rebuild. Each is emptied with removeAllViews before a new tray
                // is added, otherwise trays and icons would stack.
                // The buttons are bottom-aligned and then raised by 2% of screen height. -4320 /
                // 100 truncates toward zero to -43.
                int buttonY = -launcher.screenHeight * 2 / 100;
                int playPadding = launcher.unit * 2;
                String playColor = launcher.getThemeColor();
                builder.playerHolder.playerView.getPlayButtonView().removeAllViews();
                RelativeLayout playButtonView = builder.playerHolder.playerView.getPlayButtonView();
                // Each player button is an eighth of the screen square, 135 px on 1080. Previous
                // and next sit a fifth of the screen width (216 px) to either side of the centered
                // play button.
                int playSize = screenWidth / 8;

                RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(playSize, playSize);
                playButtonView.setLayoutParams(playParams);
                playParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                playParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                playButtonView.setY(buttonY);

                TrayIconView playTray = new TrayIconView(playSize, playSize, context, playColor);
                playTray.setLayoutParams(new RelativeLayout.LayoutParams(playSize, playSize));
                playTray.setBackgroundColor(Color.TRANSPARENT);
                playButtonView.addView(playTray);

                Launcher.themeRegistry.register(playTray);

                ImageView playImage = new ImageView(context);
                RelativeLayout.LayoutParams playImageParams = new RelativeLayout.LayoutParams(playSize, playSize);
                playImage.setLayoutParams(playImageParams);
                playImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                playImage.setPadding(playPadding, playPadding, playPadding, playPadding);
                playImage.setImageResource(R.drawable.play);
                playTray.addView(playImage);

                int previousPadding = launcher.unit * 2;
                String previousColor = launcher.getThemeColor();
                builder.playerHolder.playerView.getPreviousButtonView().removeAllViews();
                RelativeLayout previousButtonView = builder.playerHolder.playerView.getPreviousButtonView();
                int previousSize = screenWidth / 8;
                RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(previousSize, previousSize);
                previousButtonView.setLayoutParams(previousParams);
                previousParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                previousParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                previousButtonView.setY(buttonY);
                previousButtonView.setX(-(screenWidth / 5));

                TrayIconView previousTray = new TrayIconView(previousSize, previousSize, context, previousColor);
                previousTray.setLayoutParams(new RelativeLayout.LayoutParams(previousSize, previousSize));
                previousTray.setBackgroundColor(Color.TRANSPARENT);
                previousButtonView.addView(previousTray);

                Launcher.themeRegistry.register(previousTray);

                ImageView previousImage = new ImageView(context);
                RelativeLayout.LayoutParams previousImageParams = new RelativeLayout.LayoutParams(previousSize, previousSize);
                previousImage.setLayoutParams(previousImageParams);
                previousImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                previousImage.setPadding(previousPadding, previousPadding, previousPadding, previousPadding);
                previousImage.setImageResource(R.drawable.previous);
                previousTray.addView(previousImage);

                int nextPadding = launcher.unit * 2;
                String nextColor = launcher.getThemeColor();
                builder.playerHolder.playerView.getNextButtonView().removeAllViews();
                RelativeLayout nextButtonView = builder.playerHolder.playerView.getNextButtonView();
                int nextSize = screenWidth / 8;
                RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(nextSize, nextSize);
                nextButtonView.setLayoutParams(nextParams);
                nextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                nextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                nextButtonView.setY(buttonY);
                nextButtonView.setX(screenWidth / 5);

                TrayIconView nextTray = new TrayIconView(nextSize, nextSize, context, nextColor);
                nextTray.setLayoutParams(new RelativeLayout.LayoutParams(nextSize, nextSize));
                nextTray.setBackgroundColor(Color.TRANSPARENT);
                nextButtonView.addView(nextTray);

                Launcher.themeRegistry.register(nextTray);

                ImageView nextImage = new ImageView(context);
                RelativeLayout.LayoutParams nextImageParams = new RelativeLayout.LayoutParams(nextSize, nextSize);
                nextImage.setLayoutParams(nextImageParams);
                nextImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                nextImage.setPadding(nextPadding, nextPadding, nextPadding, nextPadding);
                nextImage.setImageResource(R.drawable.next);
                nextTray.addView(nextImage);

                // The playlist button is a seventh of the screen wide, and its X mixes half the
                // bar width with one unit. With bar 900 and unit 20, the X passed is 154 + (-450 +
                // 20) = -276. Its Y is 216 + 20 = 236.
                builder.playerHolder.playerView.getSongsListButtonView().removeAllViews();
                RelativeLayout playlistButtonView = builder.playerHolder.playerView.getSongsListButtonView();
                int listSize = Launcher.instance.screenWidth / 7;
                RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(listSize, listSize);
                playlistButtonView.setLayoutParams(listParams);

                listParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                int offsetX = -barWidth / 2;
                int shiftedX = offsetX + launcher.unit;
                playlistButtonView.setX(launcher.screenWidth / 7 + shiftedX);

                playlistButtonView.setY(launcher.screenHeight / 10 + launcher.unit);

                int listIconSize = launcher.screenWidth / 7;
                String listColor = launcher.getThemeColor();
                TypedIconWidget playlistIcon = new TypedIconWidget(listIconSize, listIconSize, 2, context, listColor);
                playlistIcon.setLayoutParams(new RelativeLayout.LayoutParams(listIconSize, listIconSize));
                playlistIcon.setBackgroundColor(Color.TRANSPARENT);
                playlistButtonView.addView(playlistIcon);

                Launcher.themeRegistry.register(playlistIcon);

                ImageView playlistImage = new ImageView(context);
                int playlistImageSize = Launcher.instance.screenWidth / 7;
                RelativeLayout.LayoutParams playlistImageParams = new RelativeLayout.LayoutParams(playlistImageSize, playlistImageSize);
                playlistImage.setLayoutParams(playlistImageParams);
                playlistImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                playlistImage.setPadding(unit, unit, unit, unit);
                playlistImage.setImageResource(R.drawable.playlist);
                playlistIcon.addView(playlistImage);

                // The album button is a third of the screen square (360 on 1080). Its Y lifts it
                // by a sixth of the screen from half the ring plus a tenth of the height: 255 +
                // 216 - 180 = 291.
                builder.playerHolder.playerView.getAlbumButtonView().removeAllViews();
                RelativeLayout albumButtonView = builder.playerHolder.playerView.getAlbumButtonView();
                int albumSize = Launcher.instance.screenWidth / 3;
                RelativeLayout.LayoutParams albumParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
                albumButtonView.setLayoutParams(albumParams);
                albumButtonView.setBackgroundColor(Color.TRANSPARENT);

                albumParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                int albumOffset = launcher.screenWidth / 7;
                albumButtonView.setX(launcher.unit / 2 + albumOffset);
                int albumTop = launcher.screenHeight / 10;
                albumButtonView.setY(ringSize / 2 + albumTop - launcher.screenWidth / 6);

                RelativeLayout albumArt = new RelativeLayout(context);
                int artSize = Launcher.instance.screenWidth / 3;
                albumArt.setLayoutParams(new RelativeLayout.LayoutParams(artSize, artSize));
                albumButtonView.addView(albumArt);

                albumArt.setBackgroundColor(Color.TRANSPARENT);

                // The note image is inset on all sides by two and a third units, 46 px for a unit
                // of 20.
                int artMargin = unit / 3 + unit * 2;

                ImageView noteView = new ImageView(context);
                RelativeLayout.LayoutParams noteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                noteView.setLayoutParams(noteParams);

                noteParams.setMargins(artMargin, artMargin, artMargin, artMargin);

                noteParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                noteView.setBackgroundColor(Color.TRANSPARENT);
                noteView.setImageResource(R.drawable.music_node);
                noteView.setScaleType(scaleType);

                albumArt.addView(noteView);

                builder.playerHolder.playerView.getEqualizerView().removeAllViews();
                EqualizerView equalizerView = builder.playerHolder.playerView.getEqualizerView();
                // The equalizer is half the screen wide and a seventh tall. Its Y is a fifth of
                // the height below the center: 432 + 1080 = 1512 on 2160.
                RelativeLayout.LayoutParams equalizerParams = new RelativeLayout.LayoutParams(launcher.screenWidth / 2, launcher.screenHeight / 7);

                equalizerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                equalizerView.setLayoutParams(equalizerParams);
                equalizerView.setBackgroundColor(Color.TRANSPARENT);

                Launcher.themeRegistry.register(equalizerView);

                int halfHeight = screenHeight / 2;
                equalizerView.setY(screenHeight / 5 + halfHeight);

                return musicPage;
            }
            // The emptyPageId page produces no view.
            if (builder.emptyPageId == id) {
                // The Launcher constructor stores this null as the page at that index, like any
                // other result.
                return null;
            }

            // Any id that matches none of the configured page ids gets a plain white page, so a
            // page is produced for every id.
            RelativeLayout widgetBg = new RelativeLayout(Launcher.instance);
            widgetBg.setBackgroundColor(Color.WHITE);

            return widgetBg;
        }

        /**
         * Always exactly two pages, matching the fixed count of 2 that getCount returns for kind 1.
         */
        public LauncherPageAdapter(SettingsScreen settings) {
            this.kind = 1;
            this.source = settings;
            // Clearing first keeps the list at exactly two pages, however often the adapter is
            // rebuilt.
            settings.pages.clear();
            // The settings page comes from a new SettingsScreen instance, not from the screen
            // passed in. The second page comes from OptionsScreen.
            settings.pages.add((RelativeLayout) new SettingsScreen(1).buildPage());
            settings.pages.add((RelativeLayout) new OptionsScreen(3).build());
        }

        public LauncherPageAdapter(IconStyleEditor editor) {
            this.kind = 2;
            this.source = editor;
            // Clearing the static list before filling it keeps the page count equal to pageCount
            // for each new adapter.
            IconStyleEditor.pages.clear();
            for (int i = 0; i < editor.pageCount; i++) {
                // The key comes from editor.pageIndex, not from i. pageIndex rises by one per
                // page, so keys are read from its starting value onward, and pageKeys must hold
                // pageCount entries past that start. A null key makes the string switch throw
                // NullPointerException.
                String pageKey = (String) editor.pageKeys.get(editor.pageIndex);
                RelativeLayout layout;
                switch (pageKey) {
                    case "ICON_GRADIENT":
                        // ICON_GRADIENT and BG_GRADIENT both build the gradient page. ICON_COLOR
                        // and any unrecognised key both build the color page.
                        layout = editor.buildGradientPage();
                        break;
                    case "BG_COLOR":
                        layout = editor.buildBackgroundPage();
                        break;
                    case "ICON_PADDING": {
                        layout = new RelativeLayout(editor.launcher);
                        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        int margin = ViewUtils.dpToPx(20.0F);
                        // The slider spans the screen less a 20 dp margin on each side. Its height
                        // is 16% of that width: with margins of 60 px on a 1080 screen, 960 wide
                        // gives 153.
                        int sliderWidth = Launcher.instance.screenWidth - margin * 2;
                        Launcher launcher = editor.launcher;
                        PaddingSliderView sliderView = new PaddingSliderView(launcher);
                        sliderView.value = 0.0F;
                        // ViewGroups are created with the will-not-draw flag set; clearing it lets
                        // the view's onDraw run.
                        sliderView.setWillNotDraw(false);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        sliderView.linePaint = paint;
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(3.0F);
                        sliderView.bounds = new RectF();
                        TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                        sliderView.labelPaint = labelPaint;
                        // 14 and 10 scale by density, e.g. 42 and 30 px at density 3.
                        int labelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, sliderView.getResources().getDisplayMetrics());
                        labelPaint.setColor(Color.WHITE);
                        labelPaint.setTextSize(labelSize);
                        labelPaint.setTextAlign(Paint.Align.LEFT);
                        labelPaint.setTypeface(Launcher.instance.getAppTypeface());
                        TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                        sliderView.valuePaint = valuePaint;
                        int valueSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, sliderView.getResources().getDisplayMetrics());
                        valuePaint.setColor(Color.WHITE);
                        valuePaint.setTextSize(valueSize);
                        valuePaint.setTextAlign(Paint.Align.CENTER);
                        valuePaint.setTypeface(Launcher.instance.getAppTypeface());
                        sliderView.setOnTouchListener(new SliderTouchListener(launcher, sliderView, 3));
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sliderWidth, sliderWidth * 16 / 100);
                        params.setMargins(margin, ViewUtils.dpToPx(10), 0, 0);
                        sliderView.setLayoutParams(params);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        layout.addView(sliderView);
                        // The starting padding is set before the change handler is attached, so
                        // setting it cannot reach PaddingChangeHandler.
                        sliderView.setIconPaddingValue(editor.theme.iconPadding);
                        sliderView.setOnIconPaddingChange(new PaddingChangeHandler(editor, 7));
                        break;
                    }
                    case "ICON_COLOR":
                        layout = editor.buildColorPage();
                        break;
                    case "NEON_GRADIENT": {
                        layout = new RelativeLayout(editor.launcher);
                        ColorHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, layout);
                        float screenWidth = Launcher.instance.screenWidth;
                        // Spacing is 2.8% of the screen width, 30.24 px on 1080. The grid is the
                        // screen less two spacings, truncated to 1019.
                        float spacing = 0.028F * screenWidth;
                        int gridWidth = (int) (screenWidth - 2.0F * spacing);
                        // seven color cells per row
                        int cellSize = (int) ((gridWidth - 6.0F * spacing) / 7.0F);
                        ColorGridView colorGridView = new ColorGridView(editor.launcher, cellSize, spacing);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridWidth,
                                (int) (spacing * 3.0F + cellSize * 2));
                        colorGridView.setLayoutParams(params);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        colorGridView.setBackgroundColor(Color.TRANSPARENT);
                        layout.addView(colorGridView);
                        ThemeConfig theme = editor.theme;
                        // Only the first gradient seeds the grid, and an empty array leaves the
                        // grid's default color code. gradients must be non-null.
                        if (theme.gradients.length > 0) {
                            colorGridView.setColorCode(theme.gradients[0]);
                        }
                        colorGridView.setOnColorSelectListener(new ColorSelectCallback(editor, colorGridView, 5));
                        break;
                    }
                    case "BG_GRADIENT":
                        layout = editor.buildGradientPage();
                        break;
                    default:
                        layout = editor.buildColorPage();
                        break;
                }
                // Advancing pageIndex here is what moves the next iteration on to the next key,
                // and it leaves pageIndex pageCount steps past its start.
                editor.pageIndex++;
                IconStyleEditor.pages.add(layout);
            }
        }

        public LauncherPageAdapter(Launcher launcher) {
            this.kind = 0;
            this.source = launcher;
            // Clearing first keeps index i equal to page id i when the adapter is rebuilt on the
            // same launcher.
            launcher.pages.clear();
            // Pages are built in id order, so launcher.pages index i holds buildPage(i).
            // lastPageIndex ends at pageCount - 1 and stays unchanged when pageCount is 0.
            for (int i = 0;i < launcher.panelBuilder.pageCount;++i) {
                // buildPage can return null for emptyPageId, and that null is stored like any
                // page.
                launcher.pages.add(this.buildPage(i));
                launcher.lastPageIndex = i;
            }
        }
    }
