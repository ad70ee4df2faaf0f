/*
 * Measures the view from its width alone while the ratio is positive, ignoring the height spec and
 * the drawable's size.
 */
package com.welvorio.androidmobile.others.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height follows its width: height = width * ratio when the ratio is above 0,
 * the usual measuring otherwise.
 */
public class DynamicHeightImageView extends AppCompatImageView {

    private double heightRatio;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        // Equal ratios are skipped to avoid a needless relayout. The field starts at 0, so the
        // usual measuring applies until a positive ratio is set.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 300 and ratio 0.75 give height 225. The cast truncates, so ratio
            // 0.333 gives 99 rather than 99.9.
            setMeasuredDimension(width, (int) (width * heightRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
