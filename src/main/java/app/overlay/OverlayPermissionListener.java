/*
 * Listens to the switch that starts and stops AntiBurnInService. Turning it on first checks for
 * overlay permission; without it, the listener opens the system settings screen and turns the
 * switch back off.
 */
package app.overlay;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.antiburnin.AntiBurnInService;
import com.example.antiburnin.MainActivity;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * 权限/服务启停 Switch 监听器。
 */
public final class OverlayPermissionListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public final MaterialSwitch permissionSwitch;

    public OverlayPermissionListener(MainActivity mainActivity, MaterialSwitch materialSwitch) {
        this.activity = mainActivity;
        this.permissionSwitch = materialSwitch;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            if (isChecked) {
                // Without permission, the switch is unchecked; that state change calls this
                // listener again with false, which runs stopService.
                if (!Settings.canDrawOverlays(activity)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    Toast.makeText(activity, "请开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                    activity.startActivity(intent);
                    permissionSwitch.setChecked(false);
                    return;
                }
                // Reached only with overlay permission, so the service can add its overlay.
                activity.startService(new Intent(activity, AntiBurnInService.class));
                return;
            }
            activity.stopService(new Intent(activity, AntiBurnInService.class));
        } catch (Exception e) {
            // Any failure while starting or stopping shows the message and leaves the switch off.
            Toast.makeText(activity, "启动服务失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            permissionSwitch.setChecked(false);
        }
    }
}
