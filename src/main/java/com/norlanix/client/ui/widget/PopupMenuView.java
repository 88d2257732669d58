package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norlanix.client.R;
import com.norlanix.client.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu under an anchor view. Subclasses give the layout, the row size and the adapter;
 * the menu reports the picked row, or a touch beside the list, to its listener.
 */
public abstract class PopupMenuView {

    protected Context context;
    protected List<MenuItem> items = new ArrayList<MenuItem>();
    protected int selectedPosition;
    protected ListView adapterView;

    /**
     * Must be set before the menu is shown; every way of closing the menu reports to it.
     */
    OnSpinnerItemSelectedListener menuListener;

    private final int rows;
    private PopupWindow popupWindow;

    /**
     * @param context context
     * @param n       number of rows the list is sized for
     */
    public PopupMenuView(Context context, int n) {
        this.context = context;
        this.rows = n;
    }

    /**
     * Row width in dp.
     */
    protected abstract int getItemMaxWidth();

    /**
     * Row height in dp.
     */
    protected abstract int getItemHeight();

    protected abstract BaseAdapter createAdapter();

    protected abstract int getLayoutId();

    public void setMenuItems(List<MenuItem> menuItems) {
        items.clear();
        if (menuItems != null) {
            items.addAll(menuItems);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.menuListener = listener;
    }

    /**
     * Shows the menu under anchor, moved by xoff and yoff pixels.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        View root = LayoutInflater.from(context).inflate(getLayoutId(), null);
        adapterView = (ListView) root.findViewById(R.id.pop_list);
        ViewGroup.LayoutParams params = adapterView.getLayoutParams();
        params.width = ScreenUtils.dpToPx(context, getItemMaxWidth());
        params.height = rows * ScreenUtils.dpToPx(context, getItemHeight())
                + Math.max(0, rows - 1) * adapterView.getDividerHeight();
        adapterView.setLayoutParams(params);
        createAdapter();
        adapterView.setOnItemClickListener(new PopupItemClickListener(this));

        // The transparent area around the list closes the menu; the back key does the same.
        root.setOnTouchListener(new ShareDialogTouchListener(this));
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new PopupKeyListener(this));

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
        root.requestFocus();
    }

    public boolean isMenuShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void hideMenu() {
        if (isMenuShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnSpinnerItemSelectedListener {
        /**
         * @param view     the row
         * @param id       the row id from the adapter
         * @param position the row position
         */
        void onSpinnerItemSelected(View view, long id, int position);

        void onSpinnerOutSideClicked();
    }
}
