/*
 * Tracks pinch gestures with a ScaleGestureDetector and applies each step to an image matrix. The
 * total zoom is kept in scale and clamped between 1 and 4 times the starting fit.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that pinching zooms, between its fitted size and four times that. */
public class ZoomImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor is recomputed from the clamped result so the limit is exact: at scale
                // 3, a gesture step of 1.5 gives next 4 and factor 4/3.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                // On the first pinch the matrix starts from the one the current scale type
                // produced, so zooming begins from the displayed fit rather than the raw image
                // size.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Scaling about the focus point keeps the spot between the fingers still.
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector and is reported as consumed, so this view receives the
        // whole gesture stream.
        detector.onTouchEvent(event);
        return true;
    }
}
