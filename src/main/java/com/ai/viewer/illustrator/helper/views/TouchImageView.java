/*
 * Keeps one Matrix as the only record of the picture's position: fitImageToView resets it to a
 * centred fit, and zoomBy and dragBy post changes to it and call keepInBounds before applying it.
 * Zoom is tracked separately in currentZoom, relative to the fitted size, so the bounds use
 * fittedWidth times currentZoom. onTouchEvent feeds every event to the pinch and tap detectors
 * first, then handles one-finger drags itself.
 */
package com.ai.viewer.illustrator.helper.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture to the view and lets the user zoom it with a pinch or a
 * double tap (up to the zoom set with setMaxZoom) and drag it while zoomed. A single tap is
 * passed on as a click.
 */
public class TouchImageView extends ImageView {

    public static final float DOUBLE_TAP_ZOOM = 2.5f;

    public Matrix matrix;
    public float minZoom = 1f;
    public float maxZoom = 3f;
    /**
     * Zoom relative to the fitted picture: 1 is fitted.
     */
    public float currentZoom = 1f;
    /**
     * The picture's size after the fit at zoom 1; zero until a drawable and a view size are both
     * known.
     */
    public float fittedWidth, fittedHeight;
    public int viewWidth, viewHeight;
    public final PointF lastTouch = new PointF();
    public boolean dragging = false;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        // getScaleFactor is the change since the last event, so zoomBy multiplies the zoom rather
        // than setting it.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: any zoom above minZoom goes back to it, and from minZoom it
                // goes to 2.5, or to maxZoom if that is lower. Dividing by currentZoom turns the
                // target into the factor zoomBy expects, e.g. 2.5 / 1 = 2.5.
                float target = currentZoom > minZoom ? minZoom : Math.min(maxZoom, DOUBLE_TAP_ZOOM);
                zoomBy(target / currentZoom, e.getX(), e.getY());
                return true;
            }
        });
        fitImageToView();
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture is refitted, which also resets the zoom to 1.
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    /**
     * Scales the picture to fit inside the view, centred, and resets the zoom.
     */
    public final void fitImageToView() {
        // Also reached from the ImageView constructor, before init has built the matrix.
        if (matrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole picture fit: a 1000x500 picture in a 500x500 view
        // gives min(0.5, 1) = 0.5, so it is fitted to 500x250 and shifted down by 125.
        float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        fittedWidth = imageWidth * scale;
        fittedHeight = imageHeight * scale;
        currentZoom = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - fittedWidth) / 2f, (viewHeight - fittedHeight) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Multiplies the zoom by factor around (focusX, focusY), kept between minZoom and maxZoom.
     */
    public final void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the zoom, then recomputes factor from the clamped value so the matrix scales only
        // as far as allowed: at zoom 2.8 with a maximum of 3, a factor of 1.5 becomes 3 / 2.8.
        float newZoom = Math.max(minZoom, Math.min(maxZoom, currentZoom * factor));
        factor = newZoom / currentZoom;
        currentZoom = newZoom;
        matrix.postScale(factor, factor, focusX, focusY);
        // Scaling about a focus point can expose an edge, so the translation is corrected before
        // the matrix is shown.
        keepInBounds();
        setImageMatrix(matrix);
    }

    public final void dragBy(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        keepInBounds();
        setImageMatrix(matrix);
    }

    /**
     * A side smaller than the view is centred; a larger one may not leave a gap at either edge.
     */
    public final void keepInBounds() {
        float[] values = new float[9];
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        // Moves by the difference between the bounded and the current translation and leaves the
        // scale untouched.
        matrix.postTranslate(boundedShift(transX, viewWidth, fittedWidth * currentZoom) - transX,
                boundedShift(transY, viewHeight, fittedHeight * currentZoom) - transY);
    }

    public static float boundedShift(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2f;
        }
        // trans is clamped to [viewSize - contentSize, 0]: with 1000 of content in a 400 view, it
        // stays between -600 and 0.
        return Math.max(viewSize - contentSize, Math.min(0, trans));
    }

    /**
     * Lets a parent pager keep its swipe only when the zoomed picture cannot move further that way.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        float contentWidth = fittedWidth * currentZoom;
        if (contentWidth <= viewWidth) {
            return false;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        if (direction < 0) {
            // The 0.5 pixel margin absorbs float rounding, so an edge that sits flush counts as
            // unable to scroll.
            return transX < -0.5f;
        }
        return transX + contentWidth > viewWidth + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch running; a second finger clears dragging
                // until the next ACTION_DOWN.
                if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    dragBy(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                }
                // Updated on every move, even when not dragging, so the next drag step measures
                // from the latest point.
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Always consumes the event, so this view receives the rest of the gesture.
        return true;
    }
}
