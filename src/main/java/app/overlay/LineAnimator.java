/*
 * Drives the overlay line of AntiBurnInService, with one class for three jobs chosen by mode. Mode
 * 0 is a long-running loop that blocks with Thread.sleep, so it must run off the handler's thread;
 * it posts mode 1 and mode 2 instances to show and hide the line. Between those posts, it sends
 * message 0 every 16 ms so LineSpeedCallback can advance the line. All instances share the
 * service's isRunning, isLineVisible and lineView state.
 */
package app.overlay;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.example.antiburnin.AntiBurnInService;

import runnables.ErrorRunnable;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable 控制动画流程，投递消息到 Handler。
 *
 * <p>分三类实例：0 为外层循环，1 显示线条，其余隐藏线条。</p>
 */
public final class LineAnimator implements Runnable {
    /**
     * 0 is the outer loop, 1 shows the line, and any other value hides it.
     */
    public final int mode;
    public final AntiBurnInService service;

    public LineAnimator(AntiBurnInService antiBurnInService, int mode) {
        this.mode = mode;
        this.service = antiBurnInService;
    }

    @Override
    public final void run() {
        AntiBurnInService service = this.service;
        switch (this.mode) {
            case 0 -> {
                while (true) {
                    // isRunning is read at the top of each pass, and the loop only returns once it
                    // is false.
                    boolean running = service.isRunning;
                    Lazy prefs = service.prefsDelegate;
                    Handler handler = service.handler;
                    if (!running) {
                        return;
                    }
                    try {
                        ((SharedPreferences) prefs.getValue()).getFloat("speed", 1.0F);
                        // The stored interval is in seconds; the default 60 becomes 60000 ms of
                        // pause after each sweep.
                        long interval = ((SharedPreferences) prefs.getValue()).getInt("interval", 60) * 1000L;
                        handler.post(new LineAnimator(service, 1));
                        LineView lineView = service.lineView;
                        if (lineView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lineView");
                            throw null;
                        }
                        // Each sweep starts at the top and uses the next color, wrapping with the
                        // list size: index 5 of 6 colors goes back to 0.
                        lineView.yPosition = 0.0F;
                        lineView.colorIndex = (lineView.colorIndex + 1) % lineView.colors.size();
                        while (true) {
                            LineView current = service.lineView;
                            if (current == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lineView");
                                throw null;
                            }
                            float yPosition = current.getYPosition();
                            View view = service.lineView;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lineView");
                                throw null;
                            }
                            // The sweep ends once yPosition reaches the view height or the service
                            // stops; a view with height 0 ends it at once.
                            if (!(yPosition < view.getHeight() && service.isRunning)) {
                                break;
                            }
                            // The 16 ms sleep gives about 60 steps per second; the step size
                            // itself comes from LineSpeedCallback.
                            handler.sendEmptyMessage(0);
                            Thread.sleep(16L);
                        }
                        handler.post(new LineAnimator(service, 2));
                        if (service.isRunning) {
                            // The pause is skipped after a stop, so the next pass returns
                            // promptly.
                            Thread.sleep(interval);
                        }
                    } catch (Exception e) {
                        // An interrupted sleep also lands here, and the loop then starts another
                        // pass unless isRunning is false.
                        handler.post(new ErrorRunnable(service, 2, e));
                    }
                }
            }
            // Setting isLineVisible lets LineSpeedCallback start moving the line; setVisibility is
            // called only when the visible flag actually changes.
            case 1 -> {
                service.isLineVisible = true;
                LineView lineView = service.lineView;
                if (lineView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lineView");
                    throw null;
                }
                if (!lineView.visible) {
                    lineView.visible = true;
                    lineView.setVisibility(View.VISIBLE);
                }
            }
            // Clearing isLineVisible makes LineSpeedCallback ignore further messages until the
            // next show.
            default -> {
                service.isLineVisible = false;
                LineView lineView = service.lineView;
                if (lineView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lineView");
                    throw null;
                }
                if (lineView.visible) {
                    lineView.visible = false;
                    lineView.setVisibility(View.GONE);
                }
            }
        }
    }
}
