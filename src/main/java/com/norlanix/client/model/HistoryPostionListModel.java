/*
 * Carries position data as a two-level list in which each entry pairs an ExtEntity with a
 * ListEntity. ListEntity keeps many values as strings, while ExtEntity keeps doubles and ints plus
 * a select flag. Nothing here copies or computes between the two, so whoever fills ExtEntity must
 * convert and derive every value itself. All classes are plain holders whose getters return
 * exactly what the setters stored.
 */
package com.norlanix.client.model;

import java.util.List;

public class HistoryPostionListModel extends AbstractBaseModel {

    /**
     * The outer list groups rows, and each inner list holds the ItemEntity rows of one group.
     * Either level can be null or empty, so code reading item.get(i).get(j) must check both levels
     * first.
     */
    private List<List<ItemEntity>> item;

    public void setItem(List<List<ItemEntity>> item) {
        this.item = item;
    }

    public List<List<ItemEntity>> getItem() {
        return item;
    }

    /**
     * Both halves start as null and are set independently, so a row can have list without ext, or
     * the reverse.
     */
    public static class ItemEntity {
        private ExtEntity ext;
        private ListEntity list;

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        public void setList(ListEntity list) {
            this.list = list;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public ListEntity getList() {
            return list;
        }

        /**
         * Mutable per-row state. Every field has a getter and a setter, and select starts false.
         */
        public static class ExtEntity {
            private boolean select = false;
            private String name;//商品名称
            /**
             * ty is an int here, while ListEntity.TY is a String, so matching the two needs a
             * conversion.
             */
            private int ty;//状态
            /**
             * The explicit = 0 initialisers give the same value Java would assign anyway. They
             * make the starting state plain but do not mark a value as unset, so 0 can mean
             * either.
             */
            private double buyPrice = 0;//买价
            private double sellPrice = 0;//卖价
            private double ccj = 0;//持仓价
            private double bbj = 0;//保本价
            private double minMove = 0;//最小移动单位

            /**
             * These accessors come before several of the fields they use, such as stop_P_P. Java
             * resolves names across the whole class, so the order is only layout.
             */
            public double getMinMove() {
                return minMove;
            }

            public void setMinMove(double minMove) {
                this.minMove = minMove;
            }

            public double getStop_P_P() {
                return stop_P_P;
            }

            public void setStop_P_P(double stop_P_P) {
                this.stop_P_P = stop_P_P;
            }

            public double getStop_L_P() {
                return stop_L_P;
            }

            public void setStop_L_P(double stop_L_P) {
                this.stop_L_P = stop_L_P;
            }

            public double getFdykb() {
                return fdykb;
            }

            public void setFdykb(double fdykb) {
                this.fdykb = fdykb;
            }

            public double getFdyk() {
                return fdyk;
            }

            public void setFdyk(double fdyk) {
                this.fdyk = fdyk;
            }

            /**
             * These are doubles, while ListEntity.STOP_PROFIT and STOP_LOSS are Strings, so
             * copying between them means parsing. A null or non-numeric string makes
             * Double.parseDouble throw before anything reaches these fields.
             */
            private double stop_P_P = 0;//止盈价
            private double stop_L_P = 0;//止损价
            private double hqj = 0;
            private double newPrice = 0;//最新价
            private double jcj = 0;//结材价
            private double yk = 0;//盈亏
            private double ykb = 0;//盈亏比
            private double fdyk = 0;//浮动盈亏
            private double fdykb = 0;//浮动盈亏比例
            /**
             * ccs is an int, whereas the ListEntity fields O_QTY, C_QTY and F_QTY are Strings.
             */
            private int ccs = 0;//持仓数
            private double fPrice = 0;
            private double fPercent = 0; //产品分成比例
            /**
             * ct_s and name are the only String fields in this class and stay null until set.
             */
            private String ct_s; //类型卖出，买入
            private double mssxf = 0;
            public double getBuyPrice() {
                return buyPrice;
            }

            public void setBuyPrice(double buyPrice) {
                this.buyPrice = buyPrice;
            }

            public double getHqj() {
                return hqj;
            }

            public void setHqj(double hqj) {
                this.hqj = hqj;
            }

            public int getTy() {
                return ty;
            }

            public void setTy(int ty) {
                this.ty = ty;
            }

            /**
             * The accessor names use a capital F (getFPercent, getFPrice) although the fields
             * start with a lowercase f. Code that maps values by accessor name therefore sees
             * FPercent and FPrice rather than fPercent and fPrice.
             */
            public double getFPercent() {
                return fPercent;
            }

            public void setFPercent(double fPercent) {
                this.fPercent = fPercent;
            }

            public double getFPrice() {
                return fPrice;
            }

            public void setFPrice(double fPrice) {
                this.fPrice = fPrice;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public String getCt_s() {
                return ct_s;
            }

            public void setCt_s(String ct_s) {
                this.ct_s = ct_s;
            }

            public double getCcj() {
                return ccj;
            }

            public void setCcj(double ccj) {
                this.ccj = ccj;
            }

            public double getBbj() {
                return bbj;
            }

            public void setBbj(double bbj) {
                this.bbj = bbj;
            }

            public double getNewPrice() {
                return newPrice;
            }

            public void setNewPrice(double newPrice) {
                this.newPrice = newPrice;
            }

            public double getJcj() {
                return jcj;
            }

            public void setJcj(double jcj) {
                this.jcj = jcj;
            }

            public double getYkb() {
                return ykb;
            }

            public void setYkb(double ykb) {
                this.ykb = ykb;
            }

            public int getCcs() {
                return ccs;
            }

            public void setCcs(int ccs) {
                this.ccs = ccs;
            }

            public double getYk() {
                return yk;
            }

            public void setYk(double yk) {
                this.yk = yk;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getMssxf() {
                return mssxf;
            }

            public void setMssxf(double mssxf) {
                this.mssxf = mssxf;
            }

            /**
             * select changes only through setSelect; nothing in this class flips it.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * PR, MAR_RATE, MAR and H_P are doubles, OR_T is a long and H_ID is an int. Every other
         * field is a String that stays null until set.
         */
        public static class ListEntity {
            private String T_N;
            private double MAR_RATE;
            private double PR;
            private String O_QTY;
            private String TY;
            private String C_QTY;
            private long OR_T;
            /**
             * CO_I and CO_ID are separate fields with separate accessors, so setting one leaves
             * the other unchanged.
             */
            private String CO_I;
            private String F_QTY;
            private String FL_P;
            private double MAR;
            private double H_P;
            private String STOP_LOSS;//止损价
            private String CO_ID;
            /**
             * COMM is a String here but a double in GetTodayTradeListModel.ItemEntity, so one
             * can't be assigned to the other without conversion.
             */
            private String COMM;
            private String OTHER_ID;
            private String STOP_PROFIT;//止盈价
            /**
             * H_ID is an int, so an unset row reads 0.
             */
            private int H_ID;

            public void setSTOP_LOSS(String STOP_LOSS) {
                this.STOP_LOSS = STOP_LOSS;
            }

            public void setT_N(String T_N) {
                this.T_N = T_N;
            }

            public void setPR(double PR) {
                this.PR = PR;
            }

            public void setO_QTY(String O_QTY) {
                this.O_QTY = O_QTY;
            }

            public void setTY(String TY) {
                this.TY = TY;
            }

            public void setC_QTY(String C_QTY) {
                this.C_QTY = C_QTY;
            }

            public void setCO_I(String CO_I) {
                this.CO_I = CO_I;
            }

            public void setH_ID(int H_ID) {
                this.H_ID = H_ID;
            }

            public void setOTHER_ID(String OTHER_ID) {
                this.OTHER_ID = OTHER_ID;
            }

            public void setCOMM(String COMM) {
                this.COMM = COMM;
            }

            public void setSTOP_PROFIT(String STOP_PROFIT) {
                this.STOP_PROFIT = STOP_PROFIT;
            }

            public void setFL_P(String FL_P) {
                this.FL_P = FL_P;
            }

            public void setH_P(double H_P) {
                this.H_P = H_P;
            }

            public void setF_QTY(String F_QTY) {
                this.F_QTY = F_QTY;
            }

            public void setCO_ID(String CO_ID) {
                this.CO_ID = CO_ID;
            }

            public void setMAR_RATE(double MAR_RATE) {
                this.MAR_RATE = MAR_RATE;
            }

            /**
             * OR_T is a long, as in GetTodayTradeListModel.ItemEntity, so values carry over
             * between the two without narrowing.
             */
            public void setOR_T(long OR_T) {
                this.OR_T = OR_T;

            }


            public void setMAR(double MAR) {
                this.MAR = MAR;
            }

            public String getSTOP_LOSS() {
                return STOP_LOSS;
            }

            public String getT_N() {
                return T_N;
            }

            public double getPR() {
                return PR;
            }

            public String getO_QTY() {
                return O_QTY;
            }

            public String getTY() {
                return TY;
            }

            public String getC_QTY() {
                return C_QTY;
            }

            public String getCO_I() {
                return CO_I;
            }

            public int getH_ID() {
                return H_ID;
            }

            public String getOTHER_ID() {
                return OTHER_ID;
            }

            public String getCOMM() {
                return COMM;
            }

            public String getSTOP_PROFIT() {
                return STOP_PROFIT;
            }

            public String getFL_P() {
                return FL_P;
            }

            public double getH_P() {
                return H_P;
            }

            public String getF_QTY() {
                return F_QTY;
            }

            public String getCO_ID() {
                return CO_ID;
            }

            public double getMAR_RATE() {
                return MAR_RATE;
            }

            public long getOR_T() {
                return OR_T;
            }


            public double getMAR() {
                return MAR;
            }
        }
    }
}
