/*
 * The device gets seven apps and a battery reading before the Launcher is built, so that setup
 * already sees them. Each page is then shown in turn and given a second of looper time. The
 * window's decor view is measured and laid out at the launcher's screen size and drawn into a
 * bitmap. The bitmap is saved as a PNG.
 */
package com.lwsipl.modernlauncher2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;

import app.applist.AppListControllerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the Launcher as a user opens it and writes a picture of each launcher page to
 * target/launcher-page-N.png. Run by the README's start command; not a unit test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StartLauncher {
    @Test
    public void start() throws Exception {
        // The device has a few apps for the dock and the app list.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Each app is installed under the package "org.example." followed by its lower-cased name,
        // for example org.example.calculator.
        for (String name : new String[]{"Calculator", "Camera", "Clock", "Contacts", "Gallery", "Maps", "Messages"}) {
            AppListControllerTest.install(pm, "org.example." + name.toLowerCase(), name);
        }
        // and a battery at 80 %.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View root = launcher.getWindow().getDecorView();
        for (int page = 0; page < launcher.pages.size(); page++) {
            launcher.showPage(page);
            // One second of main-looper time lets queued work and animations started by showPage
            // run before the picture is taken.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Measure and layout are called by hand with EXACTLY specs, so the whole view tree has
            // bounds at the screen size before drawing.
            root.measure(View.MeasureSpec.makeMeasureSpec(launcher.screenWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(launcher.screenHeight, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, launcher.screenWidth, launcher.screenHeight);
            // Native graphics mode, set on the class, makes this draw produce real pixels in the
            // ARGB_8888 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(launcher.screenWidth, launcher.screenHeight, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target", "launcher-page-" + page + ".png");
            // Creates the target folder if it is missing. Without it, FileOutputStream fails.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + file);
        }
    }
}
