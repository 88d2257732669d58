/*
 * Holds a list of commodity entries as a tree of plain serializable objects: the outer model keeps
 * the list, each ItemEntity joins a quote snapshot (TapeEntity), a settings record (ListEntity)
 * and an extra record (ExtEntity), and the snapshot in turn points to a market and a commodity
 * record. Every setter here only assigns one field and every getter only returns one, so there is
 * no validation, copying or derived state anywhere in the tree. Data enters wholly through the
 * setters and leaves through the getters, and any part left unset reads back as Java's default:
 * null for objects and strings, 0 or 0.0 for numbers.
 */
package com.norlanix.client.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every nested class below also implements Serializable, so the whole tree can be written out as
 * one object graph. None of them declares a serialVersionUID, so Java derives one from each
 * class's members, and adding, removing or retyping a field makes earlier serialized forms
 * unreadable.
 */
public class CommodityAndQuotationListModel extends AbstractBaseModel implements Serializable {

    /**
     * Declared as ArrayList rather than List so that the concrete field type is itself
     * Serializable; it stays null until setItem is called.
     */
    private ArrayList<ItemEntity> item;

    /**
     * Stores the caller's list itself, with no copy, so later changes the caller makes to that
     * list show through getItem.
     */
    public void setItem(ArrayList<ItemEntity> item) {
        this.item = item;
    }

    /**
     * Returns the stored list, not a copy, typed as List; callers that add or remove entries
     * change this model's contents, and the result is null if setItem was never called.
     */
    public List<ItemEntity> getItem() {
        return item;
    }

    /**
     * One entry in the list, grouping three independent records; any of the three may be null when
     * it was never set, so callers should check each before reading through it.
     */
    public static class ItemEntity implements Serializable{
        /**
         * Quote snapshot for this entry, including nested market and commodity records.
         */
        private TapeEntity tape;
        /**
         * Settings record for this entry; despite its name it holds single values, not a
         * collection.
         */
        private ListEntity list;
        /**
         * Extra values for the same entry, kept apart from the settings record.
         */
        private ExtEntity ext;


        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public void setTape(TapeEntity tape) {
            this.tape = tape;
        }

        public void setList(ListEntity list) {
            this.list = list;
        }

        public TapeEntity getTape() {
            return tape;
        }

        public ListEntity getList() {
            return list;
        }

        /**
         * Flat record of the entry's settings: a mix of String, int and double fields, each with
         * one setter and one getter. Several double fields are written through setters that take
         * int (see the notes on those setters), so the declared type of a field and the parameter
         * type of its setter do not always match.
         */
        public static class ListEntity implements Serializable{
            /**
             * Held as int here; the card template model elsewhere in this package keeps its
             * commodity id as long, and an int assigned there widens without loss.
             */
            private int commodityId;
            private String name;
            private String code;
            private int status;
            /**
             * One of the few double fields whose setter also takes double, so fractional values
             * can be stored directly.
             */
            private double minMove;
            /**
             * This field and the two after it are doubles, but their setters accept int, so any
             * value stored through a setter is a whole number such as 3.0.
             */
            private double u_O_D_D_MIN;
            private double u_O_D_D_MAX;
            private double u_O_D_D_DF;
            /**
             * Kept as a String, so any number in it must be parsed by the reader.
             */
            private String order_NUM;
            private double b_J_H;
            private String con_U;
            private String sfe_A;
            private String tm_SET;
            private String brdid;
            private String b_T_M;
            private String trademode;
            /**
             * A String, unlike the double minMove above; the two are stored and read
             * independently.
             */
            private String min_HQ_MOVE;
            private String ma_A_C;
            private String ma_V_C;
            private String p_MIN_H_C;
            /**
             * Unlike the neighbouring fields ending in _C, which are Strings, this one is an int
             * and defaults to 0 when unset.
             */
            private int p_M_H_C;
            private String m_H_C;
            private String fe_A_C;
            private String fee_V_C;

            private String g_L_B_O;
            private String g_L_B_C;
            private String g_L_S_O;

            private String z_L_B_O;
            private String z_L_B_C;
            private String z_L_S_O;
            private String z_L_S_C;

            /**
             * Stored and returned as given; no parsing is done on it.
             */
            private String fs;
            /**
             * Double field with an int setter, like the others noted below; through the setter it
             * only holds whole numbers.
             */
            private double fe_A;
            private String fee_V;
            private String fee_T;

