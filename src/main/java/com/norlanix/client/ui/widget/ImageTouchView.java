/*
 * Shows a drawable through an image matrix that first fits it whole and centred in the view, then
 * lets a pinch scale it between 1x and 3x of that fit. saveScale tracks the zoom relative to the
 * fit, and origWidth and origHeight hold the fitted image size. After each scale, fixTrans pulls
 * the translation back so the image never leaves a gap while it is larger than the view. onMeasure
 * has to run with a usable drawable first, since the sizes it sets feed every clamp. Touches go
 * through ImageTouchListener.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动查看的图片
 */
public class ImageTouchView extends ImageView {

    /**
     * Gesture modes; a pinch sets ZOOM when it begins.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    /**
     * Live image matrix, edited in place and read back through m.
     */
    Matrix matrix = new Matrix();
    int mode = NONE;
    PointF last = new PointF();
    PointF start = new PointF();
    /**
     * Zoom relative to the fitted size, kept within MIN_SCALE..MAX_SCALE.
     */
    float saveScale = 1f;
    int viewWidth;
    int viewHeight;
    /**
     * Size of the image at saveScale 1, in view pixels.
     */
    float origWidth;
    float origHeight;
    ScaleGestureDetector mScaleDetector;

    private final float[] m = new float[9];

    public ImageTouchView(Context context) {
        super(context);
        init(context);
    }

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ImageTouchListener(this));
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float origScale = saveScale;
            saveScale *= factor;
            // Clamps the running scale and shrinks the applied factor to match. For example, at
            // 2.5x a factor of 1.4 would reach 3.5x, so the factor becomes 3 / 2.5 = 1.2.
            if (saveScale > MAX_SCALE) {
                saveScale = MAX_SCALE;
                factor = MAX_SCALE / origScale;
            } else if (saveScale < MIN_SCALE) {
                saveScale = MIN_SCALE;
                factor = MIN_SCALE / origScale;
            }
            // While the image still fits along either axis it scales about the view centre and
            // stays centred; only once it overflows both axes does it scale about the fingers.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight) {
                matrix.postScale(factor, factor, viewWidth / 2f, viewHeight / 2f);
            } else {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            fixTrans();
            return true;
        }
    }

    /**
     * Keeps the image inside the view: no gap at an edge while it is larger than the view.
     */
    void fixTrans() {
        matrix.getValues(m);
        float transX = m[Matrix.MTRANS_X];
        float transY = m[Matrix.MTRANS_Y];
        float fixTransX = getFixTrans(transX, viewWidth, origWidth * saveScale);
        float fixTransY = getFixTrans(transY, viewHeight, origHeight * saveScale);
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    private float getFixTrans(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        // Allowed translation range: a smaller image may sit anywhere inside the view, while a
        // larger one must cover it. For example, view 1000 and content 1500 give -500..0, and a
        // trans of 100 returns -100 to close the left gap.
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }

    /**
     * No dragging along an axis where the image fits inside the view.
     */
    float getFixDragTrans(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return delta;
    }

    /** The drawable that the current fit was computed for. */
    private Drawable fitDrawable;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int oldWidth = viewWidth;
        int oldHeight = viewHeight;
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Drawable drawable = getDrawable();
        // Refits only on a new size or a new drawable; a zero size leaves the matrix as it was.
        if ((oldWidth == viewWidth && oldHeight == viewHeight && drawable == fitDrawable) || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        fitDrawable = drawable;
        // Fit the whole image, centred, at scale 1.
        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();
        // The smaller ratio fits the whole image. For example, a 400x200 image in a 1000x1000 view
        // gets scale 2.5, becomes 1000x500, and is shifted 250 px down to centre it.
        float scale = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
        matrix.setScale(scale, scale);
        // Any zoom is dropped, because the new fit becomes scale 1.
        saveScale = 1f;
        float redundantX = viewWidth - scale * bmWidth;
        float redundantY = viewHeight - scale * bmHeight;
        matrix.postTranslate(redundantX / 2, redundantY / 2);
        // Equal to scale times the intrinsic size, the size of the fitted image.
        origWidth = viewWidth - redundantX;
        origHeight = viewHeight - redundantY;
        setImageMatrix(matrix);
    }
}
