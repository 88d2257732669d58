/*
 * Holds one page of an agent's customer trades inside a single ItemBean. The bean has an income
 * block with the amount not yet withdrawn, and a list of trade rows. Each row has its number,
 * time, customer, level, commission, product and amount. The income block and the list are set
 * independently, so either can be null while the other is present.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Agent's customer trades and income (getCusTradeList.do), 20 a page.
 */
public class GetCusTradeListModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private AgentIncomeBean agentIncome;
        private List<CusTradeListBean> cusTradeList;

        public AgentIncomeBean getAgentIncome() {
            return agentIncome;
        }

        public void setAgentIncome(AgentIncomeBean agentIncome) {
            this.agentIncome = agentIncome;
        }

        public List<CusTradeListBean> getCusTradeList() {
            return cusTradeList;
        }

        public void setCusTradeList(List<CusTradeListBean> cusTradeList) {
            this.cusTradeList = cusTradeList;
        }

        public static class AgentIncomeBean {
            /**
             * notWithdraw reads 0.0 when the reply omits it, which cannot be told apart from a
             * real zero balance.
             */
            private double notWithdraw;

            public double getNotWithdraw() {
                return notWithdraw;
            }

            public void setNotWithdraw(double notWithdraw) {
                this.notWithdraw = notWithdraw;
            }
        }

        public static class CusTradeListBean {
            private String tradeNo;
            /**
             * ti is a long time value kept under this short name, read through getTi and written
             * through setTi. It reads 0 when absent.
             */
            private long ti;
            private String customerName;
            /**
             * level is an int that reads 0 when absent; this class gives no meaning to its values.
             */
            private int level;
            /**
             * comm and amount are separate doubles, and nothing here derives one from the other. A
             * row with amount 100.0 and comm 2.5 holds both exactly as received.
             */
            private double comm;
            private String productName;
            private double amount;

            public String getTradeNo() {
                return tradeNo;
            }

            public void setTradeNo(String tradeNo) {
                this.tradeNo = tradeNo;
            }

            public long getTi() {
                return ti;
            }

            public void setTi(long ti) {
                this.ti = ti;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public double getComm() {
                return comm;
            }

            public void setComm(double comm) {
                this.comm = comm;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