            /**
             * These three doubles are set through int setters, so each reads back as a whole
             * number; for example setP_M_H(12) makes getP_M_H return 12.0.
             */
            private double p_MIN_H;
            private double p_M_H;
            private double m_H;

            private String w_D_T_P;
            private String w_D_S_L_P;
            private String w_D_S_P_P;

            private String b_O_P;
            private String b_L_P;
            private String b_X_O_P;
            private String b_S_L;
            private String b_S_P;
            private String s_O_P;
            private String s_L_P;

            private String s_X_O_P;
            private String s_S_L;
            private String s_S_P;

            private String c_L_B_O;
            private String c_L_B_C;
            private String c_L_C_O;
            private String c_L_C_C;
            /**
             * From here to x_O_S_D_D the fields are doubles written through int setters; for
             * example setStop_L_P(5) stores 5.0.
             */
            private double b_P_D_D;
            private double s_P_D_D;
            private double stop_L_P;
            private double stop_P_P;
            private double x_O_B_D_D;
            private double x_O_S_D_D;
            private String ct_S;
            /**
             * sp_U and sp_D have double setters, so unlike their neighbours they can carry
             * fractional values.
             */
            private double sp_U;
            private double sp_D;
            /**
             * ma_A, ya_A and pr_C are doubles with int setters, while ma_V next to them is a
             * String.
             */
            private double ma_A;
            private String ma_V;
            private double ya_A;
            private double pr_C;


