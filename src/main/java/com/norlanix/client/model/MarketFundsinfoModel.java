/*
 * Carries a list of ItemBean records that hold account and funds values as text, plus two boolean
 * flags. Access is through plain getters and setters with no conversion.
 */
package com.norlanix.client.model;

import java.util.List;

public class MarketFundsinfoModel extends AbstractBaseModel {

    /**
     * Null until setItem is called. getItem returns the stored list itself.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * Every value except the two flags is a String, so callers must parse before doing arithmetic.
     * For example, "100.50" has to go through new BigDecimal or Double.parseDouble, and a null or
     * empty value makes either of them throw.
     */
    public static class ItemBean {

        private String accountProperty;
        /**
         * bankAccount, bankId and firmId are Strings, so they compare as text, not numbers: "007"
         * and "7" are different.
         */
        private String bankAccount;
        private String bankId;
        private String bankName;
        private String currentAmount;
        /**
         * The accessor names keep the spelling earlyPeroid (getEarlyPeroid, setEarlyPeroid), so
         * any lookup by name must use it as written.
         */
        private String earlyPeroid;
        private String firmId;
        private String firmName;
        private String ioFunds;
        private String usableFunds;
        private String foundInFloat;
        /**
         * Both flags start false, so a record whose flags were never set reads false for both.
         */
        private boolean support_out;
        private boolean support_in;

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getIoFunds() {
            return ioFunds;
        }

        public void setIoFunds(String ioFunds) {
            this.ioFunds = ioFunds;
        }

        public String getUsableFunds() {
            return usableFunds;
        }

        public void setUsableFunds(String usableFunds) {
            this.usableFunds = usableFunds;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCurrentAmount() {
            return currentAmount;
        }

        public void setCurrentAmount(String currentAmount) {
            this.currentAmount = currentAmount;
        }

        public String getEarlyPeroid() {
            return earlyPeroid;
        }

        public void setEarlyPeroid(String earlyPeroid) {
            this.earlyPeroid = earlyPeroid;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getFirmId() {
            return firmId;
        }

        public void setFirmId(String firmId) {
            this.firmId = firmId;
        }

        /**
         * These boolean accessors use the is prefix and keep the underscore, giving isSupport_out
         * and setSupport_out.
         */
        public boolean isSupport_out() {
            return support_out;
        }

        public void setSupport_out(boolean support_out) {
            this.support_out = support_out;
        }

        public String getFirmName() {
            return firmName;
        }

        public void setFirmName(String firmName) {
            this.firmName = firmName;
        }

        public String getAccountProperty() {
            return accountProperty;
        }

        public void setAccountProperty(String accountProperty) {
            this.accountProperty = accountProperty;
        }

        public String getFoundInFloat() {
            return foundInFloat;
        }

        public void setFoundInFloat(String foundInFloat) {
            this.foundInFloat = foundInFloat;
        }

        public boolean isSupport_in() {
            return support_in;
        }

        public void setSupport_in(boolean support_in) {
            this.support_in = support_in;
        }
    }
}
