/*
 * Holds a list of records as plain mutable beans, with no behaviour beyond storing and returning
 * values. CommodityListModel keeps a single List of ItemEntity, and each ItemEntity carries one
 * record's attributes, each behind a setter and getter named after the field with its first letter
 * upper-cased. Nothing is validated, parsed, copied or defaulted: values go in through setters and
 * come back unchanged through getters, and anything never set reads as null, 0 or 0.0 according to
 * its type. Most attributes are kept as String even where they may hold numbers, so callers that
 * compute with them must parse them first.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Adds only the item list to what AbstractBaseModel provides; a new instance has item null, so a
 * fresh model reports no list rather than an empty one.
 */
public class CommodityListModel extends AbstractBaseModel {


    /**
     * Null until setItem is called, and it may also be set to null or to an empty list, so readers
     * must treat null and empty as separate cases. Duplicates are kept as they are, since neither
     * the list nor ItemEntity filters them.
     */
    private List<ItemEntity> item;

    /**
     * Stores the caller's list reference directly, with no copy and no null check. Later additions
     * or removals made through that list are visible through getItem, and passing null clears the
     * field.
     */
    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    /**
     * Returns the same list object that was stored, or null if none was. Changes made to the
     * returned list change this model's contents, so copy it first when the original must stay
     * intact.
     */
    public List<ItemEntity> getItem() {
        return item;
    }

    /**
     * Static nested, so instances can be created without a CommodityListModel, using the implicit
     * no-argument constructor that leaves every field at its default. It does not override equals
     * or hashCode, so two entities with identical field values are unequal, and a List.contains or
     * indexOf lookup only finds the same instance.
     */
    public static class ItemEntity {
        /**
         * Primitive int, so an entity whose id was never set reads as 0 and cannot be told apart
         * from one whose id really is 0.
         */
        private int commodityId;
        /**
         * Like every String field here, it starts as null and its setter accepts null or empty
         * text, so display or comparison code should guard against both.
         */
        private String name;
        private String code;
        private String status;
        private String minMove;
        /**
         * Held as text even where the value may be numeric. Converting it with Double.parseDouble
         * throws NullPointerException when it is null and NumberFormatException when it is empty
         * or not a number, so parse defensively; the same applies to every other String field of
         * this class.
         */
        private String ct_S;
        /**
         * Together with sp_D and b_J_H, one of only three double fields, so it has no null state:
         * unset reads as 0.0, and NaN or infinity are stored unchecked if passed in.
         */
        private double sp_U;
        private double sp_D;
        private String ma_A;
        private String ma_V;
        private String ya_A;
        private String pr_C;
        private String fe_A;
        private String fee_V;
        private String fee_T;
        private String p_MIN_H;
        private String p_M_H;
        private String m_H;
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
        private String b_P_D_D;
        private String s_P_D_D;
        private String stop_L_P;
        private String stop_P_P;
        private String x_O_B_D_D;
        private String x_O_S_D_D;
        private String u_O_D_D_MIN;
        private String u_O_D_D_MAX;
        private String u_O_D_D_DF;
        private String order_NUM;
        /**
         * A double among String neighbours, so unlike them it reads 0.0 rather than null when
         * unset. Code that treats all fields as text must convert this one, for example with
         * String.valueOf.
         */
        private double b_J_H;
        private String con_U;
        private String sfe_A;
        private String tm_SET;
        private String brdid;
        private String b_T_M;
        private String trademode;
        private String min_HQ_MOVE;
        private String ma_A_C;
        private String ma_V_C;
        private String p_MIN_H_C;
        private String p_M_H_C;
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
        private String fs;

        /**
         * Every setter of this class is a bare assignment with no trimming, range check or null
         * check. Each call overwrites the previous value, so the last call wins.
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

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMinMove(String minMove) {
            this.minMove = minMove;
        }

        public void setCt_S(String ct_S) {
            this.ct_S = ct_S;
        }

        /**
         * Takes a primitive double, so a caller holding a null Double gets a NullPointerException
         * from unboxing at the call site before this method runs; setSp_D and setB_J_H behave the
         * same way.
         */
        public void setSp_U(double sp_U) {
            this.sp_U = sp_U;
        }

