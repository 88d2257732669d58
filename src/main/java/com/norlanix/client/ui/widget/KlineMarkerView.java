/*
 * Draws the crosshair marker for a k-line chart. refreshContent reads the selected row from the
 * KlineChartModel and caches its time and price text. draw then paints both strings over black
 * rounded boxes: the time along the top follows the touch x, and the price on the left follows the
 * touch y. draw only reads the cached strings, so refreshContent must run first.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ScreenUtils;
import com.norlanix.client.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class KlineMarkerView implements IMarker {

    private KlineChartModel chartModel;

    private String timeText;
    private String priceText;

    public KlineMarkerView(KlineChartModel combinedModel) {
        this.chartModel = combinedModel;
    }

    @Override
    public MPPointF getOffset() {
        return null;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's x is used as the row index into getDatas(), so it must be a whole index
        // within the list.
        int i = (int) e.getX();
        // Element 5 of the row is formatted as a time and element 2 as a price. Both must be
        // Double, or the casts throw.
        double close_time = ((Double) ((List) chartModel.getItem().getDatas().get(i)).get(5)).doubleValue();
        // BigDecimal(double).toString() gives the exact decimal form, so 1.5E12 becomes
        // "1500000000000". Long.parseLong accepts it only when the value is whole.
        timeText = DateUtils.formatTime(Long.parseLong(new BigDecimal(close_time).toString()));
        priceText = StringUtils.formatDouble(((Double) ((List) chartModel.getItem().getDatas().get(i)).get(2)).doubleValue());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Context context = QilinApplication.getInstance().getApplicationContext();
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtils.spToPx(context, 10.0F));
        paint.setColor(Color.WHITE);
        Paint pt = new Paint();
        pt.setColor(Color.BLACK);

        int timetextmargin = ScreenUtils.dpToPx(context, 13.0F);
        int minX = ScreenUtils.dpToPx(context, 30.0F);
        int maxX = ScreenUtils.dpToPx(context, 33.0F);
        int halftimewidth = ScreenUtils.dpToPx(context, 17.0F);
        int halftimewidth2 = ScreenUtils.dpToPx(context, 3.0F);
        int RectRaduis = ScreenUtils.dpToPx(context, 3.0F);
        int rightminX = ScreenUtils.dpToPx(context, 60.0F);
        int commonMinX = ScreenUtils.dpToPx(context, 27.0F);
        int maxX2 = ScreenUtils.dpToPx(context, 7.0F);
        int pricetextsize = ScreenUtils.dpToPx(context, 4.0F);
        int maxY = ScreenUtils.dpToPx(context, 5.0F);
        int minY = ScreenUtils.dpToPx(context, 18.0F);
        int computetextmargin = ScreenUtils.dpToPx(context, 15.0F);
        int maxX_T = ScreenUtils.dpToPx(context, 37.0F);
//时间下边框
        if (posX - timetextmargin >= minX && posX - timetextmargin <= canvas.getWidth() - maxX) {
            // Middle case: the box spans 17 dp on each side of posX, and the text starts 13 dp
            // left of the touch.
            canvas.drawRoundRect(new RectF(posX - halftimewidth, maxY, halftimewidth + posX, minY), RectRaduis, RectRaduis, pt);
            canvas.drawText(timeText, posX - timetextmargin, computetextmargin, paint);
        } else if (posX - timetextmargin > canvas.getWidth() - maxX) {
            // Near the right edge, the box is pinned from 37 dp to 3 dp inside the canvas width,
            // and the text starts 33 dp from the edge.
            canvas.drawRoundRect(new RectF(canvas.getWidth() - maxX_T, maxY, canvas.getWidth() - halftimewidth2, minY), RectRaduis, RectRaduis, pt);
            canvas.drawText(timeText, canvas.getWidth() - maxX, computetextmargin, paint);
        } else {
            // Touch too near the left: the box is pinned from 27 to 60 dp, and the text starts at
            // 30 dp.
            canvas.drawRoundRect(new RectF(commonMinX, maxY, rightminX, minY), RectRaduis, RectRaduis, pt);
            canvas.drawText(timeText, minX, computetextmargin, paint);
        }

        //价格左边框
        canvas.drawRoundRect(new RectF(commonMinX, posY - maxX2, rightminX, maxX2 + posY), RectRaduis, RectRaduis, pt);
        //价格文本
        canvas.drawText(priceText, minX, pricetextsize + posY, paint);
    }
}
