/*
 * Handles the three settings sliders, with mode choosing the setting: 0 line height, 1 interval,
 * anything else speed. Each change updates the label, saves the value to MainActivity's settings
 * with apply(), and updates the preview where it shows that setting.
 */
package app.overlay;

import android.widget.TextView;

import com.example.antiburnin.MainActivity;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

/**
 * 参数调节 Slider 监听器。每个实例对应线条高度/间隔/速度中的一个。
 */
public final class SettingsSliderListener implements Slider.OnChangeListener {
    public final int mode;
    public final TextView label;
    public final MainActivity activity;

    public SettingsSliderListener(TextView label, MainActivity activity, int mode) {
        this.mode = mode;
        this.label = label;
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (this.mode) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(slider, "<unused var>");
                // The cast truncates, so 5.9 is stored as 5.
                int lineHeight = (int) value;
                this.label.setText("线条高度: " + lineHeight + "px");
                // A LineView that already exists keeps the width it read when built; only the
                // preview changes at once.
                this.activity.getSettings().edit().putInt("lineHeight", lineHeight).apply();
                PreviewView previewView = this.activity.previewView;
                if (previewView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewView");
                    throw null;
                }
                previewView.paint.setStrokeWidth(lineHeight);
                previewView.invalidate();
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter(slider, "<unused var>");
                int interval = (int) value;
                this.label.setText("间隔时间: " + interval + "s");
                // LineAnimator reads interval at the start of each pass, so a change takes effect
                // after the current pause.
                this.activity.getSettings().edit().putInt("interval", interval).apply();
            }
            default -> {
                Intrinsics.checkNotNullParameter(slider, "<unused var>");
                // The raw float is shown, for example "1.5s".
                this.label.setText("刷新速度: " + value + "s");
                // LineSpeedCallback reads speed on every frame, so a running sweep changes pace
                // immediately.
                this.activity.getSettings().edit().putFloat("speed", value).apply();
                PreviewView previewView = this.activity.previewView;
                if (previewView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewView");
                    throw null;
                }
                // The preview reads speed from this field rather than from the saved settings.
                previewView.speed = value;
            }
        }
    }
}
