/*
 * Robolectric test that the Wallpaper service, once started, sets the system wallpaper to three
 * solid colours in turn, about one each second, and stops when destroyed. It polls the shadow
 * wallpaper every 10 ms for up to 6 s and logs each new top-left colour with its time. It then
 * checks the order, the spacing and that nothing changes after destroy.
 */
package com.renvidor.romanticlivewallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode gives bitmaps real pixel storage, so getPixel returns the colours the
 * service drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    @Test
    public void setsWallpapersOneTwoThreeInTurnEverySecondUntilDestroyed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, Wallpaper.class);
        assertNotNull(app.getPackageManager().resolveService(start, 0));
        app.startService(start);
        Intent started = shadowOf(app).getNextStartedService();
        @SuppressWarnings("unchecked")
        Class<? extends Service> service = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
        // A second start command leaves the one rotation running as it was.
        ServiceController<? extends Service> running = Robolectric.buildService(service, started).create().startCommand(0, 1).startCommand(0, 2);

        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        List<Integer> shown = new ArrayList<>();
        List<Long> when = new ArrayList<>();
        long end = System.currentTimeMillis() + 6000;
        while (shown.size() < 4 && System.currentTimeMillis() < end) {
            Bitmap current = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
            int color = current == null ? 0 : current.getPixel(0, 0);
            // A missing bitmap reads as 0 and is skipped, and a repeat of the last colour counts
            // once, so four entries mean three changes.
            if (color != 0 && (shown.isEmpty() || shown.get(shown.size() - 1) != color)) {
                shown.add(color);
                when.add(System.currentTimeMillis());
            }
            Thread.sleep(10);
        }
        assertArrayEquals(new Integer[] {0xFF8B0000, 0xFF1B5E20, 0xFF0D47A1, 0xFF8B0000}, shown.toArray());
        long threeChanges = when.get(3) - when.get(0);
        // Three changes at one per second take about 3000 ms, and the 600 ms margin each way
        // covers polling and thread timing.
        assertTrue("three changes took " + threeChanges + " ms", threeChanges > 2400 && threeChanges < 3600);

        running.destroy();
        // This wait is longer than one period, so a rotation still running would have moved off
        // the fourth colour seen.
        Thread.sleep(1500);
        assertEquals("no change after the service is destroyed", 0xFF8B0000, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }
}
