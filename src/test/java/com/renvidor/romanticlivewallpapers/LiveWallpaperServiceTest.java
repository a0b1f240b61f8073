/*
 * Runs the live wallpaper engine under Robolectric with native graphics and checks what it paints,
 * moves and schedules. startEngine plays the wallpaper host: it turns drawing on and gives the
 * engine a Surface whose every canvas draws into the shared screen bitmap, so the tests read the
 * engine's frames as pixel counts. Frames come either from advancing the paused main looper's
 * clock (frames) or from an offsets change drawn at once (scroll). Settings reach the engine only
 * through the "myAppPrefs" SharedPreferences, which the tests write with store or putInt between
 * frames.
 */
package com.renvidor.romanticlivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;

import com.android.internal.view.BaseSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest {
    /**
     * Exact ARGB values the tests look for; count matches pixels with ==, so any alpha, tint or
     * filtering that shifts a color by one step makes it miss.
     */
    private static final int WALLPAPER_1 = 0xFF8B0000;
    private static final int WALLPAPER_2 = 0xFF1B5E20;
    private static final int WALLPAPER_3 = 0xFF0D47A1;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int YELLOW = 0xFFFFEB3B;

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    /**
     * Sized from the same display metrics that Bubble.setHeightWidth reads, so the bitmap covers
     * exactly the area Bubble.width and Bubble.height describe.
     */
    private final Bitmap screen = Bitmap.createBitmap(
            context.getResources().getDisplayMetrics().widthPixels,
            context.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);

    /** The part the wallpaper host plays: creates the engine and hands it a surface to draw on. */
    private LiveWallpaperService.MyWallpaperEngine startEngine() throws Exception {
        WallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // Private framework fields are set by reflection because no wallpaper host attaches this
        // engine; their names must match the framework classes Robolectric loads, or
        // getDeclaredField throws NoSuchFieldException.
        Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        drawingAllowed.setAccessible(true);
        drawingAllowed.setBoolean(engine, true);
        Field surface = BaseSurfaceHolder.class.getDeclaredField("mSurface");
        surface.setAccessible(true);
        // Each lockCanvas returns a new Canvas on the one screen bitmap, so pixels drawn stay
        // there; unlockCanvasAndPost has nothing to post.
        surface.set(engine.getSurfaceHolder(), new Surface() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                return new Canvas(screen);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        });
        // Runs the work setupService queued on the main looper before the engine is created.
        shadowOf(Looper.getMainLooper()).idle();
        engine.onCreate(engine.getSurfaceHolder());
        // The slide show timer's first tick, at once on its own thread, queues a frame: wait for
        // that, so no tick lands behind a test's back.
        long deadline = System.currentTimeMillis() + 5000;
        // A zero next-task time means nothing is queued yet; the loop polls in real time for up to
        // five seconds and then goes on even if no frame was queued.
        while (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()
                && System.currentTimeMillis() < deadline)
            Thread.sleep(5);
        return (LiveWallpaperService.MyWallpaperEngine) engine;
    }

    private void store(int key, String value) {
        // commit rather than apply, so the value is written before the next frame or listener
        // reads it.
        prefs.edit().putString(context.getString(key), value).commit();
    }

    /**
     * Scans every pixel, width times height getPixel calls, counting exact matches only.
     */
    private int count(int color) {
        int n = 0;
        for (int x = 0; x < screen.getWidth(); x++)
            for (int y = 0; y < screen.getHeight(); y++)
                if (screen.getPixel(x, y) == color) n++;
        return n;
    }

    private static void frames(long millis) {
        // Moves the looper clock forward and runs every task due in that span, so the number of
        // frames drawn depends on the engine's own frame delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** One frame at once, as when the home screen scrolls. */
    private static void scroll(WallpaperService.Engine engine) {
        engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, 0, 0);
    }

    @Test
    public void paintsChosenWallpaperAndMovingObjectsWhileVisible() throws Exception {
        LiveWallpaperService.MyWallpaperEngine engine = startEngine();
        engine.onVisibilityChanged(true);
        frames(100);
        int pixels = screen.getWidth() * screen.getHeight();
        // With nothing stored the first wallpaper fills more than half the screen, and more than
        // 100 white pixels show the objects were drawn over it.
        assertTrue(count(WALLPAPER_1) > pixels / 2);
        assertTrue(count(WHITE) > 100);

        int x = engine.bubbles.get(0).getX();
        frames(100);
        assertNotEquals(x, engine.bubbles.get(0).getX());

        // Wallpaper values are zero-based: "2" is expected to show WALLPAPER_3.
        store(R.string.key_lp_wall, "2");
        frames(20);
        assertTrue(count(WALLPAPER_3) > pixels / 2);

        engine.onVisibilityChanged(false);
        // Erasing to 0 makes every pixel transparent, so any frame drawn while hidden would leave
        // a nonzero pixel and fail the count.
        screen.eraseColor(0);
        frames(100);
        assertEquals(pixels, count(0));

        engine.onVisibilityChanged(true);
        // Visible again, but without a surface no frame may be drawn either.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        screen.eraseColor(0);
        frames(100);
        assertEquals(pixels, count(0));

        engine.onDestroy();
        try {
            // Timer.schedule throws IllegalStateException once the timer is cancelled, which is
            // how the test sees that onDestroy cancelled it.
            engine.timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 0);
            fail("the slide show timer runs on after onDestroy");
        } catch (IllegalStateException cancelled) {
        }
        Timer stopped = engine.timer;
        store(R.string.key_lp_timing, "5");
        // After onDestroy a timing change must leave engine.timer as the same cancelled Timer.
        assertSame("a setting changed after onDestroy restarts the timer", stopped, engine.timer);
    }

    @Test
    public void objectsMoveInTheStoredDirectionAndComeBackFromTheFarSide() throws Exception {
        LiveWallpaperService.MyWallpaperEngine engine = startEngine();
        Bubble first = engine.bubbles.get(0);
        String[] directions = {"Left", "Right", "Top", "Bottom"};
        // Expected movement per frame for speed "6": six pixels along the stored direction,
        // nothing on the other axis.
        int[][] steps = {{-6, 0}, {6, 0}, {0, -6}, {0, 6}};
        store(R.string.key_lp_speed, "6");
        for (int d = 0; d < directions.length; d++) {
            store(R.string.key_lp_direction, directions[d]);
            // Placed mid-screen so the step cannot carry the object past an edge and trigger
            // recycling.
            first.setX(Bubble.width / 2);
            first.setY(Bubble.height / 2);
            scroll(engine);
            assertEquals(directions[d], Bubble.width / 2 + steps[d][0], first.getX());
            assertEquals(directions[d], Bubble.height / 2 + steps[d][1], first.getY());
        }

        // Recycled objects come back past the far edge, anywhere along it (50 tries each).
        int highest = 0;
        store(R.string.key_lp_direction, "Left");
        for (int i = 0; i < 50; i++) {
            // x = -1 is just past the left edge, so one frame moving left recycles the object
            // beyond the right edge with y somewhere on the screen.
            first.setX(-1);
            scroll(engine);
            assertTrue(first.getX() > Bubble.width);
            assertTrue(first.getY() >= 0 && first.getY() < Bubble.height);
            highest = Math.max(highest, first.getY());
        }
        assertTrue("left movers come back along the whole right edge", highest >= Bubble.width);
        store(R.string.key_lp_direction, "Top");
        for (int i = 0; i < 50; i++) {
            // Same for "Top": past the top edge, it comes back below the bottom with x on the
            // screen.
            first.setY(-1);
            scroll(engine);
            assertTrue(first.getY() > Bubble.height);
            assertTrue(first.getX() >= 0 && first.getX() < Bubble.width);
        }

        store(R.string.key_lp_direction, "Random");
        first.setX(Bubble.width + 1);
        first.setY(Bubble.height / 2);
        // For "Random" the test expects this object to move left and up; with only the right edge
        // passed it is not recycled and simply steps from width + 1 to width - 5.
        scroll(engine);
        assertEquals("left-top mover needs both edges passed", Bubble.width + 1 - 6, first.getX());
        first.setX(-1);
        first.setY(-1);
        scroll(engine);
        // Past both the left and top edges, it comes back beyond both far edges.
        assertTrue(first.getX() > Bubble.width && first.getY() > Bubble.height);
    }

    @Test
    public void storedNumberSizeAndImageChangeTheObjects() throws Exception {
        LiveWallpaperService.MyWallpaperEngine engine = startEngine();
        store(R.string.key_lp_direction, "Left");
        store(R.string.key_lp_bubble, "6");
        int[] before = new int[14];
        // getX starts in [0, width), so adding width puts each of the first 14 objects in [width,
        // 2 * width), far enough right that a 3-pixel step left cannot recycle it.
        for (int i = 0; i < 14; i++) {
            before[i] = engine.bubbles.get(i).getX() + Bubble.width;
            engine.bubbles.get(i).setX(before[i]);
        }
        scroll(engine);
        for (int i = 0; i < 14; i++)
            assertEquals("bubble " + i, i < 6 ? before[i] - 3 : before[i], engine.bubbles.get(i).getX());

        Bubble old = engine.bubbles.get(0);
        // Changing the image must rebuild the object list, so the first object is a new Bubble.
        prefs.edit().putInt(context.getString(R.string.key_lp_image), 1).commit();
        assertNotSame(old, engine.bubbles.get(0));
        int[] area = new int[3];
        for (int size = 0; size < 3; size++) {
            prefs.edit().putInt(context.getString(R.string.key_lp_size), size).commit();
            // Every object is parked just past the right edge and only object 0 sits at (100,
            // 100), so the yellow count comes almost entirely from it.
            for (Bubble b : engine.bubbles) b.setX(Bubble.width + 1);
            engine.bubbles.get(0).setX(100);
            engine.bubbles.get(0).setY(100);
            scroll(engine);
            area[size] = count(YELLOW);
            assertEquals(0, count(WHITE));
        }
        // Sizes 0, 1 and 2 must give strictly growing areas, each above zero.
        assertTrue(area[0] > 0 && area[0] < area[1] && area[1] < area[2]);
    }

    @Test
    public void slideShowCyclesUnlockedWallpapersOnly() throws Exception {
        int[] walls = {WALLPAPER_1, WALLPAPER_2, WALLPAPER_3, 0xFF4A148C, 0xFF5D4037, 0xFF006064,
                0xFF827717, 0xFF1A237E};
        // One unlock before the engine starts, so the slide show covers indexes 0 to
        // UNLOCKED_START: the free wallpapers plus the first unlocked one.
        new AlarmReceiver().onReceive(context, null);
        prefs.edit().putBoolean(context.getString(R.string.key_cb_slidewallpaper), true).commit();
        LiveWallpaperService.MyWallpaperEngine engine = startEngine();
        // Cancelled so that only the explicit task.run calls advance the show; the first tick
        // already ran inside startEngine.
        engine.timer.cancel();
        // Pixel (0, 0) of backgroundImage identifies the wallpaper shown; the first tick moved it
        // from index 0 to index 1.
        assertEquals("first tick", WALLPAPER_2, engine.backgroundImage.getPixel(0, 0));
        for (int shown = 2; shown <= AppConstant.UNLOCKED_START; shown++) {
            engine.task.run();
            assertEquals("tick " + shown, walls[shown], engine.backgroundImage.getPixel(0, 0));
        }
        // After index UNLOCKED_START the next tick wraps to index 0 instead of showing a locked
        // wallpaper.
        engine.task.run();
        assertEquals("back to the first", WALLPAPER_1, engine.backgroundImage.getPixel(0, 0));

        prefs.edit().putBoolean(context.getString(R.string.key_cb_slidewallpaper), false).commit();
        // With the slide show turned off a tick changes nothing.
        engine.task.run();
        assertEquals("slide show off", WALLPAPER_1, engine.backgroundImage.getPixel(0, 0));
    }

    @Test
    public void touchNudgesObjectsByTheStepsOfEachSpeed() throws Exception {
        LiveWallpaperService.MyWallpaperEngine engine = startEngine();
        String[] speeds = {"1", "3", "6"};
        // Expected touch nudge in x and y for each speed, for example speed "3" moves the second
        // object 7 right and 3 down.
        int[][] steps = {{5, 2}, {7, 3}, {9, 4}};
        // One ACTION_DOWN at (10, 10) is reused for every speed, so the nudge depends only on the
        // stored speed.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        for (int s = 0; s < speeds.length; s++) {
            store(R.string.key_lp_speed, speeds[s]);
            Bubble second = engine.bubbles.get(1);
            int x = second.getX();
            int y = second.getY();
            engine.onTouchEvent(touch);
            assertEquals(x + steps[s][0], second.getX());
            assertEquals(y + steps[s][1], second.getY());
        }
    }
}
