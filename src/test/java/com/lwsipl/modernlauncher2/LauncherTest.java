/*
 * Checks that a freshly set up Launcher builds four non-null pages and that the action codes move
 * the pager to the expected page.
 */
package com.lwsipl.modernlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class LauncherTest {
    @Test
    public void startsWithItsFourPages() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(4, launcher.pages.size());
        for (Object page : launcher.pages) {
            assertNotNull(page);
        }
        // These sizes hold for the w360dp xxhdpi qualifier set on the class.
        assertEquals(20, launcher.unit);
        assertEquals(10, launcher.spacing);
        // The pager shows page 0 inside the content view.
        assertSame(launcher.pages.get(0), launcher.pager.getChildAt(0));
        launcher.handleAction(1);
        assertSame(launcher.pages.get(1), launcher.pager.getChildAt(0));
        // Action code 5 moves to page 3, code 3 to page 2 and code 2 to page 1.
        launcher.handleAction(5);
        assertEquals(3, launcher.pager.getCurrentItem());
        launcher.handleAction(3);
        assertEquals(2, launcher.pager.getCurrentItem());
        launcher.handleAction(2);
        assertEquals(1, launcher.pager.getCurrentItem());
    }
}
