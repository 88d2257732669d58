/*
 * Holds one nested, mutable data record. FirmInfoModel keeps a single ItemEntity, which in turn
 * keeps one ExtEntity and one ListEntity, each filled through setters and read through getters
 * with no computation. Any level of that chain may be null until its setter runs, so a read such
 * as getItem().getList().getUsableFunds() needs a null check at each step. Values are mostly
 * primitive doubles that read 0.0 when unset, while several others are held as String and must be
 * parsed by the caller.
 */
package com.norlanix.client.model;

/**
 * Carries only the single ItemEntity on top of AbstractBaseModel; a new instance has item null.
 */
public class FirmInfoModel extends AbstractBaseModel {


    private ItemEntity item;

    /**
     * Stores the reference directly with no copy, so edits made later to that ItemEntity are seen
     * through getItem.
     */
    public void setItem(ItemEntity item) {
        this.item = item;
    }

    /**
     * Returns the stored ItemEntity or null; modifying the returned object modifies this model.
     */
    public ItemEntity getItem() {
        return item;
    }

    /**
     * Groups the two parts under one object; both start null, and neither setter checks its
     * argument.
     */
    public static class ItemEntity {
        private ExtEntity ext;
        /**
         * Holds one ListEntity object rather than a java.util.List, so it is read directly without
         * indexing.
         */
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
         * Mixes primitive doubles, which read 0.0 when unset, with String fields, which read null,
         * so callers must know each field's type before formatting or summing. It does not
         * override equals, so comparisons are by identity.
         */
        public static class ListEntity {
            private String firmid;
            private String firmName;
            private double todayBalance;
            private double lastMargin;
            /**
             * lastPL is text while todayPL below is a double, so combining the two needs lastPL
             * parsed first, and Double.parseDouble throws on null or non-numeric text.
             */
            private String lastPL;
            private double lastDelayFee;
            private double todayMargin;
            private double todayPL;
            private double usableFunds;
            private double oldFreeFunds;
            private double oldGuaranteeFunds;
            private double oldFeeFunds;
            private double otherFreeFunds;
            private double datFee;
            private double currentInterests;
            private double payment;
            /**
             * transferFund through settMargin are all String, so any arithmetic on them needs
             * parsing and a plan for null or empty values.
             */
            private String transferFund;
            private String orderingFund;
            private String fundsRisk;
            private String type;
            private String accountType;
            private String beginInterests;
            private String settMargin;

            public void setFirmid(String firmid) {
                this.firmid = firmid;
            }

            public void setFirmName(String firmName) {
                this.firmName = firmName;
            }

            public void setTodayBalance(double todayBalance) {
                this.todayBalance = todayBalance;
            }

            public void setLastMargin(double lastMargin) {
                this.lastMargin = lastMargin;
            }

            public void setLastPL(String lastPL) {
                this.lastPL = lastPL;
            }

            public void setLastDelayFee(double lastDelayFee) {
                this.lastDelayFee = lastDelayFee;
            }

            public void setTodayMargin(double todayMargin) {
                this.todayMargin = todayMargin;
            }

            public void setTodayPL(double todayPL) {
                this.todayPL = todayPL;
            }

            public void setUsableFunds(double usableFunds) {
                this.usableFunds = usableFunds;
            }

            public void setOldFreeFunds(double oldFreeFunds) {
                this.oldFreeFunds = oldFreeFunds;
            }

            public void setOldGuaranteeFunds(double oldGuaranteeFunds) {
                this.oldGuaranteeFunds = oldGuaranteeFunds;
            }

            public void setOldFeeFunds(double oldFeeFunds) {
                this.oldFeeFunds = oldFeeFunds;
            }

            public void setOtherFreeFunds(double otherFreeFunds) {
                this.otherFreeFunds = otherFreeFunds;
            }

            public void setDatFee(double datFee) {
                this.datFee = datFee;
            }

            public void setCurrentInterests(double currentInterests) {
                this.currentInterests = currentInterests;
            }

            /**
             * Accepts a boxed Double, but the field is a primitive double, so the argument is
             * unboxed on assignment. setPayment(null) therefore throws NullPointerException here
             * instead of storing null, and a caller with an optional value must check it first.
             */
            public void setPayment(Double payment) {
                this.payment = payment;
            }

            public void setTransferFund(String transferFund) {
                this.transferFund = transferFund;
            }

            public void setOrderingFund(String orderingFund) {
                this.orderingFund = orderingFund;
            }