            /**
             * Plain assignment; no range check is done, so zero or negative ids are kept as given.
             */
            public void setCommodityId(int commodityId) {
                this.commodityId = commodityId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setMinMove(double minMove) {
                this.minMove = minMove;
            }

            /**
             * The int argument widens to double on assignment; every int fits exactly in a double,
             * so no precision is lost, but a fractional value cannot be passed here without a
             * cast, and (int) 2.5 would store 2.0.
             */
            public void setU_O_D_D_MIN(int u_O_D_D_MIN) {
                this.u_O_D_D_MIN = u_O_D_D_MIN;
            }

            public void setU_O_D_D_MAX(int u_O_D_D_MAX) {
                this.u_O_D_D_MAX = u_O_D_D_MAX;
            }

            public void setU_O_D_D_DF(int u_O_D_D_DF) {
                this.u_O_D_D_DF = u_O_D_D_DF;
            }

            public void setOrder_NUM(String order_NUM) {
                this.order_NUM = order_NUM;
            }

            public void setB_J_H(double b_J_H) {
                this.b_J_H = b_J_H;
            }

            public void setCon_U(String con_U) {
                this.con_U = con_U;
            }

            public void setSfe_A(String sfe_A) {
                this.sfe_A = sfe_A;
            }

            public void setTm_SET(String tm_SET) {
                this.tm_SET = tm_SET;
            }

            public void setBrdid(String brdid) {
                this.brdid = brdid;
            }

            public void setB_T_M(String b_T_M) {
                this.b_T_M = b_T_M;
            }

            public void setTrademode(String trademode) {
                this.trademode = trademode;
            }

            public void setMin_HQ_MOVE(String min_HQ_MOVE) {
                this.min_HQ_MOVE = min_HQ_MOVE;
            }

            public void setMa_A_C(String ma_A_C) {
                this.ma_A_C = ma_A_C;
            }

            public void setMa_V_C(String ma_V_C) {
                this.ma_V_C = ma_V_C;
            }

            public void setP_MIN_H_C(String p_MIN_H_C) {
                this.p_MIN_H_C = p_MIN_H_C;
            }

            public void setP_M_H_C(int p_M_H_C) {
                this.p_M_H_C = p_M_H_C;
            }

            public void setM_H_C(String m_H_C) {
                this.m_H_C = m_H_C;
            }

            public void setFe_A_C(String fe_A_C) {
                this.fe_A_C = fe_A_C;
            }

            public void setFee_V_C(String fee_V_C) {
                this.fee_V_C = fee_V_C;
            }

            public void setG_L_B_O(String g_L_B_O) {
                this.g_L_B_O = g_L_B_O;
            }

            public void setG_L_B_C(String g_L_B_C) {
                this.g_L_B_C = g_L_B_C;
            }

            public void setG_L_S_O(String g_L_S_O) {
                this.g_L_S_O = g_L_S_O;
            }

            public void setZ_L_B_O(String z_L_B_O) {
                this.z_L_B_O = z_L_B_O;
            }

            public void setZ_L_B_C(String z_L_B_C) {
                this.z_L_B_C = z_L_B_C;
            }

            public void setZ_L_S_O(String z_L_S_O) {
                this.z_L_S_O = z_L_S_O;
            }

            public void setZ_L_S_C(String z_L_S_C) {
                this.z_L_S_C = z_L_S_C;
            }

            public void setFs(String fs) {
                this.fs = fs;
            }

            /**
             * Takes int although fe_A is a double; getFe_A returns the widened value, e.g. 7
             * becomes 7.0.
             */
            public void setFe_A(int fe_A) {
                this.fe_A = fe_A;
            }

            public void setFee_V(String fee_V) {
                this.fee_V = fee_V;
            }

            public void setFee_T(String fee_T) {
                this.fee_T = fee_T;
            }

            /**
             * Int parameter widened into a double field; the same pattern holds for setP_M_H and
             * setM_H below.
             */
            public void setP_MIN_H(int p_MIN_H) {
                this.p_MIN_H = p_MIN_H;
            }

            public void setP_M_H(int p_M_H) {
                this.p_M_H = p_M_H;
            }

            public void setM_H(int m_H) {
                this.m_H = m_H;
            }

            public void setW_D_T_P(String w_D_T_P) {
                this.w_D_T_P = w_D_T_P;
            }

            public void setW_D_S_L_P(String w_D_S_L_P) {
                this.w_D_S_L_P = w_D_S_L_P;
            }

            public void setW_D_S_P_P(String w_D_S_P_P) {
                this.w_D_S_P_P = w_D_S_P_P;
            }

            public void setB_O_P(String b_O_P) {
                this.b_O_P = b_O_P;
            }

            public void setB_L_P(String b_L_P) {
                this.b_L_P = b_L_P;
            }

            public void setB_X_O_P(String b_X_O_P) {
                this.b_X_O_P = b_X_O_P;
            }

            public void setB_S_L(String b_S_L) {
                this.b_S_L = b_S_L;
            }

            public void setB_S_P(String b_S_P) {
                this.b_S_P = b_S_P;
            }

            public void setS_O_P(String s_O_P) {
                this.s_O_P = s_O_P;
            }

            public void setS_L_P(String s_L_P) {
                this.s_L_P = s_L_P;
            }

            public void setS_X_O_P(String s_X_O_P) {
                this.s_X_O_P = s_X_O_P;
            }

            public void setS_S_L(String s_S_L) {
                this.s_S_L = s_S_L;
            }

            public void setS_S_P(String s_S_P) {
                this.s_S_P = s_S_P;
            }

            public void setC_L_B_O(String c_L_B_O) {
                this.c_L_B_O = c_L_B_O;
            }

            public void setC_L_B_C(String c_L_B_C) {
                this.c_L_B_C = c_L_B_C;
            }

            public void setC_L_C_O(String c_L_C_O) {
                this.c_L_C_O = c_L_C_O;
            }

            public void setC_L_C_C(String c_L_C_C) {
                this.c_L_C_C = c_L_C_C;
            }

            /**
             * Int parameter widened into a double field, as for the other *_D_D setters that
             * follow.
             */
            public void setB_P_D_D(int b_P_D_D) {
                this.b_P_D_D = b_P_D_D;
            }

            public void setS_P_D_D(int s_P_D_D) {
                this.s_P_D_D = s_P_D_D;
            }

            /**
             * Int parameter widened into a double field; setStop_P_P below works the same way.
             */
            public void setStop_L_P(int stop_L_P) {
                this.stop_L_P = stop_L_P;
            }

            public void setStop_P_P(int stop_P_P) {
                this.stop_P_P = stop_P_P;
            }

            public void setX_O_B_D_D(int x_O_B_D_D) {
                this.x_O_B_D_D = x_O_B_D_D;
            }

            public void setX_O_S_D_D(int x_O_S_D_D) {
                this.x_O_S_D_D = x_O_S_D_D;
            }

            public void setCt_S(String ct_S) {
                this.ct_S = ct_S;
            }

            /**
             * Takes a double, matching its field, so a value like 0.5 is stored unchanged.
             */
            public void setSp_U(double sp_U) {
                this.sp_U = sp_U;
            }

            public void setSp_D(double sp_D) {
                this.sp_D = sp_D;
            }

            /**
             * Int parameter widened into a double field; setYa_A and setPr_C below work the same
             * way.
             */
            public void setMa_A(int ma_A) {
                this.ma_A = ma_A;
            }

            public void setMa_V(String ma_V) {
                this.ma_V = ma_V;
            }

            public void setYa_A(int ya_A) {
                this.ya_A = ya_A;
            }

            public void setPr_C(int pr_C) {
                this.pr_C = pr_C;
            }

            /**
             * Returns 0 when the id was never set, which cannot be told apart from an id of 0.
             */
            public int getCommodityId() {
                return commodityId;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public int getStatus() {
                return status;
            }

            public double getMinMove() {
                return minMove;
            }

            /**
             * Returns a double even though the setter only accepts int; an unset field reads 0.0.
             */
            public double getU_O_D_D_MIN() {
                return u_O_D_D_MIN;
            }

            public double getU_O_D_D_MAX() {
                return u_O_D_D_MAX;
            }

            public double getU_O_D_D_DF() {
                return u_O_D_D_DF;
            }

            public String getOrder_NUM() {
                return order_NUM;
            }

            public double getB_J_H() {
                return b_J_H;
            }

            public String getCon_U() {
                return con_U;
            }

            public String getSfe_A() {
                return sfe_A;
            }

            public String getTm_SET() {
                return tm_SET;
            }

            public String getBrdid() {
                return brdid;
            }

            public String getB_T_M() {
                return b_T_M;
            }

            public String getTrademode() {
                return trademode;
            }

            public String getMin_HQ_MOVE() {
                return min_HQ_MOVE;
            }

            public String getMa_A_C() {
                return ma_A_C;
            }

            public String getMa_V_C() {
                return ma_V_C;
            }

            public String getP_MIN_H_C() {
                return p_MIN_H_C;
            }

            /**
             * Returns the int field as is; unlike most getters of fields ending in _C it does not
             * return a String.
             */
            public int getP_M_H_C() {
                return p_M_H_C;
            }

            public String getM_H_C() {
                return m_H_C;
            }

            public String getFe_A_C() {
                return fe_A_C;
            }

            public String getFee_V_C() {
                return fee_V_C;
            }

            public String getG_L_B_O() {
                return g_L_B_O;
            }

            public String getG_L_B_C() {
                return g_L_B_C;
            }

            public String getG_L_S_O() {
                return g_L_S_O;
            }

            public String getZ_L_B_O() {
                return z_L_B_O;
            }

            public String getZ_L_B_C() {
                return z_L_B_C;
            }

            public String getZ_L_S_O() {
                return z_L_S_O;
            }

            public String getZ_L_S_C() {
                return z_L_S_C;
            }

            public String getFs() {
                return fs;
            }

            public double getFe_A() {
                return fe_A;
            }

            public String getFee_V() {
                return fee_V;
            }

            public String getFee_T() {
                return fee_T;
            }

            public double getP_MIN_H() {
                return p_MIN_H;
            }

            public double getP_M_H() {
                return p_M_H;
            }

            public double getM_H() {
                return m_H;
            }

            public String getW_D_T_P() {
                return w_D_T_P;
            }

            public String getW_D_S_L_P() {
                return w_D_S_L_P;
            }

            public String getW_D_S_P_P() {
                return w_D_S_P_P;
            }

            public String getB_O_P() {
                return b_O_P;
            }

            public String getB_L_P() {
                return b_L_P;
            }

            public String getB_X_O_P() {
                return b_X_O_P;
            }

            public String getB_S_L() {
                return b_S_L;
            }

            public String getB_S_P() {
                return b_S_P;
            }

            public String getS_O_P() {
                return s_O_P;
            }

            public String getS_L_P() {
                return s_L_P;
            }

            public String getS_X_O_P() {
                return s_X_O_P;
            }

            public String getS_S_L() {
                return s_S_L;
            }

            public String getS_S_P() {
                return s_S_P;
            }

            public String getC_L_B_O() {
                return c_L_B_O;
            }

            public String getC_L_B_C() {
                return c_L_B_C;
            }

            public String getC_L_C_O() {
                return c_L_C_O;
            }

            public String getC_L_C_C() {
                return c_L_C_C;
            }

            public double getB_P_D_D() {
                return b_P_D_D;
            }

            public double getS_P_D_D() {
                return s_P_D_D;
            }

            /**
             * Returns the stored double; values written through setStop_L_P are always whole
             * numbers.
             */
            public double getStop_L_P() {
                return stop_L_P;
            }

            public double getStop_P_P() {
                return stop_P_P;
            }

            public double getX_O_B_D_D() {
                return x_O_B_D_D;
            }

            public double getX_O_S_D_D() {
                return x_O_S_D_D;
            }

            public String getCt_S() {
                return ct_S;
            }

            public double getSp_U() {
                return sp_U;
            }

            public double getSp_D() {
                return sp_D;
            }

            public double getMa_A() {
                return ma_A;
            }

            public String getMa_V() {
                return ma_V;
            }

            public double getYa_A() {
                return ya_A;
            }

            /**
             * Returns the stored double; values written through setPr_C are always whole numbers,
             * and an unset field reads 0.0.
             */
            public double getPr_C() {
                return pr_C;
            }
        }

        /**
         * Quote snapshot for one entry: prices as doubles, counts as ints, two float values, and
         * nested market and commodity records that stay null until set.
         */
        public static class TapeEntity implements Serializable{
            /**
             * Plain int with no ordering enforced by this class.
             */
            private int orderNo;
            /**
             * Stored as a long and returned unchanged; no conversion or time zone handling is done
             * here.
             */
            private long date;
            private double newPrice;
            private double buyPrice;
            private double sellPrice;
            private double hightestPrice;
            private double lowestPrice;
            private double pre_closingPrice;
            private double pre_settlementPrice;
            private double openingPrice;
            private int buyCount;
            private int sellCount;
            /**
             * fPrice and fPercent are floats, not doubles like the other prices, so they carry
             * less precision; their accessors are declared further down, after the other getters.
             */
            private float fPrice;
            private float fPercent;
            /**
             * Nested records; each is null until its setter is called, so reading
             * getMarket().getMarketId() without a check can throw a NullPointerException.
             */
            private MarketEntity market;
            private CommodityEntity commodity;

            /**
             * Plain assignment with no check, like every setter in this class.
             */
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

            /**
             * Stores the given reference itself, so later changes to that object are seen through
             * getMarket.
             */
            public void setMarket(MarketEntity market) {
                this.market = market;
            }

            public void setCommodity(CommodityEntity commodity) {
                this.commodity = commodity;
            }

            /**
             * Returns 0 when unset.
             */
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

            /**
             * Accessor names keep the field's lowercase f, giving getfPrice and setfPrice rather
             * than getFPrice.
             */
            public float getfPrice() {
                return fPrice;
            }

            /**
             * Takes a float, so a double must be cast before it is passed in.
             */
            public void setfPrice(float fPrice) {
                this.fPrice = fPrice;
            }

            public float getfPercent() {
                return fPercent;
            }

            public void setfPercent(float fPercent) {
                this.fPercent = fPercent;
            }

            public MarketEntity getMarket() {
                return market;
            }

            public CommodityEntity getCommodity() {
                return commodity;
            }

            /**
             * Market record nested in the snapshot, holding its own id and an optional parent
             * record.
             */
            public static class MarketEntity implements Serializable{
                private int marketId;
                /**
                 * Null until set; it holds a separate marketId from this record's own.
                 */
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

                /**
                 * Holds only an id; it is a separate object from the MarketEntity that points to
                 * it, so the two ids can differ.
                 */
                public static class ParentMarketEntity implements Serializable{
                    /**
                     * Defaults to 0 when never set.
                     */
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
             * Commodity record nested in the snapshot; its four fields are all ints.
             */
            public static class CommodityEntity implements Serializable{
                /**
                 * A second commodity id, separate from ListEntity's; nothing here keeps the two
                 * equal.
                 */
                private int commodityId;
                private int ref;
                private int tradeType;
                /**
                 * An int, whereas ListEntity keeps minMove as a double.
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

                /**
                 * Returns 0 when unset.
                 */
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

        /**
         * Extra values for the entry: three doubles and one String, each with a matching setter
         * and getter.
         */
        public static class ExtEntity implements Serializable{
            private double gg;
            private double msbzj;
            private double mssxf;

            /**
             * Null until setTips is called.
             */
            private String tips;

            /**
             * May return null, since no default text is assigned.
             */
            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            /**
             * Stores the double as given; no range check is done.
             */
            public void setGg(double gg) {
                this.gg = gg;
            }

            public void setMsbzj(double msbzj) {
                this.msbzj = msbzj;
            }

            public void setMssxf(double mssxf) {
                this.mssxf = mssxf;
            }

            /**
             * Returns 0.0 when unset, which cannot be told apart from a real zero.
             */
            public double getGg() {
                return gg;
            }

            public double getMsbzj() {
                return msbzj;
            }

            public double getMssxf() {
                return mssxf;
            }
        }
    }
}
