/*
 * Settings screen for an overlay feature: it loads three stored values (line height, interval,
 * speed) into sliders, labels and a live PreviewView, and wires listeners to the sliders, a reset
 * button and an enable switch. Settings come from a lazily built SharedPreferences through
 * getSettings, while the agreement flag is read from a store opened by name in onCreate.
 * updateControls writes into previewView, so onCreate builds the preview before it first calls
 * updateControls. While no agreement is stored, a dialog that cannot be cancelled asks the user to
 * accept or refuse.
 */
package com.example.antiburnin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.overlay.AgreeDialogListener;
import app.overlay.OverlayPermissionListener;
import app.overlay.PreviewView;
import app.overlay.ResetClickListener;
import app.overlay.ServicePrefsProvider;
import app.overlay.SettingsSliderListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MainActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    /**
     * Built on the first getValue call, so the provider runs once and every later getSettings call
     * reuses that same instance.
     */
    public final Lazy prefsLazy = LazyKt.lazy(new ServicePrefsProvider(this, 1));
    public PreviewView previewView;

    public final SharedPreferences getSettings() {
        return (SharedPreferences) this.prefsLazy.getValue();
    }

    /**
     * Copies the stored settings into the three slider and label pairs and into the preview. With
     * nothing stored it falls back to 5, 60 and 1.0, so the defaults give a stroke width of 5 and
     * a line height label ending in 5px.
     */
    public final void updateControls(Slider lineHeightSlider, TextView lineHeightLabel, Slider intervalSlider, TextView intervalLabel, Slider speedSlider, TextView speedLabel) {
        int lineHeight = getSettings().getInt("lineHeight", 5);
        int interval = getSettings().getInt("interval", 60);
        float speed = getSettings().getFloat("speed", 1.0F);
        // Material Slider rejects a value outside the slider's range or off its step, so stored
        // values must fit what the layout allows.
        lineHeightSlider.setValue(lineHeight);
        intervalSlider.setValue(interval);
        speedSlider.setValue(speed);
        lineHeightLabel.setText("\u7ebf\u6761\u9ad8\u5ea6: " + lineHeight + "px");
        intervalLabel.setText("\u95f4\u9694\u65f6\u95f4: " + interval + "s");
        speedLabel.setText("\u5237\u65b0\u901f\u5ea6: " + speed + "s");
        // The line height in pixels becomes the stroke width, invalidate asks the preview to
        // redraw with it, and speed is handed over as read.
        this.previewView.paint.setStrokeWidth(lineHeight);
        this.previewView.invalidate();
        this.previewView.speed = speed;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MaterialSwitch materialSwitch = findViewById(R.id.switchAntiBurnIn);
        Slider lineHeightSlider = findViewById(R.id.seekBarLineHeight);
        TextView lineHeightLabel = findViewById(R.id.tvLineHeight);
        Slider intervalSlider = findViewById(R.id.seekBarInterval);
        TextView intervalLabel = findViewById(R.id.tvInterval);
        Slider speedSlider = findViewById(R.id.seekBarSpeed);
        TextView speedLabel = findViewById(R.id.tvSpeed);
        MaterialButton button = findViewById(R.id.btnReset);
        // Must exist before the updateControls call below, which writes to previewView's paint and
        // speed.
        this.previewView = new PreviewView(this, this);
        ((FrameLayout) findViewById(R.id.previewContainer)).addView(this.previewView);
        updateControls(lineHeightSlider, lineHeightLabel, intervalSlider, intervalLabel, speedSlider, speedLabel);
        materialSwitch.setOnCheckedChangeListener(new OverlayPermissionListener(this, materialSwitch));
        // All three sliders share one listener class, each with its own label and a distinct index
        // of 0, 1 or 2.
        lineHeightSlider.addOnChangeListener(new SettingsSliderListener(lineHeightLabel, this, 0));
        intervalSlider.addOnChangeListener(new SettingsSliderListener(intervalLabel, this, 1));
        speedSlider.addOnChangeListener(new SettingsSliderListener(speedLabel, this, 2));
        button.setOnClickListener(new ResetClickListener(lineHeightSlider, intervalSlider, speedSlider, this, lineHeightLabel, intervalLabel, speedLabel));
        this.prefs = getSharedPreferences("AppPreferences", MODE_PRIVATE);
        // A missing hasAgreed counts as false, so the dialog appears on first launch and keeps
        // appearing until true is stored.
        if (!this.prefs.getBoolean("hasAgreed", false)) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            materialAlertDialogBuilder.setTitle(R.string.app_name);
            materialAlertDialogBuilder.setMessage("\u672c\u5e94\u7528\u4ec5\u4f9b\u5b66\u4e60\u548c\u53c2\u8003\u4f7f\u7528\uff0c\u4e0d\u627f\u62c5\u4efb\u4f55\u6cd5\u5f8b\u8d23\u4efb\u3002\u672c\u5e94\u7528\u6ca1\u6709\u901a\u8fc7\u5b9e\u9645\u8bc1\u5b9e\u767e\u5206\u767e\u9632\u6b62\u5c4f\u5e55\u70e7\u5c4f\uff0c\u4f60\u4f7f\u7528\u672c\u5e94\u7528\u9020\u6210\u7684\u4efb\u4f55\u635f\u5931\u4e0e\u672c\u5e94\u7528\u4f5c\u8005\u65e0\u5173\u3002\u4f7f\u7528\u672c\u5e94\u7528\u5373\u8868\u793a\u60a8\u540c\u610f\u672c\u514d\u8d23\u58f0\u660e\u3002");
            materialAlertDialogBuilder.setPositiveButton("\u540c\u610f", new AgreeDialogListener(this, 0));
            materialAlertDialogBuilder.setNegativeButton("\u62d2\u7edd", new AgreeDialogListener(this, 1));
            // Back presses and outside taps cannot close the dialog, so only the two buttons end
            // it, both handled by one listener class with indexes 0 and 1.
            materialAlertDialogBuilder.setCancelable(false);
            materialAlertDialogBuilder.create().show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than the about entry goes to the default handling; for the about entry a
        // toast is shown and true marks the item as consumed.
        if (menuItem.getItemId() != R.id.action_about) {
            return super.onOptionsItemSelected(menuItem);
        }
        Toast.makeText(this, "\u9632\u70e7\u5c4f\u5e94\u7528 v1.0", Toast.LENGTH_SHORT).show();
        return true;
    }
}
