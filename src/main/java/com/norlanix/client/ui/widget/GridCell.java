/*
 * A cell in a three-column grid that holds a drawing point and a 1-based position, from which its
 * row and column are derived.
 */
package com.norlanix.client.ui.widget;

public class GridCell {
    public static int ALIGN_LEFT;
    public static int ALIGN_CENTER;
    public static int ALIGN_RIGHT;
    /**
     * Both constructors set this to 0, and getColumn does not read it; it computes the column from
     * position instead.
     */
    public int column;
    public int position;
    public float x;
    public float y;

    static {
        GridCell.ALIGN_LEFT = 0;
        GridCell.ALIGN_CENTER = 1;
        GridCell.ALIGN_RIGHT = 2;
    }

    public GridCell() {
        super();
        this.column = 0;
        this.position = 0;
    }

    public GridCell(float x, float y, int position) {
        super();
        this.column = 0;
        this.position = 0;
        this.x = x;
        this.y = y;
        this.position = position;
    }

    // positions are 1-based in a grid of three columns
    public int getColumn() {
        // Position 5 gives column (5 − 1) % 3 = 1, and getRow gives (5 − 1) / 3 = 1, which is the
        // middle cell of the second row.
        return (this.position - 1) % 3;
    }

    public int getRow() {
        // Position 0 gives row 0 here, because integer division truncates toward zero, while
        // getColumn returns −1 for it.
        return (this.position - 1) / 3;
    }
}
