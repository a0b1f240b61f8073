/*
 * Runs an animated wallpaper: a background bitmap with fourteen sprite bubbles moving across it,
 * of which the density setting decides how many are drawn. Each engine reads its settings (speed,
 * density, direction, size, slideshow flag and interval) from preference stores in onCreate and
 * again on every preference change, and keeps them in fields that the draw routines read. Frames
 * come from a Runnable on the engine's Handler: draw picks one direction routine, which paints the
 * background, moves and paints the bubbles, then queues the next frame 10 ms later while visible.
 * A java.util.Timer on its own thread swaps the background for the slideshow and posts a frame,
 * and touches push bubbles by fixed offsets.
 */
package com.renvidor.romanticlivewallpapers;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Gives each wallpaper instance its own engine; apart from r, all animation state lives in the
 * engine.
 */
public class LiveWallpaperService extends WallpaperService {

    /**
     * Raised by 15 at the start of every frame by each draw routine of any engine, so it only
     * grows while frames are drawn.
     */
    int r = 15;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        // Every call builds a fresh engine with its own bubble list, Handler and Timer.
        return new MyWallpaperEngine();
    }

    /**
     * The engine registers itself as listener on two preference stores, so a change in either one
     * re-reads all settings.
     */
    class MyWallpaperEngine extends Engine implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Default store; the engine only listens to it, and its values are read only when it is
         * the store that fires onSharedPreferenceChanged.
         */
        private SharedPreferences mPreferences;

        /**
         * Store named myAppPrefs, the source of every setting read in onCreate.
         */
        private SharedPreferences myPrefs;
        /**
         * Slideshow period in milliseconds: the stored string is in seconds and multiplied by
         * 1000, so "5" becomes 5000.
         */
        private int wallpaperTiming;
        /**
         * Pixels each bubble moves per frame; onTouchEvent reacts only to the values 1, 3 and 6.
         */
        private int speed = 1;
        /**
         * Density setting: the single-direction routines draw bubbles 0 to bubble - 1, while
         * drawRandom knows only 6, 10 and 14.
         */
        private int bubble = 8;
        /**
         * Together with AppConstant.UNLOCKED_START this bounds the slideshow index in
         * runTimerTask.
         */
        private int unlocked = 0;
        /**
         * Lower-cased before use; values other than left, right, top and bottom select the mixed
         * layout.
         */
        private String bubbleDirection = "left";
        /**
         * Written from preference callbacks and read by the TimerTask on the Timer thread to
         * decide whether a tick changes the background.
         */
        private boolean isChangeWallpaper = false;
        /**
         * Holds the latest TimerTask; each runTimerTask call replaces it.
         */
        TimerTask task;
        /**
         * Bound to the looper of the thread that builds the engine; every frame is queued here, so
         * posting or removing drawRunner starts or stops the animation.
         */
        private final Handler handler = new Handler();

        /**
         * Divides sprite sizes when drawing; size settings 0, 1 and 2 map to 6, 4 and 3, so a
         * higher setting draws larger bubbles. Stays 4 for an unknown size value.
         */
        private int downscaleFactor = 4;


        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            mPreferences = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            // Both stores notify this engine; onDestroy unregisters both.
            mPreferences.registerOnSharedPreferenceChangeListener(this);

            myPrefs = getApplicationContext().getSharedPreferences("myAppPrefs",
                    MODE_PRIVATE);
            // Loads the saved wallpaper choice before any frame, replacing the wallpaper_1 default
            // set in the constructor.
            setBackGroundImage(myPrefs);
            myPrefs.registerOnSharedPreferenceChangeListener(this);

            // Must be read before runTimerTask below, which uses it as the Timer period.
            wallpaperTiming = Integer.parseInt(myPrefs.getString(
                    getString(R.string.key_lp_timing),
                    AppConstant.SLIDESHOW_INTERVAL_DEFAULT)) * 1000;
            speed = Integer.parseInt(myPrefs.getString(
                    getString(R.string.key_lp_speed), AppConstant.SPEED_DEFAULT));
            bubble = Integer.parseInt(myPrefs.getString(
                    getString(R.string.key_lp_bubble), AppConstant.DENSITY_DEFAULT));
            bubbleDirection = myPrefs.getString(
                    getString(R.string.key_lp_direction),
                    AppConstant.DIRECTION_DEFAULT).toLowerCase();

		// Stored as a string, so parseInt throws NumberFormatException on a value that is not a
		// whole number; the same holds for timing, speed and density above.
		unlocked = Integer.parseInt(myPrefs.getString(
		getString(R.string.key_lp_unlocked), "0"));

            // Size is stored as an int, unlike the other numeric settings, which are strings.
            switch(myPrefs.getInt(getString(R.string.key_lp_size), AppConstant.SIZE_DEFAULT)){
               case 0 : downscaleFactor = 6; break;
            case 1: downscaleFactor = 4; break;
            case 2: downscaleFactor = 3; break;
            default: break;
        }

            boolean isSlide = myPrefs.getBoolean(
                    getString(R.string.key_cb_slidewallpaper),
                    AppConstant.SLIDESHOW_DEFAULT);
            // Only the flag is copied; runTimerTask starts either way, so the timer also posts
            // frames when the slideshow is off.
            if (isSlide) {
                isChangeWallpaper = true;
            } else {
                isChangeWallpaper = false;
            }
            runTimerTask();

            // Without this the engine receives no onTouchEvent calls.
            setTouchEventsEnabled(true);
        }

        /**
         * Pushes bubbles 0 to 13 by fixed amounts with mixed signs, so a touch scatters them: x
         * and y are the main offsets, z a smaller vertical one. Only bubble 0 is wrapped here, to
         * a random spot once a coordinate reaches 0 or less; the others can leave the screen and
         * are re-seeded only when a draw routine's own edge test trips. Example with (5, 2, 1):
         * bubble 0 at (100, 50) moves to (95, 48). The list must hold at least fourteen bubbles.
         */
        void touchEvent(int x, int y, int z) {
            int tempx = bubbles.get(0).getX();
            tempx = tempx - x;
            if (tempx <= 0) {
                bubbles.get(0).setX(bubbles.get(0).getRandomX());
            } else
                bubbles.get(0).setX(tempx);

            int tempy = bubbles.get(0).getY();
            tempy = tempy - y;
            if (tempy <= 0) {
                bubbles.get(0).setY(bubbles.get(0).getRandomY());
            } else
                bubbles.get(0).setY(tempy);

            tempx = bubbles.get(1).getX();
            tempx += x;
            bubbles.get(1).setX(tempx);

            tempy = bubbles.get(1).getY();
            tempy += y;
            bubbles.get(1).setY(tempy);

            tempx = bubbles.get(2).getX();
            tempx += x;
            bubbles.get(2).setX(tempx);

            tempy = bubbles.get(2).getY();
            tempy -= y;
            bubbles.get(2).setY(tempy);

            tempx = bubbles.get(3).getX();
            tempx += x;
            bubbles.get(3).setX(tempx);

            tempy = bubbles.get(3).getY();
            tempy -= y;
            bubbles.get(3).setY(tempy);

            tempx = bubbles.get(4).getX();
            tempx -= x;
            bubbles.get(4).setX(tempx);

            tempy = bubbles.get(4).getY();
            tempy += y;
            bubbles.get(4).setY(tempy);

            tempx = bubbles.get(5).getX();
            tempx -= x;
            bubbles.get(5).setX(tempx);

            tempy = bubbles.get(5).getY();
            tempy -= z;
            bubbles.get(5).setY(tempy);

            tempx = bubbles.get(6).getX();
            tempx -= x;
            bubbles.get(6).setX(tempx);

            tempy = bubbles.get(6).getY();
            tempy -= y;
            bubbles.get(6).setY(tempy);

            tempx = bubbles.get(7).getX();
            tempx -= x;
            bubbles.get(7).setX(tempx);

            tempy = bubbles.get(7).getY();
            tempy += y;
            bubbles.get(7).setY(tempy);

            tempx = bubbles.get(8).getX();
            tempx -= x;
            bubbles.get(8).setX(tempx);

            tempy = bubbles.get(8).getY();
            tempy -= z;
            bubbles.get(8).setY(tempy);

            tempx = bubbles.get(9).getX();
            tempx -= x;
            bubbles.get(9).setX(tempx);

            tempy = bubbles.get(9).getY();
            tempy -= z;
            bubbles.get(9).setY(tempy);

            tempx = bubbles.get(10).getX();
            tempx -= x;
            bubbles.get(10).setX(tempx);

            tempy = bubbles.get(10).getY();
            tempy -= y;
            bubbles.get(10).setY(tempy);

            tempx = bubbles.get(11).getX();
            tempx -= x;
            bubbles.get(11).setX(tempx);

            tempy = bubbles.get(11).getY();
            tempy += y;
            bubbles.get(11).setY(tempy);

            tempx = bubbles.get(12).getX();
            tempx += y;
            bubbles.get(12).setX(tempx);

            tempy = bubbles.get(12).getY();
            tempy += y;
            bubbles.get(12).setY(tempy);

            tempx = bubbles.get(13).getX();
            tempx += y;
            bubbles.get(13).setX(tempx);

            tempy = bubbles.get(13).getY();
            tempy += z;
            bubbles.get(13).setY(tempy);

        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Maps speed 1 to (5, 2, 1), 3 to (7, 3, 2) and 6 to (9, 4, 3); any other speed
            // ignores touches. The action is not checked, so every motion event, each move sample
            // of a drag included, pushes the bubbles again.
            if (speed == 1)
                touchEvent(5, 2, 1);
            else if (speed == 3)
                touchEvent(7, 3, 2);
            else if (speed == 6)
                touchEvent(9, 4, 3);
        }


        @Override
        public void onDestroy() {
            // Stops the Timer thread and the setting listeners, so no further slideshow ticks or
            // setting changes reach the engine after it is gone.
            timer.cancel();
            mPreferences.unregisterOnSharedPreferenceChangeListener(this);
            myPrefs.unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();

        }

        /**
         * Gate for the frame chain: draw routines queue the next frame only while this is true.
         * Starts true, so frames drawn before the first visibility callback also continue.
         */
        private boolean visible = true;

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Starts the chain; each draw routine removes pending drawRunner posts before
                // queuing its own, so this never leaves two chains running.
                handler.post(drawRunner);
            } else {
                // Dropping the queued frame ends the chain, because frames only queue the next one
                // while visible.
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // With visible false, a frame that still runs, such as one the timer posts, draws once
            // but queues no successor.
            this.visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                     int yPixelOffset) {
            // Draws immediately on the calling thread; since the draw routine removes pending
            // drawRunner posts and queues one new frame, this restarts the 10 ms chain instead of
            // adding one.
            draw(bubbleDirection);

        }

        /**
         * Index positions matter: touchEvent and drawRandom address bubbles 0 to 13 directly.
         */
        ArrayList<Bubble> bubbles = new ArrayList<Bubble>();
        /**
         * Replaced by setBitmap from callbacks and from the Timer thread, and read by
         * DrawBackground on every frame.
         */
        public Bitmap backgroundImage;

        /**
         * Reads bubbleDirection when it runs, so a direction change shows on the next frame.
         */
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw(bubbleDirection);
            }
        };

        MyWallpaperEngine() {
            // Sets the static width and height that the edge tests compare against, before any
            // bubble is built.
            Bubble.setHeightWidth(getApplicationContext());
            bubbles.clear();
            // Sizes follow a fixed pattern in which any prefix of six or more holds all four
            // sizes; onSharedPreferenceChanged rebuilds the same list.
            bubbles.add(new Bubble(60, 60));
            bubbles.add(new Bubble(30, 30));
            bubbles.add(new Bubble(40, 40));
            bubbles.add(new Bubble(20, 20));
            bubbles.add(new Bubble(60, 60));
            bubbles.add(new Bubble(30, 30));
            bubbles.add(new Bubble(40, 40));
            bubbles.add(new Bubble(20, 20));
            bubbles.add(new Bubble(40, 40));
            bubbles.add(new Bubble(60, 60));
            bubbles.add(new Bubble(30, 30));
            bubbles.add(new Bubble(40, 40));
            bubbles.add(new Bubble(20, 20));
            bubbles.add(new Bubble(60, 60));
            // Default background until onCreate loads the saved choice.
            backgroundImage = BitmapFactory.decodeResource(getResources(),
                    R.drawable.wallpaper_1);

        }

        /**
         * Replaced by each runTimerTask call; cancelled in onDestroy and before a restart on an
         * interval change.
         */
        Timer timer;

        /**
         * The task runs on the Timer's own thread, not the handler's, so it leaves the frame to the
         * handler, which alone moves the bubbles. Because i starts at 1, the first slideshow change
         * shows wallpaper index 1. With the slideshow off, i stays put and each tick only redraws.
         */
        public void runTimerTask() {
            task = new TimerTask() {
                int i = 1;

                public void run() {

                    if (isChangeWallpaper) {
                        setBitmap(i);
                        i++;
                    }
                    // The index wraps at whichever of the wallpaper count and the unlocked limit
                    // it meets first, by an equality test. Example with a limit of 4: ticks show
                    // 1, 2, 3, then i reaches 4 and resets, so 0, 1, 2, 3 follow.
                    if (i == AppConstant.WALLPAPERS || i == AppConstant.UNLOCKED_START + unlocked) {
                        i = 0;
                    }

                    handler.post(drawRunner);
                }

            };
            // Each call starts a new Timer thread, so a caller replacing the timer must cancel the
            // previous one first.
            timer = new Timer();
            // Period is in milliseconds, taken from wallpaperTiming, which must be positive.
            timer.schedule(task, 0, wallpaperTiming);
        }

        /**
         * Loads the wallpaper index stored as a string. Called at engine start and after every
         * preference change, so any setting change puts this choice back even mid-slideshow.
         */
        public void setBackGroundImage(SharedPreferences prefs) {
            int value = Integer.parseInt(prefs.getString(
                    getString(R.string.key_lp_wall),
                    AppConstant.WALLPAPER_DEFAULT));
            setBitmap(value);

        }

        private void draw(String bubbleDirection) {
            // Case-sensitive compare, which is why the stored direction is lower-cased on read;
            // any other value falls to drawRandom.
            if (bubbleDirection.equals("left"))
                drawLeft();
            else if (bubbleDirection.equals("right"))
                drawRight();
            else if (bubbleDirection.equals("top"))
                drawTop();
            else if (bubbleDirection.equals("bottom")) {
                drawBottom();
            } else
                drawRandom();
        }

        private void setBitmap(int i) {
            // Index 0 to 9 maps to wallpaper_1 to wallpaper_10; any other index leaves the current
            // bitmap in place. Each call decodes the resource anew, also on the Timer thread.
            switch (i) {
                case 0:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_1);
                    break;
                case 1:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_2);
                    break;
                case 2:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_3);
                    break;
                case 3:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_4);
                    break;
                case 4:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_5);
                    break;
                case 5:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_6);
                    break;
                case 6:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_7);
                    break;
                case 7:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_8);
                    break;
                case 8:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_9);
                    break;
                case 9:
                    backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.wallpaper_10);
                    break;

                default:
                    break;
            }
        }

        /**
         * Mixed layout: each bubble gets its own fixed direction, and only densities 6, 10 and 14
         * draw bubbles; for any other density a frame shows just the background. The 10 and 14
         * cases repeat the 6 case and add more bubbles.
         */
        void drawRandom() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;

            r = r + 15;

            try {
                // Any exception while drawing is swallowed, so a failed frame still reaches
                // finally and the next frame is still queued below.
                c = holder.lockCanvas();
                c.drawColor(Color.BLACK);
                if (c != null) {
                    DrawBackground(c);

                    if (bubble == 6) {

                        drawCircleCanvasToLeftTop(c, bubbles.get(0));
                        drawCircleCanvasToRightBottom(c, bubbles.get(1));
                        drawCircleCanvasToLeftBottom(c, bubbles.get(2));
                        drawCircleCanvasToBottom(c, bubbles.get(3));
                        drawCircleCanvasToRightTop(c, bubbles.get(4));
                        drawCircleCanvasToRight(c, bubbles.get(5));

                    } else if (bubble == 10) {
                        drawCircleCanvasToLeftTop(c, bubbles.get(0));
                        drawCircleCanvasToRightBottom(c, bubbles.get(1));
                        drawCircleCanvasToLeftBottom(c, bubbles.get(2));
                        drawCircleCanvasToBottom(c, bubbles.get(3));
                        drawCircleCanvasToRightTop(c, bubbles.get(4));
                        drawCircleCanvasToRight(c, bubbles.get(5));

                        drawCircleCanvasToRightBottom(c, bubbles.get(6));
                        drawCircleCanvasToUp(c, bubbles.get(7));
                        drawCircleCanvasToRight(c, bubbles.get(8));
                        drawCircleCanvasToLeft(c, bubbles.get(9));
                    } else if (bubble == 14) {
                        drawCircleCanvasToLeftTop(c, bubbles.get(0));
                        drawCircleCanvasToRightBottom(c, bubbles.get(1));
                        drawCircleCanvasToLeftBottom(c, bubbles.get(2));
                        drawCircleCanvasToBottom(c, bubbles.get(3));
                        drawCircleCanvasToRightTop(c, bubbles.get(4));
                        drawCircleCanvasToRight(c, bubbles.get(5));

                        drawCircleCanvasToRightBottom(c, bubbles.get(6));
                        drawCircleCanvasToUp(c, bubbles.get(7));
                        drawCircleCanvasToRight(c, bubbles.get(8));
                        drawCircleCanvasToLeft(c, bubbles.get(9));

                        drawCircleCanvasToLeftTop(c, bubbles.get(10));
                        drawCircleCanvasToRightBottom(c, bubbles.get(11));
                        drawCircleCanvasToLeftBottom(c, bubbles.get(12));
                        drawCircleCanvasToBottom(c, bubbles.get(13));

                    }
                }
            } catch (Exception e) {
            } finally {
                // A locked canvas must be unlocked and posted, or the frame never appears and the
                // surface stays locked.
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
            // Removes queued frames, such as one posted by the timer or onVisibilityChanged,
            // before queuing the next, so only one chain runs; the 10 ms delay caps it near 100
            // frames a second, drawing time aside.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, 10);
            }

        }

        // ///////////////// Draw Left Bubble///////////////////////
        void drawLeft() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;

            r = r + 15;

            try {
                c = holder.lockCanvas();
                c.drawColor(Color.BLACK);
                if (c != null) {
                    DrawBackground(c);
                    // A density above the list size makes bubbles.get throw; the catch then ends
                    // the frame with the bubbles drawn so far.
                    for (int i = 0; i < bubble; i++)
                        drawCircleCanvasToLeft(c, bubbles.get(i));

                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, 10);
            }

        }

        // ///////////////// Draw Right Bubble///////////////////////
        void drawRight() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;

            r = r + 15;

            try {
                c = holder.lockCanvas();
                c.drawColor(Color.BLACK);
                if (c != null) {
                    DrawBackground(c);
                    for (int i = 0; i < bubble; i++)
                        drawCircleCanvasToRight(c, bubbles.get(i));

                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, 10);
            }

        }

        // ///////////////// Draw Top Bubble///////////////////////
        void drawTop() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;

            r = r + 15;

            try {
                c = holder.lockCanvas();
                c.drawColor(Color.BLACK);
                if (c != null) {
                    DrawBackground(c);
                    for (int i = 0; i < bubble; i++)
                        drawCircleCanvasToUp(c, bubbles.get(i));

                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, 10);
            }

        }

        // ///////////////// Draw Bottom Bubble///////////////////////
        void drawBottom() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;

            r = r + 15;

            try {
                c = holder.lockCanvas();
                c.drawColor(Color.BLACK);
                if (c != null) {
                    DrawBackground(c);
                    for (int i = 0; i < bubble; i++)
                        drawCircleCanvasToBottom(c, bubbles.get(i));

                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, 10);
            }

        }

        // draw canvas to right bottom
        private void drawCircleCanvasToRightBottom(Canvas c, Bubble image1) {

            // Moves speed pixels right and down, and re-seeds from getRandomX and getRandomY only
            // once the bubble is past both the right and the bottom edge; past just one edge it
            // keeps drifting.
            if (image1.getX() > Bubble.width && image1.getY() > Bubble.height) {
                image1.setX(image1.getRandomX());
                image1.setY(image1.getRandomY());
            } else {
                int tmpx = image1.getX();
                tmpx += speed;
                image1.setX(tmpx);

                int tmpy = image1.getY();
                tmpy += speed;
                image1.setY(tmpy);
            }

            // The rectangle below reads sourceRect and frameNr after this call, so it uses
            // whatever UpdateFrame leaves there.
            image1.UpdateFrame();

            // Destination size is the sprite size integer-divided by downscaleFactor. Example:
            // with factor 4, spriteWidth * frameNr of 240 and spriteHeight of 60 give a 60 by 15
            // rectangle at the bubble's position; factor 6 gives 40 by 10.
            Rect destRect = new Rect(image1.getX(), image1.getY(),
                    image1.getX() + (image1.spriteWidth * image1.frameNr)/downscaleFactor,
                    image1.getY() + (image1.spriteHeight)/downscaleFactor);
            c.drawBitmap(image1.getImage(), image1.sourceRect, destRect, null);
        }

        // draw canvas to left top
        private void drawCircleCanvasToLeftTop(Canvas c, Bubble image1) {

            // Moves up and left; re-seeded from getRandomXend and getRandomYend only when past
            // both the left and the top edge.
            if (image1.getX() < 0 && image1.getY() < 0) {
                image1.setX(image1.getRandomXend());
                image1.setY(image1.getRandomYend());
            } else {
                int tmpx = image1.getX();
                tmpx -= speed;
                image1.setX(tmpx);
                int tmpy = image1.getY();
                tmpy -= speed;
                image1.setY(tmpy);

            }
            image1.UpdateFrame();
            Rect destRect = new Rect(image1.getX(), image1.getY(),
                    image1.getX() + (image1.spriteWidth * image1.frameNr)/downscaleFactor,
                    image1.getY() + (image1.spriteHeight)/downscaleFactor);
            c.drawBitmap(image1.getImage(), image1.sourceRect, destRect, null);

        }

        // draw canvas to left bottom
        private void drawCircleCanvasToLeftBottom(Canvas c, Bubble image1) {

            // Moves left and down; reset needs x below 0 and y past Bubble.height, then takes x
            // from getRandomXend and y from getRandomY.
            if (image1.getX() < 0 && image1.getY() > Bubble.height) {
                image1.setX(image1.getRandomXend());
                image1.setY(image1.getRandomY());
            } else {
                int tmpx = image1.getX();
                tmpx -= speed;
                image1.setX(tmpx);

                int tmpy = image1.getY();
                tmpy += speed;
                image1.setY(tmpy);

            }

            image1.UpdateFrame();

            Rect destRect = new Rect(image1.getX(), image1.getY(),
                    image1.getX() + (image1.spriteWidth * image1.frameNr)/downscaleFactor,
                    image1.getY() + (image1.spriteHeight)/downscaleFactor);
            c.drawBitmap(image1.getImage(), image1.sourceRect, destRect, null);


        }

        // draw canvas to Bottom
        private void drawCircleCanvasToBottom(Canvas c, Bubble image1) {

            // Only y changes here. The test is inclusive, so a bubble exactly at Bubble.height
            // still moves one more step; past it, x comes from getRandomXany and y from
            // getRandomY.
            if (image1.getY() <= Bubble.height) {
                int tmpy = image1.getY();
                tmpy += speed;
                image1.setY(tmpy);
            } else {
                image1.setX(image1.getRandomXany());
                image1.setY(image1.getRandomY());

            }

            image1.UpdateFrame();

            Rect destRect = new Rect(image1.getX(), image1.getY(),
                    image1.getX() + (image1.spriteWidth * image1.frameNr)/downscaleFactor,
                    image1.getY() + (image1.spriteHeight)/downscaleFactor);
            // The sprite passes through RotateBitmap with angle 0 each frame; the other routines
            // draw getImage directly.
            c.drawBitmap(RotateBitmap(image1.getImage(), 0), image1.sourceRect, destRect, null);

        }

        // draw canvas to right top
        private void drawCircleCanvasToRightTop(Canvas c, Bubble image1) {

            // Moves up and right; reset needs x past Bubble.width and y below 0, then takes
            // getRandomX and getRandomYend.
            if (image1.getX() > Bubble.width && image1.getY() < 0) {
                image1.setX(image1.getRandomX());
                image1.setY(image1.getRandomYend());
            } else {
                int tmpx = image1.getX();
                tmpx += speed;
                image1.setX(tmpx);

                int tmpy = image1.getY();
                tmpy -= speed;
                image1.setY(tmpy);
            }

            image1.UpdateFrame();

            Rect destRect = new Rect(image1.getX(), image1.getY(),
                    image1.getX() + (image1.spriteWidth * image1.frameNr)/downscaleFactor,
                    image1.getY() + (image1.spriteHeight)/downscaleFactor);
            c.drawBitmap(image1.getImage(), image1.sourceRect, destRect, null);


        }

        // draw canvas to Right
        private void drawCircleCanvasToRight(Canvas c, Bubble image1) {

            // Only x changes; past Bubble.width the bubble takes x from getRandomX and a new y
            // from getRandomYany.
            if (image1.getX() <= Bubble.width) {
                int tmpx = image1.getX();
                tmpx += speed;
                image1.setX(tmpx);
            } else {
                image1.setX(image1.getRandomX());
                image1.setY(image1.getRandomYany());

            }

            image1.UpdateFrame();

            Rect destRect = new Rect(image1.getX(), image1.getY(),
                    image1.getX() + (image1.spriteWidth * image1.frameNr)/downscaleFactor,
                    image1.getY() + (image1.spriteHeight)/downscaleFactor);
            c.drawBitmap(image1.getImage(), image1.sourceRect, destRect, null);


        }

        // draw canvas to Top
        private void drawCircleCanvasToUp(Canvas c, Bubble image1) {

            // Only y changes; once y drops below 0 the bubble takes getRandomXany and
            // getRandomYend.
            if (image1.getY() >= 0) {
                int tmpy = image1.getY();
                tmpy -= speed;
                image1.setY(tmpy);
            } else {
                image1.setX(image1.getRandomXany());
                image1.setY(image1.getRandomYend());
            }

            image1.UpdateFrame();

            Rect destRect = new Rect(image1.getX(), image1.getY(),
                    image1.getX() + (image1.spriteWidth * image1.frameNr)/downscaleFactor,
                    image1.getY() + (image1.spriteHeight)/downscaleFactor);
            c.drawBitmap(image1.getImage(), image1.sourceRect, destRect, null);

        }

        // draw canvas to left
        private void drawCircleCanvasToLeft(Canvas c, Bubble image1) {

            // Only x changes; once x drops below 0 the bubble takes getRandomXend and
            // getRandomYany.
            if (image1.getX() >= 0) {
                int tmpx = image1.getX();
                tmpx -= speed;
                image1.setX(tmpx);
            } else {
                image1.setX(image1.getRandomXend());
                image1.setY(image1.getRandomYany());
            }

            image1.UpdateFrame();

            Rect destRect = new Rect(image1.getX(), image1.getY(),
                    image1.getX() + (image1.spriteWidth * image1.frameNr)/downscaleFactor,
                    image1.getY() + (image1.spriteHeight)/downscaleFactor);
            c.drawBitmap(image1.getImage(), image1.sourceRect, destRect, null);

        }

        /**
         * Runs on a change of any key in either store and re-reads every setting from the
         * parameter myPrefs, which shadows the field, so values come from whichever store fired.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences myPrefs, String key) {
            // Only the image key rebuilds the bubbles, giving fresh Bubble objects in the
            // constructor's size pattern.
            if (getResources().getString(R.string.key_lp_image).equals(key)) {
                bubbles.clear();
                bubbles.add(new Bubble(60, 60));
                bubbles.add(new Bubble(30, 30));
                bubbles.add(new Bubble(40, 40));
                bubbles.add(new Bubble(20, 20));
                bubbles.add(new Bubble(60, 60));
                bubbles.add(new Bubble(30, 30));
                bubbles.add(new Bubble(40, 40));
                bubbles.add(new Bubble(20, 20));
                bubbles.add(new Bubble(40, 40));
                bubbles.add(new Bubble(60, 60));
                bubbles.add(new Bubble(30, 30));
                bubbles.add(new Bubble(40, 40));
                bubbles.add(new Bubble(20, 20));
                bubbles.add(new Bubble(60, 60));
            }

            // No default branch, so an unknown size keeps the current factor, as in onCreate.
            switch(myPrefs.getInt(getString(R.string.key_lp_size), AppConstant.SIZE_DEFAULT)){
                case 0 : downscaleFactor = 6; break;
                case 1: downscaleFactor = 4; break;
                case 2: downscaleFactor = 3; break;
            }

            speed = Integer.parseInt(myPrefs.getString(
                    getString(R.string.key_lp_speed), AppConstant.SPEED_DEFAULT));
            bubble = Integer.parseInt(myPrefs.getString(
                    getString(R.string.key_lp_bubble),
                    AppConstant.DENSITY_DEFAULT));
            bubbleDirection = myPrefs.getString(
                    getString(R.string.key_lp_direction),
                    AppConstant.DIRECTION_DEFAULT).toLowerCase();

		unlocked = Integer.parseInt(myPrefs.getString(
			getString(R.string.key_lp_unlocked), "0"));

            boolean isSlide = myPrefs.getBoolean(
                    getString(R.string.key_cb_slidewallpaper),
                    AppConstant.SLIDESHOW_DEFAULT);
            if (isSlide) {
                isChangeWallpaper = true;
            } else {
                isChangeWallpaper = false;
            }

            // The timer restarts only when the period really changes, so other setting changes
            // keep the slideshow index running.
            int oldtime = wallpaperTiming;
            wallpaperTiming = Integer.parseInt(myPrefs
                    .getString(
                            getString(R.string.key_lp_timing),
                            AppConstant.SLIDESHOW_INTERVAL_DEFAULT)) * 1000;

            if (wallpaperTiming != oldtime) {
                // The old Timer must be cancelled before runTimerTask replaces the field, or its
                // thread keeps firing with no reference left to stop it. The new task starts again
                // at index 1.
                timer.cancel();
                runTimerTask();
            }
            setBackGroundImage(myPrefs);
        }

        /**
         * Scales the background to a square whose side is the longer canvas side and centres it,
         * cropping the overflow on the shorter axis, whatever the bitmap's own aspect. Example
         * landscape 1920 by 1080: ratio 1.778, scaled height 1920, offset 960 - 540 = 420, so the
         * 1920 square is drawn at y = -420.
         */
        private void DrawBackground(Canvas c) {
            if (c.getWidth() > c.getHeight()) {
                float ratio = (float) c.getWidth() / c.getHeight();

                int scaledHeight = Math.round(c.getHeight() * ratio);
                int posOffsetHeight = Math.round(c.getHeight() * ratio / 2f
                        - c.getHeight() / 2);
                // A new scaled bitmap is built on every frame; filter false gives
                // nearest-neighbour scaling.
                c.drawBitmap(Bitmap.createScaledBitmap(backgroundImage,
                        c.getWidth(), scaledHeight, false), 0, -posOffsetHeight, null);

            } else {
                // Mirror of the branch above on the x axis: a 1080 by 1920 canvas gets a 1920
                // square drawn at x = -420.
                float ratio = (float) c.getHeight() / c.getWidth();

                int scaledWidth = Math.round(c.getWidth() * ratio);
                int posOffsetWidth = Math.round(c.getWidth() * ratio / 2f
                        - c.getWidth() / 2);
                c.drawBitmap(Bitmap.createScaledBitmap(backgroundImage,
                        scaledWidth, c.getHeight(), false), -posOffsetWidth, 0, null);

            }
        }
    }

    /**
     * Returns source rotated clockwise by angle degrees through Bitmap.createBitmap with bilinear
     * filtering on.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
    }
}
