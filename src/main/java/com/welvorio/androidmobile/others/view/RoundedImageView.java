/*
 * Clips the image's normal drawing to a rounded rectangle that covers the whole view. The corner
 * radius is 8 dp, converted to pixels once when the view is built.
 */
package com.welvorio.androidmobile.others.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * ImageView drawn inside a rectangle with rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 8;

    private Path clipPath = new Path();
    private RectF bounds = new RectF();
    private float radius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // applyDimension turns dp into px using the screen density; for example, 8 dp becomes 24
        // px at density 3.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds and path are rebuilt on each draw from the current size, reusing the same
        // objects instead of allocating new ones.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
