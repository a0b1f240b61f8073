/*
 * A started service that, once scheduled, replaces the system wallpaper every second, cycling
 * three drawables in the order 1, 2, 3 and back to 1. The switching runs through
 * WallpaperManager.setBitmap on the Timer's own thread. The timer is created in onCreate, and
 * cancelling it in onDestroy stops the cycle.
 */
package com.renvidor.romanticlivewallpapers;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Wallpaper extends Service {
    WallpaperManager wpm;
    Drawable drawable;
    Timer mytimer;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mytimer = new Timer();
        wpm = WallpaperManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        mytimer.cancel();
        super.onDestroy();
    }

    /**
     * The first swap runs immediately (delay 0), then repeats every 1000 ms.
     */
    int initialStart = 0;
    int interval = 1000;
    /**
     * Names the image to show on the next tick, e.g. prev 1 shows wallpaper_1 and becomes 2, and 3
     * wraps back to 1.
     */
    int prev = 1;
    boolean scheduled = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command schedules the repeating task; later ones leave it running.
        if (scheduled) {
            return super.onStartCommand(intent, flags, startId);
        }
        scheduled = true;
        mytimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (prev == 1) {
                    drawable = getResources().getDrawable(R.drawable.wallpaper_1);
                    prev = 2;
                } else if (prev == 2) {
                    drawable = getResources().getDrawable(R.drawable.wallpaper_2);
                    prev = 3;
                } else  {
                    drawable = getResources().getDrawable(R.drawable.wallpaper_3);
                    prev = 1;
                }
                // The cast requires each drawable resource to be a bitmap drawable.
                Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                try {
                    wpm.setBitmap(b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, initialStart, interval);
        return super.onStartCommand(intent, flags, startId);
    }
}
