package app.applist;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.data.AppItem;
import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app list page: every launchable app (icon over label), sorted by label, in a scrolling
 * grid of rows. Columns and icon size come from the grid-size and icon-size settings.
 */
public class AppListController {
    public RelativeLayout host;

    public AppListController(RelativeLayout host) {
        this.host = host;
        refresh();
    }

    /** The MAIN/LAUNCHER activities of the other installed apps, sorted by label. */
    static List<ResolveInfo> queryApps(Context c) {
        PackageManager pm = c.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            // The launcher does not list itself.
            if (!info.activityInfo.packageName.equals(c.getPackageName())) {
                apps.add(info);
            }
        }
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        return apps;
    }

    /** Launchable apps as AppItem entries, sorted by label. */
    public static List loadApps(Context c) {
        ArrayList<AppItem> apps = new ArrayList<>();
        for (ResolveInfo info : queryApps(c)) {
            AppItem app = new AppItem();
            app.packageName = info.activityInfo.packageName;
            apps.add(app);
        }
        return apps;
    }

    /** Rebuilds the grid, e.g. after the grid-size or icon-size setting changed. */
    public void refresh() {
        Context context = host.getContext();
        Launcher launcher = Launcher.instance;
        host.removeAllViews();

        int columns = launcher.prefs.getInt(R.string.pref_key__grid_size, 4);
        int iconPercent = launcher.prefs.getInt(R.string.pref_key__icon_size, 100);
        int cellWidth = launcher.screenWidth / columns;
        // At 100 % the icon is 7 units (140 px on a 1080 px screen), never wider than its cell.
        int iconSize = Math.min(launcher.unit * 7 * iconPercent / 100, cellWidth - launcher.spacing * 2);
        int textColor = Color.parseColor("#" + launcher.getThemeColor());

        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(0, launcher.unit * 3, 0, launcher.unit * 3);
        scrollView.addView(grid, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        PackageManager pm = context.getPackageManager();
        LinearLayout row = null;
        List<ResolveInfo> apps = queryApps(context);
        for (int n = 0; n < apps.size(); n++) {
            if (n % columns == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(columns);
                grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(createCell(context, pm, apps.get(n), iconSize, textColor),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        host.addView(scrollView);
    }

    /** One grid cell: icon over a one-line label; a tap starts the app. */
    LinearLayout createCell(Context context, PackageManager pm, ResolveInfo info, int iconSize, int textColor) {
        Launcher launcher = Launcher.instance;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(launcher.spacing, launcher.spacing, launcher.spacing, launcher.spacing * 2);

        ImageView icon = new ImageView(context);
        icon.setImageDrawable(info.loadIcon(pm));
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView label = new TextView(context);
        label.setText(info.loadLabel(pm));
        label.setTextColor(textColor);
        label.setTypeface(launcher.getAppTypeface());
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, launcher.unit * 3 / 2f);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setPadding(0, launcher.spacing / 2, 0, 0);
        cell.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ActivityInfo activity = info.activityInfo;
        cell.setOnClickListener(v -> launch(v.getContext(), new ComponentName(activity.packageName, activity.name)));
        return cell;
    }

    /** Starts the app's launcher activity the way a home screen does. */
    void launch(Context context, ComponentName component) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(component);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // Uninstalled or disabled since the list was built: drop it from the grid.
            refresh();
        }
    }
}
