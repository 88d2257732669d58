/*
 * Mutable holder for one menu entry, made of a label plus an integer value and an integer index.
 */
package com.norlanix.client.ui.widget;

public final class MenuItem {
    private String label;
    private int value;
    private int index;

    public MenuItem(String label, int value, int index) {
        super();
        this.label = label;
        this.value = value;
        this.index = index;
    }

    /**
     * This constructor leaves value and index at Java's default of 0, the same values as an item
     * created with value 0 and index 0.
     */
    public MenuItem(String label) {
        super();
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String s) {
        this.label = s;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int i) {
        this.value = i;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int i) {
        this.index = i;
    }
}
