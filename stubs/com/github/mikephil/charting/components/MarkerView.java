package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart's MarkerView: a marker built from a layout. Subclasses fill its
 * views in refreshContent and say in getXOffset/getYOffset where it sits against the point.
 */
public abstract class MarkerView extends RelativeLayout implements IMarker {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Horizontal shift of the marker's left edge from the point, in pixels. */
    public abstract int getXOffset(float xpos);

    /** Vertical shift of the marker's top edge from the point, in pixels. */
    public abstract int getYOffset(float ypos);

    @Override
    public MPPointF getOffset() {
        return getOffsetForDrawingAtPoint(0f, 0f);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return new MPPointF(getXOffset(posX), getYOffset(posY));
    }

    /** Lays the marker out at its own size and draws it shifted by its offset from the point. */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saved = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
