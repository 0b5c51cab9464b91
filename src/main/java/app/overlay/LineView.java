/*
 * Full-width overlay view that draws one horizontal line at yPosition in a color picked by
 * colorIndex. LineAnimator sets the position, color and visibility, and LineSpeedCallback moves
 * the line down frame by frame.
 */
package app.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.example.antiburnin.AntiBurnInService;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LineView extends View {

    public float yPosition;

    public final Paint paint = new Paint();

    /**
     * Six fixed colors; colorIndex must stay in 0..5, which LineAnimator keeps by taking it modulo
     * the list size.
     */
    public final List<Integer> colors = CollectionsKt.listOf(new Integer[]{
            Color.RED,
            Color.GREEN,
            Color.BLUE,
            Color.YELLOW,
            Color.CYAN,
            Color.MAGENTA
    });

    public int colorIndex;

    /**
     * Separate from the View's own visibility; onDraw paints nothing while this flag is false.
     */
    public boolean visible;

    public final AntiBurnInService service;

    public final float getYPosition() {
        return yPosition;
    }

    public final void setYPosition(float yPosition) {
        this.yPosition = yPosition;
    }

    public LineView(AntiBurnInService antiBurnInService, Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.service = antiBurnInService;
        // The width is read from the lineHeight setting (default 5) only once, when the view is
        // built, so later slider changes do not reach an existing view.
        this.paint.setStrokeWidth(((SharedPreferences) antiBurnInService.prefsDelegate.getValue()).getInt("lineHeight", 5));
        // The view starts hidden until LineAnimator shows it.
        setVisibility(android.view.View.GONE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.visible) {
            super.onDraw(canvas);
            Paint paint = this.paint;
            paint.setColor(this.colors.get(this.colorIndex));
            // The line spans the full width at yPosition and is as thick as the stroke width set
            // above.
            canvas.drawLine(0.0f, this.yPosition, (float) getWidth(), this.yPosition, paint);
        }
    }
}
