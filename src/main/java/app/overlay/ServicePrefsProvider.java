/*
 * Supplies the "AntiBurnInPrefs" SharedPreferences in private mode. kind 0 reads them through
 * AntiBurnInService, any other kind through MainActivity, so the service and the activity share
 * one settings file. A host of the wrong type for its kind fails with ClassCastException.
 */
package app.overlay;

import android.content.Context;
import android.content.ContextWrapper;

import com.example.antiburnin.AntiBurnInService;
import com.example.antiburnin.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ServicePrefsProvider implements Function0<Object> {
    public final int kind;
    public final ContextWrapper host;

    public ServicePrefsProvider(ContextWrapper host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                return ((AntiBurnInService) this.host).getSharedPreferences("AntiBurnInPrefs", Context.MODE_PRIVATE);
            }
            default -> {
                return ((MainActivity) this.host).getSharedPreferences("AntiBurnInPrefs", Context.MODE_PRIVATE);
            }
        }
    }
}