            public void setFundsRisk(String fundsRisk) {
                this.fundsRisk = fundsRisk;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public void setBeginInterests(String beginInterests) {
                this.beginInterests = beginInterests;
            }

            public void setSettMargin(String settMargin) {
                this.settMargin = settMargin;
            }

            public String getFirmid() {
                return firmid;
            }

            public String getFirmName() {
                return firmName;
            }

            public double getTodayBalance() {
                return todayBalance;
            }

            public double getLastMargin() {
                return lastMargin;
            }

            public String getLastPL() {
                return lastPL;
            }

            public double getLastDelayFee() {
                return lastDelayFee;
            }

            public double getTodayMargin() {
                return todayMargin;
            }

            public double getTodayPL() {
                return todayPL;
            }

            public double getUsableFunds() {
                return usableFunds;
            }

            public double getOldFreeFunds() {
                return oldFreeFunds;
            }

            public double getOldGuaranteeFunds() {
                return oldGuaranteeFunds;
            }

            public double getOldFeeFunds() {
                return oldFeeFunds;
            }

            public double getOtherFreeFunds() {
                return otherFreeFunds;
            }

            public double getDatFee() {
                return datFee;
            }

            public double getCurrentInterests() {
                return currentInterests;
            }

            /**
             * Returns a primitive double, so an unset payment reads 0.0; this getter cannot show
             * whether setPayment was ever called.
             */
            public double getPayment() {
                return payment;
            }

            public String getTransferFund() {
                return transferFund;
            }

            public String getOrderingFund() {
                return orderingFund;
            }

            public String getFundsRisk() {
                return fundsRisk;
            }

            public String getType() {
                return type;
            }

            public String getAccountType() {
                return accountType;
            }

            public String getBeginInterests() {
                return beginInterests;
            }

            public String getSettMargin() {
                return settMargin;
            }
        }

        /**
         * Holds values as stored with no derivation: none of its getters computes one field from
         * another, so any totals must be worked out elsewhere. Its accessors come in a different
         * order from its fields, with cjss and cjje first, which does not affect behaviour.
         */
        public static class ExtEntity {
            private String drykhj;
            private double fx;
            private double djdj;
            private double ssyk;
            private double drsxf;
            private double djsxf;
            private double djzj;
            private double dqqy;
            private double kyzj;
            private double qcqy;
            private double yjdj;
            private String systemTime;
            /**
             * Primitive int, so an unset count reads 0, and no count above Integer.MAX_VALUE can
             * be stored.
             */
            private int cjss;  //成交数
            /**
             * A double, so amounts carry binary rounding; for example, 0.1 plus 0.2 gives
             * 0.30000000000000004, so format the value before display.
             */
            private double cjje;  //成交金额

            public int getCjss() {
                return cjss;
            }

            public void setCjss(int cjss) {
                this.cjss = cjss;
            }

            public double getCjje() {
                return cjje;
            }

            public void setCjje(double cjje) {
                this.cjje = cjje;
            }

            /**
             * Stores the text unchanged with no parsing or format check, so a malformed time is
             * only caught by whatever later reads it.
             */
            public void setSystemTime(String systemTime) {
                this.systemTime = systemTime;
            }

            public void setDrykhj(String drykhj) {
                this.drykhj = drykhj;
            }

            public void setFx(double fx) {
                this.fx = fx;
            }

            public void setDjdj(double djdj) {
                this.djdj = djdj;
            }

            public void setSsyk(double ssyk) {
                this.ssyk = ssyk;
            }

            public void setDrsxf(double drsxf) {
                this.drsxf = drsxf;
            }

            public void setDjsxf(double djsxf) {
                this.djsxf = djsxf;
            }

            public void setDjzj(double djzj) {
                this.djzj = djzj;
            }

            public void setDqqy(double dqqy) {
                this.dqqy = dqqy;
            }

            public void setKyzj(double kyzj) {
                this.kyzj = kyzj;
            }

            public void setQcqy(double qcqy) {
                this.qcqy = qcqy;
            }

            public void setYjdj(double yjdj) {
                this.yjdj = yjdj;
            }

            public String getDrykhj() {
                return drykhj;
            }

            public double getFx() {
                return fx;
            }

            public double getDjdj() {
                return djdj;
            }

            public double getSsyk() {
                return ssyk;
            }

            public double getDrsxf() {
                return drsxf;
            }

            public double getDjsxf() {
                return djsxf;
            }

            public double getDjzj() {
                return djzj;
            }

            public double getDqqy() {
                return dqqy;
            }

            public double getKyzj() {
                return kyzj;
            }

            public double getQcqy() {
                return qcqy;
            }

            public double getYjdj() {
                return yjdj;
            }

            /**
             * Returns the raw String, or null if never set; callers wanting a time value must
             * parse it themselves.
             */
            public String getSystemTime() {
                return systemTime;
            }
        }
    }
}
