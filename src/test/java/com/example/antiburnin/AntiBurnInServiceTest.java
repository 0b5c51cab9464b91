/*
 * Starts AntiBurnInService under Robolectric after writing line height, interval and speed into
 * the "AntiBurnInPrefs" preferences. The tests then check the notification channel name, that the
 * overlay is attached, the stroke width, how far one handler message moves the line, and a full
 * sweep driven by the background thread. They also cover the toast raised when that thread is
 * interrupted, and teardown.
 */
package com.example.antiburnin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import app.overlay.LineAnimator;
import app.overlay.LineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AntiBurnInServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ServiceController<AntiBurnInService> start(int lineHeight, int interval, float speed) {
        // commit writes synchronously, so the values are in place before create() runs.
        context.getSharedPreferences("AntiBurnInPrefs", 0).edit()
                .putInt("lineHeight", lineHeight).putInt("interval", interval).putFloat("speed", speed).commit();
        return Robolectric.buildService(AntiBurnInService.class).create().startCommand(0, 1);
    }

    private static List<View> overlays(AntiBurnInService service) {
        // Robolectric's shadow window manager keeps the list of views added as windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(WindowManager.class))).getViews();
    }

    @Test
    public void startShowsNotificationAddsOverlayAndTicksMoveTheLine() {
        ServiceController<AntiBurnInService> controller = start(7, 60, 2.0f);
        AntiBurnInService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("防烧屏服务", context.getSystemService(NotificationManager.class)
                .getNotificationChannel(notification.getChannelId()).getName());
        assertTrue(overlays(service).contains(service.lineView));
        // The stroke width comes from the stored lineHeight of 7.
        assertEquals(7f, service.lineView.paint.getStrokeWidth(), 0f);

        LineView line = service.lineView;
        // The move per message depends on the view height, so layout gives it a height of 1000.
        line.layout(0, 0, 100, 1000);
        line.yPosition = 0;
        service.isLineVisible = true;
        service.handler.dispatchMessage(Message.obtain());
        assertEquals(1000 / (2000 / 16f), line.yPosition, 0.001f);
        service.isLineVisible = false;
        // While the line is hidden, a message leaves yPosition where it was.
        service.handler.dispatchMessage(Message.obtain());
        assertEquals(1000 / (2000 / 16f), line.yPosition, 0.001f);
        controller.destroy();
    }

    @Test
    public void sweepShowsMovesAndHidesTheLineInTheNextColour() throws InterruptedException {
        // An interval of 1 and a speed of 0.1 give a quick sweep: 0.1 * 1000 / 16 = 6.25 steps
        // over a height of 160, so about 25.6 px a step.
        ServiceController<AntiBurnInService> controller = start(5, 1, 0.1f);
        AntiBurnInService service = controller.get();
        LineView line = service.lineView;
        line.layout(0, 0, 100, 160);
        boolean shown = false;
        // Stops once the line has been seen below the top and then hidden again, or after 1000
        // rounds.
        for (int i = 0; i < 1000 && !(shown && !line.visible); i++) {
            // The sweep thread posts work to the main looper, which runs only when idled here.
            shadowOf(Looper.getMainLooper()).idle();
            shown |= line.visible && line.yPosition > 0;
            Thread.sleep(5);
        }
        assertTrue(shown);
        assertFalse(line.visible);
        // A finished sweep must have moved on to a later colour.
        assertTrue(line.colorIndex > 0);
        controller.destroy();
    }

    @Test
    public void interruptedSweepIsToldToTheUser() throws InterruptedException {
        ServiceController<AntiBurnInService> controller = start(5, 60, 1.0f);
        // Gives the LineAnimator thread time to start and block in sleep.
        Thread.sleep(100);
        // The thread is found by a LineAnimator frame on its stack, since the test holds no
        // reference to it.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(LineAnimator.class.getName())) {
                    thread.interrupt();
                }
            }
        }
        Thread.sleep(100);
        // Runs the posted error work so its toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is ErrorRunnable's prefix followed by the message of the interrupted
        // sleep.
        assertEquals("防烧屏出错: sleep interrupted", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    @Test
    public void destroyStopsTheLoopAndRemovesTheOverlay() {
        ServiceController<AntiBurnInService> controller = start(5, 60, 1.0f);
        AntiBurnInService service = controller.get();
        controller.destroy();
        assertFalse(service.isRunning);
        assertFalse(overlays(service).contains(service.lineView));
    }
}
