package app.overlay;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.antiburnin.MainActivity;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

/**
 * 重置按钮监听器：清除 SharedPreferences 并重置全部控件为默认值。
 */
public final class ResetClickListener implements View.OnClickListener {
    public final Slider lineHeightSlider;

    public final Slider intervalSlider;

    public final Slider speedSlider;

    public final MainActivity activity;

    public final TextView lineHeightLabel;

    public final TextView intervalLabel;

    public final TextView speedLabel;

    public ResetClickListener(Slider lineHeightSlider, Slider intervalSlider, Slider speedSlider, MainActivity activity, TextView lineHeightLabel, TextView intervalLabel, TextView speedLabel) {
        this.lineHeightSlider = lineHeightSlider;
        this.intervalSlider = intervalSlider;
        this.speedSlider = speedSlider;
        this.activity = activity;
        this.lineHeightLabel = lineHeightLabel;
        this.intervalLabel = intervalLabel;
        this.speedLabel = speedLabel;
    }

    @Override
    public final void onClick(View view) {
        // Setting slider values fires their change listeners, which write the same keys before the
        // clear below.
        lineHeightSlider.setValue(5.0f);
        intervalSlider.setValue(60.0f);
        speedSlider.setValue(1.0f);
        // Clearing removes every key of this store before the three defaults are written back;
        // hasAgreed is kept in "AppPreferences", so the agreement stays.
        activity.getSettings().edit().clear().putInt("lineHeight", 5).putInt("interval", 60).putFloat("speed", 1.0f).apply();
        // Labels must be non-null before updateControls.
        Intrinsics.checkNotNull(lineHeightLabel);
        Intrinsics.checkNotNull(intervalLabel);
        Intrinsics.checkNotNull(speedLabel);
        // updateControls reloads the sliders, labels and preview from the defaults just stored.
        activity.updateControls(lineHeightSlider, lineHeightLabel, intervalSlider, intervalLabel, speedSlider, speedLabel);
        Toast.makeText(activity, "已恢复默认配置", Toast.LENGTH_SHORT).show();
    }
}
