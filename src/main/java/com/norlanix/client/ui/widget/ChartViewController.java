/*
 * Drives a ChartMaskView through chart states and feeds it chart data. applyState maps each
 * ChartViewState to a mask call, either a named status or a numbered chart status, then tells the
 * state listener. The listener setters hook into the mask's retry click and layout changes. The
 * add methods pass tick, kline or combined models through and log any exception. Apart from the
 * two retry setters, each method skips the mask when it is null.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.util.LogUtil;

public class ChartViewController {

    /**
     * Tag for the debug log written when the mask throws while taking data.
     */
    private static final String TAG = ChartViewController.class
            .getSimpleName();

    public enum ChartViewState {
        CHART_LOADING, CHART_ERROR, CHART_EMPTY, CHART_TICK, CHART_KLINE, CHART_COMBINED7, CHART_COMBINED30, CHART_COMBINED1M, CHART_COMBINED5M, CHART_COMBINED15M, CHART_COMBINED30M, CHART_COMBINED60M, CHART_COMBINED, CHART_UNKNOWN;
    }

    /**
     * Whether a finger on the tick chart draws the highlight line that follows it.
     */
    public enum FingerLineViewState {
        FINGERLINE_VISABLE, FINGERLINE_INVISABLE
    }

    /**
     * Told after each applyState, and when the mask's retry is tapped.
     */
    public interface OnChartViewStateChangedListener {
        void onStateChanged(ChartViewState state);

        void onClickActionListener();
    }

    /**
     * Told the new height whenever the mask's height changes.
     */
    public interface OnChartViewSizeChangedListener {
        void onSizeChanged(int height);
    }

    /**
     * May be null. Each method here that checks it skips its mask call when it is null.
     */
    protected ChartMaskView maskView;

    /**
     * Set through setOnChartViewStateChangedListener and told of every applyState, including a
     * state whose mask call was skipped.
     */
    private OnChartViewStateChangedListener mStateChangedListener;

    public ChartViewController(ChartMaskView maskView) {
        this.maskView = maskView;
        checkMaskView();
    }

    private void checkMaskView() {
        if (maskView == null) {
        }
    }

    /**
     * A null state throws from the switch before any listener is told.
     */
    public void applyState(ChartViewState state) {
        switch (state) {
            case CHART_TICK:
                if (maskView != null) {
                    maskView.setTickChartStatus();
                }
                break;
            case CHART_KLINE:
                if (maskView != null) {
                    maskView.setKlineChartStatus();
                }
                break;
            // The combined states differ only in the number passed to setChartStatus:
            // CHART_COMBINED passes 6, CHART_COMBINED7 passes 7, CHART_COMBINED30 passes 8, and
            // CHART_COMBINED1M through CHART_COMBINED60M pass 1 through 5 in order.
            case CHART_COMBINED:
                if (maskView != null) {
                    maskView.setChartStatus(6);
                }
                break;
            case CHART_COMBINED7:
                if (maskView != null) {
                    maskView.setChartStatus(7);
                }
                break;
            case CHART_COMBINED30:
                if (maskView != null) {
                    maskView.setChartStatus(8);
                }
                break;
            case CHART_COMBINED1M:
                if (maskView != null) {
                    maskView.setChartStatus(1);
                }
                break;
            case CHART_COMBINED5M:
                if (maskView != null) {
                    maskView.setChartStatus(2);
                }
                break;
            case CHART_COMBINED15M:
                if (maskView != null) {
                    maskView.setChartStatus(3);
                }
                break;
            case CHART_COMBINED30M:
                if (maskView != null) {
                    maskView.setChartStatus(4);
                }
                break;
            case CHART_COMBINED60M:
                if (maskView != null) {
                    maskView.setChartStatus(5);
                }
                break;
            case CHART_LOADING:
                if (maskView != null) {
                    maskView.setChartLoadingStatus();
                }
                break;
            case CHART_ERROR:
                if (maskView != null) {
                    maskView.setChartErrorStatus();
                }
                break;

            case CHART_EMPTY:
                if (maskView != null) {
                    maskView.setChartEmptyStatus();
                }
                break;

            // The state could not be worked out (no data in a reply, or a failed request): the
            // mask shows the retry.
            case CHART_UNKNOWN:
                if (maskView != null) {
                    maskView.setChartErrorStatus();
                }
                break;

            default:
                break;
        }
        // Runs after the switch, so the listener sees the mask already moved to the new state. It
        // also runs when maskView is null.
        if (mStateChangedListener != null) {
            mStateChangedListener.onStateChanged(state);
        }
    }

    /**
     * The listener also becomes the mask's retry action, through onClickActionListener.
     */
    public void setOnChartViewStateChangedListener(final OnChartViewStateChangedListener listener) {
        // A null listener stops state notifications but leaves any earlier retry action on the
        // mask in place.
        mStateChangedListener = listener;
        if (maskView != null && listener != null) {
            // The mask's retry click goes to onClickActionListener only; onStateChanged is not
            // called for it.
            maskView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickActionListener();
                }
            });
        }
    }

    public void setOnChartViewSizeChangedListener(final OnChartViewSizeChangedListener listener) {
        if (maskView == null || listener == null) {
            return;
        }
        // Each call adds one more layout listener, and none is removed here, so repeated calls
        // report each change once per call.
        maskView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only height is compared, so a change in width alone is ignored; going from 400
                // to 520 px tall reports 520.
                if (bottom - top != oldBottom - oldTop) {
                    listener.onSizeChanged(bottom - top);
                }
            }
        });
    }

    /**
     * FINGERLINE_VISABLE lets a finger on the tick chart draw the highlight line; FINGERLINE_INVISABLE
     * turns touch on the tick chart off.
     */
    public void setFingerLineViewState(FingerLineViewState state) {
        if (maskView != null) {
            maskView.enableTickAttr(state == FingerLineViewState.FINGERLINE_VISABLE);
        }
    }

    /**
     * Needs a non-null mask. It replaces any retry action set through
     * setOnChartViewStateChangedListener, because both go to the same mask setter; the backup
     * setter below does exactly the same.
     */
    public void setRetryClickListener(View.OnClickListener listener) {
        maskView.setOnRetryClickListener(listener);
    }

    public void setRetryClickListenerBackup(View.OnClickListener listener) {
        maskView.setOnRetryClickListener(listener);
    }

    /**
     * Both helpers skip a null view and any view that already has the wanted visibility.
     */
    private void hideView(View contentView) {
        if (contentView != null
                && contentView.getVisibility() != View.GONE) {
            contentView.setVisibility(View.GONE);
        }
    }

    private void showView(View contentView) {
        if (contentView != null
                && contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The four add methods are synchronized on this controller, so calls from different threads
     * reach the mask one at a time. A null model is dropped, and any exception from the mask is
     * logged at debug level and swallowed.
     */
    public synchronized void addTickData(TickChartModel model, TickChartView.DISPLAY_MODE mode) {
        if (maskView == null || model == null) {
            return;
        }

        try {
            maskView.addTickChartData(model, mode);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    public synchronized void addKlineData(KlineChartModel model, KLineChartView.DISPLAY_MODE mode) {
        if (maskView == null || model == null) {
            return;
        }

        try {
            maskView.addKlineChartData(model, mode);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    /**
     * Same as the two-argument form, but it also passes resolution through to the mask.
     */
    public synchronized void addKlineData(KlineChartModel model, KLineChartView.DISPLAY_MODE mode, int resolution) {
        if (maskView == null || model == null) {
            return;
        }

        try {
            maskView.addKlineChartData(model, mode, resolution);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    /**
     * range is handed to the mask unchecked.
     */
    public synchronized void addCombinedData(KlineChartModel model, CombinedChartView.DISPLAY_MODE mode, int range) {
        if (maskView == null || model == null) {
            return;
        }

        try {
            maskView.addCombinedChartData(model, mode, range);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    /**
     * A height of 0 is treated as unset and ignored; any other value, negative ones included, is
     * passed on.
     */
    public void setTickChartMinHeight(int height) {
        if (maskView == null || height == 0) {
            return;
        }

        maskView.setTickChartMinHeight(height);
    }

    public void setKlineChartMinHeight(int height) {
        if (maskView == null || height == 0) {
            return;
        }
        maskView.setKlineChartMinHeight(height);
    }

    public void setCombinedChartMinHeight(int height) {
        if (maskView == null || height == 0) {
            return;
        }
        maskView.setCombinedChartMinHeight(height);
    }

    /**
     * Only tickHeight is checked against 0; klineHeight goes through even when it is 0.
     */
    public void setChartMinHeight(int tickHeight, int klineHeight) {
        if (maskView == null || tickHeight == 0) {
            return;
        }

        maskView.setChartMinHeight(tickHeight, klineHeight);
    }

    /**
     * A height of 0 is ignored, as in the other min-height setters.
     */
    public void setChartMaskMinHeight(int chartMaskMinHeight) {
        if (maskView == null || chartMaskMinHeight == 0) {
            return;
        }
        maskView.setChartMaskMinHeight(chartMaskMinHeight);
    }

    /**
     * The set and reset pairs forward straight to the mask and keep no state of their own in this
     * controller.
     */
    public void setDefaultKlineDateFormat() {
        if (maskView != null) {
            maskView.setDefaultKlineDateFormat();
        }
    }

    public void resetDefaultKlineDateFormat() {
        if (maskView != null) {
            maskView.resetDefaultKlineDateFormat();
        }
    }

    public void resetDefaultCombindDateFormat() {
        if (maskView != null) {
            maskView.resetDefaultCombindDateFormat();
        }
    }

    public void setDefaultCombindDateFormat() {
        if (maskView != null) {
            maskView.setDefaultCombindDateFormat();
        }
    }
}
