package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's Legend: one coloured form and the label of each data set, drawn
 * under the chart area. Sizes are in dp.
 */
public class Legend {

    public enum LegendForm {
        SQUARE, CIRCLE
    }

    private boolean enabled = true;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
