/*
 * Checks the launcher splash against the real clock: the launch intent must resolve to
 * SplashActivity, whose progress wrapper appears after at least 3 seconds with an animated
 * spinner, and whose Start button appears after at least 6 seconds and then opens
 * WallpaperActivity. A first splash is destroyed at once to show that an abandoned timeline ends
 * without an uncaught exception.
 */
package com.renvidor.romanticlivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void waitUntilVisible(View view) throws InterruptedException {
        // Polls every 50 ms of real time, idling the main looper each time, for up to 10 seconds,
        // then fails if the view is still not visible.
        for (int waited = 0; view.getVisibility() != View.VISIBLE && waited < 10000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @After
    public void restoreHandler() {
        // Puts back the default handler so the collecting handler set by the launcher test does
        // not outlive it in the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void launcherShowsSpinnerThenStartWhichOpensMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        long started = System.currentTimeMillis();
        // A splash closed midway (turned, or left) lets its timeline run out without error.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // Any exception that reaches no catch on any thread lands in this list instead of only
        // being printed, so the test can require it to stay empty.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        // The first splash goes through its whole lifecycle before its timeline fires; its delayed
        // steps still run while the second splash is waited on.
        Robolectric.buildActivity(SplashActivity.class, launch).setup().pause().stop().destroy();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View wrapper = splash.findViewById(R.id.relativePercent);
        View spinner = splash.findViewById(R.id.animImg);
        View start = splash.findViewById(R.id.startBtn);
        assertEquals(View.INVISIBLE, wrapper.getVisibility());

        waitUntilVisible(wrapper);
        assertTrue(System.currentTimeMillis() - started >= 3000);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The spinner is checked to have an animation attached, not that the animation is running.
        assertNotNull(spinner.getAnimation());
        assertEquals(View.INVISIBLE, start.getVisibility());

        waitUntilVisible(start);
        assertTrue(System.currentTimeMillis() - started >= 6000);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("", AppConstant.USER_ID);
        // Checked only after the 6 seconds have passed, when the destroyed splash's timeline has
        // also run out.
        assertEquals(new ArrayList<Throwable>(), uncaught);

        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), next.getComponent().getClassName());
        // Start both launches the main screen and finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backIsIgnored() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        // Back is swallowed: the splash does not finish.
        assertFalse(splash.isFinishing());
    }
}
