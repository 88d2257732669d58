/*
 * Marker for a tick chart's highlighted point. refreshContent looks up the highlighted row of the
 * model's data and formats its time, its price and its change from the previous close. draw paints
 * these three strings on filled rounded boxes: the time at the top following the highlight's x,
 * and the price and change at the left and right edges at the highlight's y. Because the texts are
 * fields, refreshContent must run before draw for the same entry. Sizes are converted from dp and
 * sp on every draw.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norlanix.client.R;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ScreenUtils;
import com.norlanix.client.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class TickMarkerView implements IMarker {
    private String timeText;
    private String priceText;
    private String rateText;
    private TickChartModel model;

    public TickMarkerView(TickChartModel tickChartModel) {
        super();
        this.model = tickChartModel;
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
    public void refreshContent(Entry entry, Highlight highlight) {
        // The entry's x, truncated, is the row index into getDatas. Each row is a list whose
        // element 0 is the time and element 1 is the price, both Doubles.
        int index = (int)entry.getX();
        entry.getData();
        // The time goes through BigDecimal so that toString gives plain digits, not the exponent
        // form Double.toString uses for large values. A time with a fractional part would make
        // Long.parseLong throw.
        this.timeText = DateUtils.formatTime(Long.parseLong(new BigDecimal(((Double)((List)this.model.getItem().getDatas().get(index)).get(0)).doubleValue()).toString()));
        this.priceText = StringUtils.formatDecimal(((Double)((List)this.model.getItem().getDatas().get(index)).get(1)).doubleValue());
        // Change = (price − preclosing) / preclosing × 100. With a preclosing of 10 and a price of
        // 10.5, this gives 5.0.
        Double rate = new Double((((Double)((List)this.model.getItem().getDatas().get(index)).get(1)).doubleValue() - this.model.getItem().getPreclosing()) / this.model.getItem().getPreclosing() * 100.0);
        // Zero counts as non-negative and gets a "+". Negative values get no added sign, and "%"
        // is appended in both cases.
        this.rateText = (rate.doubleValue() >= 0 ? "+" + StringUtils.formatDecimal(rate.doubleValue()) : StringUtils.formatDecimal(rate.doubleValue())) + "%";
    }

    @Override
    public void draw(Canvas canvas, float offsetX, float offsetY) {
        Context mCurContext = QilinApplication.getInstance().getApplicationContext();
        Paint textPaint = new Paint();
        textPaint.setTextSize(ScreenUtils.spToPx(mCurContext, 10f));
        // As an ARGB int, −1 is opaque white.
        textPaint.setColor(-1);
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(QilinApplication.getInstance().getBaseContext().getResources().getColor(R.color.c_0e2947));

        int startItemWidth = ScreenUtils.dpToPx(mCurContext, 13f);
        int endItemWidth = ScreenUtils.dpToPx(mCurContext, 30f);
        int bottomWidth = ScreenUtils.dpToPx(mCurContext, 57.0f);
        int dateHight = ScreenUtils.dpToPx(mCurContext, 17f);
        int dateTopY = ScreenUtils.dpToPx(mCurContext, 3f); //日期顶部
        int roundWidth = ScreenUtils.dpToPx(mCurContext, 3f);//圆角大小
        int startBottomWidth = ScreenUtils.dpToPx(mCurContext, 60f);
        int endTopWidth = ScreenUtils.dpToPx(mCurContext, 27f);
        int dateCenterH = ScreenUtils.dpToPx(mCurContext, 7f);
        int dateCenterVx = ScreenUtils.dpToPx(mCurContext, 4f);
        int endBottomWidth =  ScreenUtils.dpToPx(mCurContext, 28f);
        int comparcX =  ScreenUtils.dpToPx(mCurContext, 62f);
        int startTopWidth =  ScreenUtils.dpToPx(mCurContext, 63f);

        // time label follows the highlight, clamped to the chart's left and right edges
        if ((offsetX - startItemWidth) >= endItemWidth && (offsetX - startItemWidth) <= canvas.getWidth() - bottomWidth) {
            // Middle case. With density 3 and a canvas 1080 px wide, a highlight at x 600 gives
            // 600 − 39 = 561, which lies between 90 and 1080 − 171 = 909. The box then spans 549
            // to 651, and the text starts at 561.
            canvas.drawRoundRect(new RectF(offsetX - dateHight, dateTopY, offsetX + dateHight, dateHight),
                    roundWidth, roundWidth, backgroundPaint);
            canvas.drawText(this.timeText, offsetX - startItemWidth, startItemWidth, textPaint);
        } else if ((offsetX - startItemWidth) > canvas.getWidth() - bottomWidth) {
            // Past the right limit, the box is pinned between width − 60dp and width − 27dp, and
            // the text starts at width − 57dp.
            canvas.drawRoundRect(new RectF(canvas.getWidth() - startBottomWidth, dateTopY, canvas.getWidth() - endTopWidth,dateHight),
                    roundWidth, roundWidth, backgroundPaint);
            canvas.drawText(this.timeText, canvas.getWidth() - bottomWidth, startItemWidth, textPaint);
        } else {
            // Left of the limit, the box is pinned from 27dp to 60dp, and the text starts at 30dp.
            canvas.drawRoundRect(new RectF(endTopWidth, dateTopY, startBottomWidth,dateHight),
                    roundWidth, roundWidth, backgroundPaint);
            canvas.drawText(this.timeText, endItemWidth, startItemWidth, textPaint);
        }

        // The price box sits at the left edge, from 27dp to 60dp and 7dp above and below the
        // highlight's y. Its text baseline is 4dp below y.
        canvas.drawRoundRect(new RectF(endTopWidth, offsetY - dateCenterH, startBottomWidth, dateCenterH + offsetY),
                roundWidth, roundWidth, backgroundPaint);
        canvas.drawText(this.priceText, endItemWidth, dateCenterVx + offsetY, textPaint);
        // The change box sits at the right edge, from width − 63dp to width − 28dp at the same
        // height as the price box. Its text starts at width − 62dp.
        canvas.drawRoundRect(new RectF(canvas.getWidth() - startTopWidth, offsetY - dateCenterH, canvas.getWidth() - endBottomWidth, dateCenterH + offsetY), roundWidth, roundWidth, backgroundPaint);
        canvas.drawText(this.rateText, canvas.getWidth() - comparcX, dateCenterVx + offsetY, textPaint);
    }
}
