package app.overlay;

/**
 * Animates the in-app preview: every 16 ms the line moves down as LineSpeedCallback moves the
 * overlay line, and past the bottom it restarts at the top with the next colour.
 */
public final class PreviewAnimator implements Runnable {
    public final int mode;
    public final PreviewView view;

    public PreviewAnimator(int mode, PreviewView view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        // Ends only when the thread is interrupted during the sleep.
        while (true) {
            try {
                Thread.sleep(16L);
            } catch (InterruptedException e) {
                return;
            }
            int height = view.getHeight();
            // Each tick moves height / (speed * 62.5), so a sweep takes about speed seconds; e.g.
            // height 1000 and speed 2 move 8 px a tick.
            view.yPosition += height / (view.speed * 1000 / 16.0f);
            if (view.yPosition > height) {
                view.yPosition = 0.0f;
                // Past the last colour it wraps back to the first.
                view.colorIndex = (view.colorIndex + 1) % view.colors.size();
            }
            // postInvalidate, since this runs off the main thread.
            view.postInvalidate();
        }
    }
}
