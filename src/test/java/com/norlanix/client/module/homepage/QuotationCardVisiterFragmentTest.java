/*
 * Hosts the visitor quotation card fragment on its own and waits for at least two commodity rows.
 * It checks the first row's name and a two-decimal price, then taps the second row and inspects
 * the intent that tap starts. No login or server setup is done, so the rows come from the default
 * server state.
 */
package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.system.ActivityIntents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class QuotationCardVisiterFragmentTest extends AppTestCase {

    @After
    public void closeScreens() {
        HomeTestSupport.closeAll();
    }

    /** C13: the visitor quotation card lists the commodities with their prices; a tap opens that commodity. */
    @Test
    public void visitorCardListsCommoditiesAndOpensOne() throws Exception {
        QuotationCardVisiterFragment card = HomeTestSupport.host(new QuotationCardVisiterFragment());
        RecyclerView tabs = card.getView().findViewById(R.id.recycler_tab_layout);
        runUntil(() -> tabs.getChildCount() >= 2);
        assertEquals("白银200g", ((TextView) tabs.getChildAt(0).findViewById(R.id.name_quotation)).getText().toString());
        // The pattern requires digits, a point and exactly two decimals, so the format is checked
        // without fixing a price.
        assertTrue(((TextView) tabs.getChildAt(0).findViewById(R.id.price_quotation)).getText().toString().matches("\\d+\\.\\d\\d"));
        tabs.getChildAt(1).findViewById(R.id.quotation_item_layout).performClick();
        Intent detail = HomeTestSupport.nextIntent(card.getActivity());
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        CommodityAndQuotationListModel.ItemEntity item = (CommodityAndQuotationListModel.ItemEntity)
                detail.getSerializableExtra(ActivityIntents.PARAMS_COMMODITY_MODEL_KEY);
        // The tapped row is at index 1, and the serialized item it carries is expected to hold
        // commodity id 2.
        assertEquals(2, item.getList().getCommodityId());
    }
}
