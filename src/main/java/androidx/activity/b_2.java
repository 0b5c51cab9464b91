package androidx.activity;

import app.overlay.PreviewView;

/**
 * Animates the in-app preview: every 16 ms the line moves down as LineSpeedCallback moves the
 * overlay line, and past the bottom it restarts at the top with the next colour.
 */
public final class b_2 implements Runnable {
    public final int mode;
    public final PreviewView view;

    public b_2(int i, PreviewView previewView) {
        this.mode = i;
        this.view = previewView;
    }

    @Override
    public final void run() {
        PreviewView view = this.view;
        while (true) {
            try {
                Thread.sleep(16L);
            } catch (InterruptedException e) {
                return;
            }
            int height = view.getHeight();
            view.yPosition += height / (view.speed * 1000 / 16.0f);
            if (view.yPosition > height) {
                view.yPosition = 0.0f;
                view.colorIndex = (view.colorIndex + 1) % view.colors.size();
            }
            view.postInvalidate();
        }
    }
}
