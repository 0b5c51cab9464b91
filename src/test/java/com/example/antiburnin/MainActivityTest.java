/*
 * Drives MainActivity under Robolectric. It checks that launch shows stored settings or the
 * defaults of 5 px, 60 s and 1.0 s, and that agreeing to the disclaimer is stored under
 * "hasAgreed" in "AppPreferences". Sliders must update their labels, the stored values and the
 * preview, and reset must restore the defaults with a toast. The overlay switch asks for overlay
 * permission before starting or stopping AntiBurnInService. It also checks the About toast, that
 * the preview line moves and wraps to the next colour, and that it stops after recreation.
 */
package com.example.antiburnin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.overlay.PreviewView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file AntiBurnInService reads, so values written here reach the
     * service.
     */
    private final SharedPreferences settings = context.getSharedPreferences("AntiBurnInPrefs", 0);

    private static MainActivity launch() {
        // setup() takes the activity through creation up to resumed and visible, so listeners and
        // the preview are live.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Slider slider(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Each value is off its default, so a later reset can be seen to change all three.
     */
    private static void moveSliders(MainActivity activity) {
        slider(activity, R.id.seekBarLineHeight).setValue(12f);
        slider(activity, R.id.seekBarInterval).setValue(90f);
        slider(activity, R.id.seekBarSpeed).setValue(3.5f);
    }

    private static void assertDefaultsShown(MainActivity activity) {
        assertEquals(5f, slider(activity, R.id.seekBarLineHeight).getValue(), 0f);
        assertEquals(60f, slider(activity, R.id.seekBarInterval).getValue(), 0f);
        assertEquals(1f, slider(activity, R.id.seekBarSpeed).getValue(), 0f);
        assertEquals("线条高度: 5px", text(activity, R.id.tvLineHeight));
        assertEquals("间隔时间: 60s", text(activity, R.id.tvInterval));
        assertEquals("刷新速度: 1.0s", text(activity, R.id.tvSpeed));
    }

    @Test
    public void launchShowsStoredSettingsOrDefaults() {
        MainActivity activity = launch();
        assertDefaultsShown(activity);
        // The preview's stroke width follows the line height setting.
        assertEquals(5f, activity.previewView.paint.getStrokeWidth(), 0f);

        // Stored values take effect only on a new launch, so a fresh activity is built after the
        // write.
        settings.edit().putInt("lineHeight", 8).putInt("interval", 30).putFloat("speed", 2.5f).commit();
        activity = launch();
        assertEquals("线条高度: 8px", text(activity, R.id.tvLineHeight));
        assertEquals(8f, slider(activity, R.id.seekBarLineHeight).getValue(), 0f);
        assertEquals(30f, slider(activity, R.id.seekBarInterval).getValue(), 0f);
        assertEquals(2.5f, slider(activity, R.id.seekBarSpeed).getValue(), 0f);
        assertEquals(8f, activity.previewView.paint.getStrokeWidth(), 0f);
        assertEquals(2.5f, activity.previewView.speed, 0f);
    }

    @Test
    public void agreeingToTheDisclaimerIsRemembered() {
        launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the queued dismissal and the preference write before the checks below.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(context.getSharedPreferences("AppPreferences", 0).getBoolean("hasAgreed", false));

        // Cleared so a null latest dialog proves the second launch showed none.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningTheDisclaimerFinishesAndStoresNothing() {
        MainActivity activity = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Declining must leave the key absent, not stored as false.
        assertFalse(context.getSharedPreferences("AppPreferences", 0).contains("hasAgreed"));
    }

    @Test
    public void slidersUpdateLabelsStoreAndPreview() {
        MainActivity activity = launch();
        moveSliders(activity);
        assertEquals("线条高度: 12px", text(activity, R.id.tvLineHeight));
        assertEquals("间隔时间: 90s", text(activity, R.id.tvInterval));
        assertEquals("刷新速度: 3.5s", text(activity, R.id.tvSpeed));
        // Each slider move stores its value at once, with no save step.
        assertEquals(12, settings.getInt("lineHeight", 0));
        assertEquals(90, settings.getInt("interval", 0));
        assertEquals(3.5f, settings.getFloat("speed", 0f), 0f);
        assertEquals(12f, activity.previewView.paint.getStrokeWidth(), 0f);
        assertEquals(3.5f, activity.previewView.speed, 0f);
    }

    @Test
    public void resetRestoresDefaults() {
        MainActivity activity = launch();
        moveSliders(activity);
        activity.findViewById(R.id.btnReset).performClick();
        assertDefaultsShown(activity);
        assertEquals(5, settings.getInt("lineHeight", 0));
        assertEquals(60, settings.getInt("interval", 0));
        assertEquals(1f, settings.getFloat("speed", 0f), 0f);
        assertEquals("已恢复默认配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAsksForOverlayPermissionThenStartsAndStopsTheService() {
        MainActivity activity = launch();
        MaterialSwitch overlaySwitch = activity.findViewById(R.id.switchAntiBurnIn);
        overlaySwitch.setChecked(true);
        // Without overlay permission, turning the switch on opens the permission screen and the
        // switch falls back to off.
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(overlaySwitch.isChecked());
        // Drains the stop request recorded by the fallback, so the later check sees only the one
        // from turning the switch off.
        shadowOf(activity).getNextStoppedService();

        // Once permission is granted, turning the switch on starts the service.
        ShadowSettings.setCanDrawOverlays(true);
        overlaySwitch.setChecked(true);
        assertEquals(AntiBurnInService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        overlaySwitch.setChecked(false);
        assertEquals(AntiBurnInService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals("防烧屏应用 v1.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewLineMovesAndWrapsToTheNextColour() throws InterruptedException {
        PreviewView preview = launch().previewView;
        // At the default speed of 1.0 and a height of 1000, a sweep takes 62.5 steps of 16 px, so
        // about six 16 ms steps in 100 ms bring the line near 96.
        preview.layout(0, 0, 100, 1000);
        Thread.sleep(100);
        assertTrue(preview.yPosition > 0);

        preview.colorIndex = 5;
        // The next step passes the height of 1000, so yPosition restarts at 0 and colorIndex
        // becomes (5 + 1) % size. Expecting 0 holds only if 6 is a multiple of the palette size.
        preview.yPosition = 999.99f;
        Thread.sleep(100);
        assertEquals(0, preview.colorIndex);
        // After wrapping, the line is again near the top, well short of 999.
        assertTrue(preview.yPosition < 999);
    }

    @Test
    public void previewStopsWhenTheActivityIsRecreated() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        PreviewView preview = controller.get().previewView;
        preview.layout(0, 0, 100, 1000);
        // After recreation the old preview must stop; the first sleep lets any step already under
        // way finish before the position is sampled.
        controller.recreate();
        Thread.sleep(50);
        float stopped = preview.yPosition;
        Thread.sleep(100);
        assertEquals(stopped, preview.yPosition, 0f);
    }
}
