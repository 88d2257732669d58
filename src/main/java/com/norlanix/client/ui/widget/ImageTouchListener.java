/*
 * Handles touches on a zoomable image. Every event first goes to the scale detector. A one-finger
 * drag then pans the image matrix, with the step clamped by the view's getFixDragTrans and
 * fixTrans. A release within 3 pixels of the press counts as a click. The matrix is applied and
 * the view redrawn after each event, and every event is consumed.
 */
package com.norlanix.client.ui.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final ImageTouchView imageView;

    ImageTouchListener(ImageTouchView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent rawEvent) {
        imageView.mScaleDetector.onTouchEvent(rawEvent);
        PointF curr = new PointF(rawEvent.getX(), rawEvent.getY());
        int xdiff;
        int ydiff;
        switch (rawEvent.getAction()) {
            // Action 0 (down) stores the press point in both last and start and enters drag mode
            // 1.
            case 0:
                imageView.last.set(curr);
                imageView.start.set(imageView.last);
                imageView.mode = 1;
                break;
            // Action 1 (up): a press at (100,100) released at (102,101) gives diffs of 2 and 1,
            // both under 3, so performClick runs.
            case 1:
                imageView.mode = 0;
                xdiff = (int) Math.abs(curr.x - imageView.start.x);
                ydiff = (int) Math.abs(curr.y - imageView.start.y);
                // Treat a release close to the press point as a click
                if (xdiff < 3 && ydiff < 3) {
                    imageView.performClick();
                }
                break;
            case 2:
                // Action 2 (move) pans only in mode 1. The delta is measured from last, not start,
                // so each move adds only the step since the previous event.
                if (imageView.mode == 1) {
                    float deltaX = curr.x - imageView.last.x;
                    float deltaY = curr.y - imageView.last.y;
                    float fixTransX = imageView.getFixDragTrans(deltaX, imageView.viewWidth,
                            imageView.origWidth * imageView.saveScale);
                    float fixTransY = imageView.getFixDragTrans(deltaY, imageView.viewHeight,
                            imageView.origHeight * imageView.saveScale);
                    imageView.matrix.postTranslate(fixTransX, fixTransY);
                    imageView.fixTrans();
                    // last is updated only after the clamp, so the next delta starts from this
                    // point.
                    imageView.last.set(curr.x, curr.y);
                    break;
                }
                break;
            // Action 6 (a secondary pointer lifting) leaves drag mode, so the remaining finger
            // does not pan until a new down.
            case 6:
                imageView.mode = 0;
                break;
        }
        imageView.setImageMatrix(imageView.matrix);
        imageView.invalidate();
        return true;
    }
}
