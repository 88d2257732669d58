/*
 * Carries a list of ItemEntity quote records. Each record holds prices, counts and a date as
 * primitives, plus links to a MarketEntity, which can point to a ParentMarketEntity, and to a
 * CommodityEntity. All classes only store and return values, and any object link may be unset, so
 * the nesting has to be walked with null checks.
 */
package com.norlanix.client.model;

import java.util.List;

public class QuotationModel extends AbstractBaseModel {

    /**
     * Null until setItem is called. getItem returns the same list object.
     */
    private List<ItemEntity> item;

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public List<ItemEntity> getItem() {
        return item;
    }

    public static class ItemEntity {
        private int orderNo;
        /**
         * date is a long with no unit or conversion attached here, so readers decide how to
         * interpret it.
         */
        private long date;
        private double newPrice;
        private double buyPrice;
        private double sellPrice;
        /**
         * The accessor names keep the field spelling: getHightestPrice and setHightestPrice.
         */
        private double hightestPrice;
        private double lowestPrice;
        /**
         * pre_closingPrice and pre_settlementPrice keep their underscores in the accessors, for
         * example getPre_closingPrice.
         */
        private double pre_closingPrice;
        private double pre_settlementPrice;
        private double openingPrice;
        /**
         * buyCount and sellCount are ints, so an unset count reads 0.
         */
        private int buyCount;
        private int sellCount;
        /**
         * market and commodity are null until set. getMarket().getParentMarket().getMarketId()
         * throws NullPointerException if either link is missing.
         */
        private MarketEntity market;
        private CommodityEntity commodity;

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setNewPrice(double newPrice) {
            this.newPrice = newPrice;
        }

        public void setBuyPrice(double buyPrice) {
            this.buyPrice = buyPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        public void setHightestPrice(double hightestPrice) {
            this.hightestPrice = hightestPrice;
        }

        public void setLowestPrice(double lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public void setPre_closingPrice(double pre_closingPrice) {
            this.pre_closingPrice = pre_closingPrice;
        }

        public void setPre_settlementPrice(double pre_settlementPrice) {
            this.pre_settlementPrice = pre_settlementPrice;
        }

        public void setOpeningPrice(double openingPrice) {
            this.openingPrice = openingPrice;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public void setSellCount(int sellCount) {
            this.sellCount = sellCount;
        }

        public void setMarket(MarketEntity market) {
            this.market = market;
        }

        public void setCommodity(CommodityEntity commodity) {
            this.commodity = commodity;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public long getDate() {
            return date;
        }

        public double getNewPrice() {
            return newPrice;
        }

        public double getBuyPrice() {
            return buyPrice;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public double getHightestPrice() {
            return hightestPrice;
        }

        public double getLowestPrice() {
            return lowestPrice;
        }

        public double getPre_closingPrice() {
            return pre_closingPrice;
        }

        public double getPre_settlementPrice() {
            return pre_settlementPrice;
        }

        public double getOpeningPrice() {
            return openingPrice;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public int getSellCount() {
            return sellCount;
        }

        public MarketEntity getMarket() {
            return market;
        }

        public CommodityEntity getCommodity() {
            return commodity;
        }

        /**
         * marketId here and marketId in ParentMarketEntity are separate ints, and each reads 0
         * when unset. A 0 therefore doesn't show whether a parent exists; check getParentMarket()
         * for null instead.
         */
        public static class MarketEntity {
            private int marketId;
            private ParentMarketEntity parentMarket;

            public void setMarketId(int marketId) {
                this.marketId = marketId;
            }

            public void setParentMarket(ParentMarketEntity parentMarket) {
                this.parentMarket = parentMarket;
            }

            public int getMarketId() {
                return marketId;
            }

            public ParentMarketEntity getParentMarket() {
                return parentMarket;
            }

            public static class ParentMarketEntity {
                private int marketId;

                public void setMarketId(int marketId) {
                    this.marketId = marketId;
                }

                public int getMarketId() {
                    return marketId;
                }
            }
        }

        /**
         * All four fields are ints. commodityId is an int here but a long in
         * HomePageCardTemplateModel, so copying that value back into this class needs a narrowing
         * cast.
         */
        public static class CommodityEntity {
            private int commodityId;
            private int ref;
            private int tradeType;
            /**
             * minMoveUnit is an int, while HistoryPostionListModel.ItemEntity.ExtEntity.minMove is
             * a double. A fractional step such as 0.5 can't be stored here without being cut to 0.
             */
            private int minMoveUnit;

            public void setCommodityId(int commodityId) {
                this.commodityId = commodityId;
            }

            public void setRef(int ref) {
                this.ref = ref;
            }

            public void setTradeType(int tradeType) {
                this.tradeType = tradeType;
            }

            public void setMinMoveUnit(int minMoveUnit) {
                this.minMoveUnit = minMoveUnit;
            }

            public int getCommodityId() {
                return commodityId;
            }

            public int getRef() {
                return ref;
            }

            public int getTradeType() {
                return tradeType;
            }

            public int getMinMoveUnit() {
                return minMoveUnit;
            }
        }
    }
}
