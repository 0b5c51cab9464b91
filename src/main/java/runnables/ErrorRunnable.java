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

    public ErrorRunnable(AntiBurnInService service, int mode, Exception error) {
        this.mode = mode;
        this.service = service;
        this.error = error;
    }

    @Override
    public final void run() {
        // Runs on the main looper through the service's handler, as a Toast needs; the exception's
        // message follows the fixed prefix.
        Toast.makeText(service, "防烧屏出错: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