        public void setSp_D(double sp_D) {
            this.sp_D = sp_D;
        }

        public void setMa_A(String ma_A) {
            this.ma_A = ma_A;
        }

        public void setMa_V(String ma_V) {
            this.ma_V = ma_V;
        }

        public void setYa_A(String ya_A) {
            this.ya_A = ya_A;
        }

        public void setPr_C(String pr_C) {
            this.pr_C = pr_C;
        }

        public void setFe_A(String fe_A) {
            this.fe_A = fe_A;
        }

        public void setFee_V(String fee_V) {
            this.fee_V = fee_V;
        }

        public void setFee_T(String fee_T) {
            this.fee_T = fee_T;
        }

        public void setP_MIN_H(String p_MIN_H) {
            this.p_MIN_H = p_MIN_H;
        }

        public void setP_M_H(String p_M_H) {
            this.p_M_H = p_M_H;
        }

        public void setM_H(String m_H) {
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

        public void setB_P_D_D(String b_P_D_D) {
            this.b_P_D_D = b_P_D_D;
        }

        public void setS_P_D_D(String s_P_D_D) {
            this.s_P_D_D = s_P_D_D;
        }

        public void setStop_L_P(String stop_L_P) {
            this.stop_L_P = stop_L_P;
        }

        public void setStop_P_P(String stop_P_P) {
            this.stop_P_P = stop_P_P;
        }

        public void setX_O_B_D_D(String x_O_B_D_D) {
            this.x_O_B_D_D = x_O_B_D_D;
        }

        public void setX_O_S_D_D(String x_O_S_D_D) {
            this.x_O_S_D_D = x_O_S_D_D;
        }

        public void setU_O_D_D_MIN(String u_O_D_D_MIN) {
            this.u_O_D_D_MIN = u_O_D_D_MIN;
        }

        public void setU_O_D_D_MAX(String u_O_D_D_MAX) {
            this.u_O_D_D_MAX = u_O_D_D_MAX;
        }

        public void setU_O_D_D_DF(String u_O_D_D_DF) {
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

        /**
         * The accessor keeps the field's mixed case, so field min_HQ_MOVE pairs with
         * setMin_HQ_MOVE. Renaming a field without renaming its setter and getter breaks the
         * name-for-name match that every other field of the class keeps.
         */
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

        public void setP_M_H_C(String p_M_H_C) {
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
         * Every getter returns the stored value as is, with no defaulting or formatting;
         * getCommodityId gives 0 and the String getters give null for fields never set.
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

        public String getStatus() {
            return status;
        }

        public String getMinMove() {
            return minMove;
        }

        public String getCt_S() {
            return ct_S;
        }

        /**
         * Returns 0.0 when setSp_U was never called, which cannot be told apart from a stored
         * zero; getSp_D and getB_J_H follow the same rule.
         */
        public double getSp_U() {
            return sp_U;
        }

        public double getSp_D() {
            return sp_D;
        }

        public String getMa_A() {
            return ma_A;
        }

        public String getMa_V() {
            return ma_V;
        }

        public String getYa_A() {
            return ya_A;
        }

        public String getPr_C() {
            return pr_C;
        }

        public String getFe_A() {
            return fe_A;
        }

        public String getFee_V() {
            return fee_V;
        }

        public String getFee_T() {
            return fee_T;
        }

        public String getP_MIN_H() {
            return p_MIN_H;
        }

        public String getP_M_H() {
            return p_M_H;
        }

        public String getM_H() {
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

        public String getB_P_D_D() {
            return b_P_D_D;
        }

        public String getS_P_D_D() {
            return s_P_D_D;
        }

        public String getStop_L_P() {
            return stop_L_P;
        }

        public String getStop_P_P() {
            return stop_P_P;
        }

        public String getX_O_B_D_D() {
            return x_O_B_D_D;
        }

        public String getX_O_S_D_D() {
            return x_O_S_D_D;
        }

        public String getU_O_D_D_MIN() {
            return u_O_D_D_MIN;
        }

        public String getU_O_D_D_MAX() {
            return u_O_D_D_MAX;
        }

        public String getU_O_D_D_DF() {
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

        public String getP_M_H_C() {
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
    }
}
