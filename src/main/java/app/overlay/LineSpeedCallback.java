/*
 * Handler callback that advances the service's line by one frame per message and redraws it. It
 * ignores the message content and does nothing while the service is stopped or the line is hidden.
 */
package app.overlay;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.antiburnin.AntiBurnInService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handler Callback 更新 LineView 位置。
 */
public final class LineSpeedCallback implements Handler.Callback {
    public final AntiBurnInService service;

    public LineSpeedCallback(AntiBurnInService antiBurnInService) {
        this.service = antiBurnInService;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        AntiBurnInService service = this.service;
        // Returning false leaves the message unhandled, so the line stays where it is.
        if (!service.isRunning || !service.isLineVisible) {
            return false;
        }
        LineView lineView = service.lineView;
        if (lineView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lineView");
            throw null;
        }
        // The speed setting is the sweep time in seconds; 1.0 gives a duration of 1000 ms.
        float duration = ((SharedPreferences) lineView.service.prefsDelegate.getValue()).getFloat("speed", 1.0f) * 1000;
        // 每 16ms 一帧，duration 毫秒内走完整个高度
        lineView.setYPosition(lineView.getHeight() / (duration / 16.0f) + lineView.getYPosition());
        // Example: with a height of 1000 px and speed 1.0, 1000 / (1000 / 16) = 16 px per frame,
        // so the line crosses in 62.5 frames.
        View view = service.lineView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lineView");
            throw null;
        }
        // invalidate only schedules onDraw, which paints the line at the new yPosition.
        view.invalidate();
        return true;
    }
}
