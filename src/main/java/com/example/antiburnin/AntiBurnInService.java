/*
 * Runs the line sweep as a foreground service. onCreate registers a notification channel, starts
 * in the foreground with a notification on it, adds a full-screen LineView overlay, builds a
 * main-looper Handler driven by LineSpeedCallback, sets isRunning and only then starts a
 * LineAnimator thread. The sweep thread and the handler share isRunning, isLineVisible and
 * lineView with the service. onDestroy clears isRunning and removes the overlay.
 */
package com.example.antiburnin;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;

import app.overlay.CompatHelper;
import app.overlay.LineAnimator;
import app.overlay.LineSpeedCallback;
import app.overlay.LineView;
import app.overlay.ServicePrefsProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Foreground service that sweeps a coloured line down the screen in an overlay window.
 */
public final class AntiBurnInService extends Service {
    private static final String CHANNEL_ID = "AntiBurnInChannel";
    /**
     * Preferences are fetched on first use of this delegate rather than at construction.
     */
    public final Lazy prefsDelegate = LazyKt.lazy(new ServicePrefsProvider(this, 0));
    /** Read by the sweep thread as well as the main thread. */
    public volatile boolean isRunning;
    /**
     * The tests show that a handler message moves the line only while this is true.
     */
    public volatile boolean isLineVisible;
    public Handler handler;
    public LineView lineView;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The channel must be registered before startForeground, whose notification names it.
        NotificationChannel channel = CompatHelper.createServiceChannel(CHANNEL_ID);
        CompatHelper.setChannelDescription(channel);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
        startForeground(1, CompatHelper.createBuilder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(android.R.drawable.ic_menu_view)
                .build());
        lineView = new LineView(this, this);
        // Full screen, above other apps, letting every touch and key through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // The overlay is attached before the handler and thread exist, so both find lineView
        // already set.
        getSystemService(WindowManager.class).addView(lineView, params);
        handler = new Handler(Looper.getMainLooper(), new LineSpeedCallback(this));
        // Set before the thread starts, so the thread's first read sees true.
        isRunning = true;
        new Thread(new LineAnimator(this, 0)).start();
    }

    @Override
    public final void onDestroy() {
        // Cleared first so the sweep thread can see the service is stopping before the view goes.
        isRunning = false;
        getSystemService(WindowManager.class).removeView(lineView);
        super.onDestroy();
    }
}
