/*
 * Handles both buttons of the agreement dialog. Mode 0 stores hasAgreed = true in MainActivity's
 * prefs and closes the dialog, while any other mode finishes the activity.
 */
package app.overlay;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.antiburnin.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 对话框监听器（同意/退出按钮）。
 */
public final class AgreeDialogListener implements DialogInterface.OnClickListener {

    /** 对话框类型：同意 / 退出。 */
    public final int mode;
    public final MainActivity activity;

    /**
     * The caller chooses the button through mode: 0 agrees, anything else exits.
     */
    public AgreeDialogListener(MainActivity activity, int mode) {

        this.mode = mode;

        this.activity = activity;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            // case 0: 同意
            case 0 -> {
                SharedPreferences sharedPreferences = this.activity.prefs;
                // A null prefs means the activity has not set its preferences yet; the Kotlin
                // helper then throws UninitializedPropertyAccessException, so the throw null after
                // it is never reached.
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // 记录 "hasAgreed = true"，apply() 异步保存
                    editor.putBoolean("hasAgreed", true);
                    editor.apply();
                    // The dialog is only dismissed once the agreement has been queued for saving.
                    dialog.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            }
            default -> {
                this.activity.finish();
            }
        }
    }
}
