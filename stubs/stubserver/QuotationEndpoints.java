/*
 * Part of the stand-in for the app's trading back end: commodity list with quotes, and quotes
 * alone, priced by Quotes at the request's moment.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class QuotationEndpoints {
    private final State st;

    QuotationEndpoints(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("/ctrade/quotation/getCommodityList.do", this::commodityList);
        s.route("/ctrade/quotation/quotation.do", this::quotation);
    }

    /**
     * getCommodityListRequestParam (t, environmentCode) / getCommodityInfoRequestParam
     * (environmentCode [, commodityId]): CommodityAndQuotationListModel items {list, tape, ext}.
     */
    Reply commodityList(Req r) throws ApiException {
        JsonArray items = new JsonArray();
        for (Quotes.Commodity c : select(r)) {
            Quotes.Tick t = st.quotes.tick(c, r.now);
            JsonObject item = new JsonObject();
            item.add("list", c.list.deepCopy());
            item.add("tape", tape(c, t));
            JsonObject ext = new JsonObject();
            ext.addProperty("gg", Quotes.round2(1 / c.maV));
            ext.addProperty("msbzj", st.quotes.marginPerLot(c, t.newPrice));
            ext.addProperty("mssxf", st.quotes.feePerLot(c, t.newPrice));
            ext.addProperty("tips", c.tips);
            item.add("ext", ext);
            items.add(item);
        }
        return Reply.ok(items);
    }

    /** getQuotation: environmentCode [, commodityId]. QuotationModel items. */
    Reply quotation(Req r) throws ApiException {
        JsonArray items = new JsonArray();
        for (Quotes.Commodity c : select(r)) {
            JsonObject q = tape(c, st.quotes.tick(c, r.now));
            q.remove("fPrice");
            q.remove("fPercent");
            items.add(q);
        }
        return Reply.ok(items);
    }

    /** The exchange's commodities (environmentCode; the default exchange when absent), or the one of commodityId. */
    private List<Quotes.Commodity> select(Req r) throws ApiException {
        String env = Data.str(st.exchange(r.str("environmentCode")), "environmentCode", "");
        List<Quotes.Commodity> list = st.quotes.of(env);
        if (r.str("commodityId") != null) {
            Quotes.Commodity c = st.quotes.get(r.integer("commodityId", 0));
            if (c == null || !list.contains(c)) {
                throw ApiException.fail("商品不存在");
            }
            return List.of(c);
        }
        return list;
    }

    /** TapeEntity of CommodityAndQuotationListModel (QuotationModel.ItemEntity plus fPrice, fPercent). */
    private static JsonObject tape(Quotes.Commodity c, Quotes.Tick t) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", t.orderNo);
        o.addProperty("date", t.date);
        o.addProperty("newPrice", t.newPrice);
        o.addProperty("buyPrice", t.buyPrice);
        o.addProperty("sellPrice", t.sellPrice);
        o.addProperty("hightestPrice", t.highestPrice);
        o.addProperty("lowestPrice", t.lowestPrice);
        o.addProperty("pre_closingPrice", t.preClosingPrice);
        o.addProperty("pre_settlementPrice", t.preClosingPrice);
        o.addProperty("openingPrice", t.openingPrice);
        o.addProperty("buyCount", t.buyCount);
        o.addProperty("sellCount", t.sellCount);
        double change = t.newPrice - t.preClosingPrice;
        o.addProperty("fPrice", (float) Quotes.round2(change));
        o.addProperty("fPercent", (float) (t.preClosingPrice == 0 ? 0 : Math.round(change / t.preClosingPrice * 1e6) / 1e6));
        JsonObject market = new JsonObject();
        market.addProperty("marketId", c.marketId);
        JsonObject parent = new JsonObject();
        parent.addProperty("marketId", c.parentMarketId);
        market.add("parentMarket", parent);
        o.add("market", market);
        JsonObject commodity = new JsonObject();
        commodity.addProperty("commodityId", c.id);
        commodity.addProperty("ref", 0);
        commodity.addProperty("tradeType", c.tradeType);
        commodity.addProperty("minMoveUnit", 1);
        o.add("commodity", commodity);
        return o;
    }
}
