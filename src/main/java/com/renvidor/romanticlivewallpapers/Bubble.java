package com.renvidor.romanticlivewallpapers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import java.util.Random;

/**
 * One moving object of the live wallpaper: its position, its sprite sheet (moving_object_1..3,
 * chosen by key_lp_image, frames side by side) and the frame of that sheet to draw next.
 */
public class Bubble {

    /** Screen bounds in pixels, taken by setHeightWidth. */
    public static int width;
    public static int height;

    /** The engine's downscale factor for the size Medium. */
    private static final int MEDIUM_DOWNSCALE = 4;
    private static final int[] SPRITES = {R.drawable.moving_object_1, R.drawable.moving_object_2,
            R.drawable.moving_object_3};
    private static final Random random = new Random();
    private static Context context;

    /** Number of frames in the sprite sheet. */
    public int frameNr;
    /**
     * Size in pixels of one frame before the engine's downscale; the engine draws it
     * spriteWidth * frameNr wide, the width of the whole sheet.
     */
    public int spriteWidth;
    public int spriteHeight;
    /** The frame to draw, in the sheet's own pixels. */
    public Rect sourceRect;

    private final Bitmap image;
    private final int frameWidth;
    private int frame = 0;
    private int x;
    private int y;

    public static void setHeightWidth(Context c) {
        context = c.getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    /**
     * widthDp x heightDp is the size the sprite is drawn at with the size Medium.
     */
    public Bubble(int widthDp, int heightDp) {
        Resources res = context.getResources();
        int sprite = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE)
                .getInt(res.getString(R.string.key_lp_image), AppConstant.SPRITE_IMG_DEFAULT);
        image = BitmapFactory.decodeResource(res, SPRITES[sprite]);
        frameNr = res.getIntArray(R.array.imageAnimationFramesNum)[sprite];
        frameWidth = image.getWidth() / frameNr;
        sourceRect = new Rect(0, 0, frameWidth, image.getHeight());
        float scale = res.getDisplayMetrics().density * MEDIUM_DOWNSCALE;
        spriteWidth = Math.round(widthDp * scale) / frameNr;
        spriteHeight = Math.round(heightDp * scale);
        x = getRandomXany();
        y = getRandomYany();
    }

    /** Steps to the next frame of the sheet, back to the first after the last. */
    public void UpdateFrame() {
        frame = (frame + 1) % frameNr;
        sourceRect.offsetTo(frame * frameWidth, 0);
    }

    public Bitmap getImage() {
        return image;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /** Left of the screen, where objects moving right come in. */
    public int getRandomX() {
        return -1 - random.nextInt(width);
    }

    /** Above the screen, where objects moving down come in. */
    public int getRandomY() {
        return -1 - random.nextInt(height);
    }

    /** Right of the screen, where objects moving left come in. */
    public int getRandomXend() {
        return width + 1 + random.nextInt(width);
    }

    /** Below the screen, where objects moving up come in. */
    public int getRandomYend() {
        return height + 1 + random.nextInt(height);
    }

    public int getRandomXany() {
        return random.nextInt(width);
    }

    public int getRandomYany() {
        return random.nextInt(height);
    }
}
