/*
 * Drives the home-screen widget end to end under Robolectric. A created widget's id is stored in
 * the cache, and a refresh broadcast fills the provider's static commodity list. The remote-views
 * factory turns that list into rows, and a click broadcast starts the detail screen. The
 * provider's list is the expected data for every later check, so rows and the opened commodity are
 * compared with it rather than with fixed values.
 */
package com.norlanix.client.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import android.view.View;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.module.homepage.CommodityDetailActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

/** H1, H2: the home-screen widget lists the back end's commodities and a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class QilinAppWidgetTest extends AppTestCase {

    @Test
    public void widgetListsCommoditiesWithPriceAndChangeAndATapOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(QilinAppWidgetProvider.class, R.layout.qilin_appwidget);
        // The cache keeps the widget id as text, hence the String.valueOf on the int the shadow
        // returns.
        assertEquals(String.valueOf(widgetId), CacheFacade.getWidgetId(app));
        // The widget service's minute refresh.
        app.sendBroadcast(new Intent("com.norlanix.client.UPDATE_ALL"));
        // The test waits for the refresh to fill the provider's list before reading it, since the
        // broadcast alone does not leave it set.
        runUntil(() -> QilinAppWidgetProvider.getCommodityItems() != null);
        List<CommodityAndQuotationListModel.ItemEntity> items = QilinAppWidgetProvider.getCommodityItems();
        // At least two items are needed, because the click below opens position 1.
        assertTrue(items.size() > 1);

        ServiceController<QilinAppWidgetService> service = Robolectric.buildService(QilinAppWidgetService.class).create();
        RemoteViewsService.RemoteViewsFactory rows = service.get().onGetViewFactory(new Intent());
        // Loads the factory's rows from the provider's list before they are counted or read.
        rows.onDataSetChanged();
        assertEquals(items.size(), rows.getCount());
        int red = app.getResources().getColor(R.color.red);
        int green = app.getResources().getColor(R.color.green);
        for (int i = 0; i < rows.getCount(); i++) {
            CommodityAndQuotationListModel.ItemEntity item = items.get(i);
            // Each RemoteViews row is applied to a throwaway parent so that its TextViews can be
            // read back.
            View row = rows.getViewAt(i).apply(app, new FrameLayout(app));
            assertEquals(item.getList().getName(), text(row, R.id.widget_item_name));
            TextView price = (TextView) row.findViewById(R.id.widget_price);
            assertEquals(StringUtils.formatDecimal(item.getTape().getNewPrice()), price.getText().toString());
            double change = item.getTape().getfPrice();
            // A change of zero counts as a rise: it gets the plus sign and the red price, as any
            // non-negative change does. A negative change carries its own minus sign from the
            // formatter and turns the price green.
            assertEquals((change >= 0 ? "+" : "") + StringUtils.formatDecimal(change), text(row, R.id.widget_percent));
            assertEquals(change >= 0 ? red : green, price.getCurrentTextColor());
        }

        // H2: the tapped row's position fills the list's click template.
        app.sendBroadcast(new Intent(QilinAppWidgetProvider.ACTION_CLICK_WIDGET_ITEM)
                .putExtra(QilinAppWidgetProvider.EXTRA_LIST_ID, 1));
        // The click is handled through a broadcast, so the activity start is waited for rather
        // than expected at once.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        CommodityAndQuotationListModel.ItemEntity opened = (CommodityAndQuotationListModel.ItemEntity)
                detail.getSerializableExtra(ActivityIntents.PARAMS_COMMODITY_MODEL_KEY);
        // Extra list id 1 selects items.get(1), matched by name on the serialized model the intent
        // carries.
        assertEquals(items.get(1).getList().getName(), opened.getList().getName());
        service.destroy();
    }
}
