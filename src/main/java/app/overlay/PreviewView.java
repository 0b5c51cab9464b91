/*
 * In-app preview of the line. It draws a full-width line at yPosition with the current color and
 * stroke width, and a PreviewAnimator on its own thread drives it. The settings sliders update
 * paint and speed live, and the thread is interrupted when the view leaves its window.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.example.antiburnin.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 应用内预览画布，实时反映当前参数值（线条高度、颜色、刷新速度）。
 */
public final class PreviewView extends View {

    /** 线条当前的纵坐标。 */
    public float yPosition;

    /** 当前颜色下标（colors 列表中的位置）。 */
    public int colorIndex;

    /**
     * Its stroke width is set from settings at construction and later changed by
     * SettingsSliderListener.
     */
    public final Paint paint = new Paint();

    /** 预览动画线程，视图离开窗口时中断。 */
    public final Thread thread = new Thread(new PreviewAnimator(5, this));

    /** 刷新速度（秒），由滑块实时更新。 */
    public float speed = 1.0F;

    /** 颜色循环表：红→绿→蓝→黄→青→紫。 */
    public final List<Integer> colors = CollectionsKt.listOf(new Integer[]{
            Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA
    });

    public PreviewView(MainActivity mainActivity, Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // The lineHeight setting defaults to 5 when it has not been saved yet.
        this.paint.setStrokeWidth(mainActivity.getSettings().getInt("lineHeight", 5));
        // Starts a background thread that animates the preview until the view leaves its window.
        this.thread.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // interrupt only sets the flag or breaks a sleep or wait; the thread ends only if
        // PreviewAnimator reacts to it.
        this.thread.interrupt();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        Paint paint = this.paint;
        // colorIndex must stay within 0..5 or get throws.
        paint.setColor(this.colors.get(this.colorIndex));
        // Unlike LineView, the preview draws every time, with no visibility flag.
        canvas.drawLine(0.0f, this.yPosition, (float) getWidth(), this.yPosition, paint);
    }
}
