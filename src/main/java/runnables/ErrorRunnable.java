package runnables;

import android.widget.Toast;

import com.example.antiburnin.AntiBurnInService;

/**
 * Shows the message of an error raised off the main thread, posted to the service's handler.
 */
public final class ErrorRunnable implements Runnable {
    public final int mode;
    public final AntiBurnInService service;
    public final Exception error;

    public ErrorRunnable(AntiBurnInService antiBurnInService, int i, Exception exc) {
        this.mode = i;
        this.service = antiBurnInService;
        this.error = exc;
    }

    @Override
    public final void run() {
        Toast.makeText(service, "防烧屏出错: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
