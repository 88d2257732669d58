/*
 * Serializable data model: a list of items, each holding names, a code, time strings, int flags
 * and one nested account record. The three levels nest as static classes, each with plain getters
 * and setters and its own equals. Equality flows downward: the model compares its item lists, the
 * lists compare items element by element through ItemEntity.equals, and each item compares its
 * account through AccountEntity.equals. Only some fields take part at each level, so objects that
 * differ in the skipped fields still compare equal.
 */
package com.norlanix.client.adapter;

import com.norlanix.client.model.AbstractBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Extends AbstractBaseModel and adds a single list of items; Serializable lets the model be
 * written out together with its nested classes, which implement it as well.
 */
public class AccountNewsModel extends AbstractBaseModel implements Serializable {

    /**
     * May be null; equals treats two null lists as equal and a null list as unequal to any
     * non-null one.
     */
    private List<ItemEntity> item;

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public List<ItemEntity> getItem() {
        return item;
    }


    /**
     * Compares only the item field. The getClass test means a subclass instance never equals a
     * plain AccountNewsModel, even with the same items.
     */
    @Override
    public boolean equals(Object o) {
        // result starts true and each failing check only sets it false; there is no early return,
        // so every branch falls through to the single return.
        boolean result = true;
        if (this == o)
            result = true;
        else if (o == null)
            result = false;
        else if (getClass() != o.getClass())
            result = false;
        else {
            AccountNewsModel other = (AccountNewsModel) o;
            // Delegates to List.equals, which needs the same size and pairwise-equal items in the
            // same order.
            if (item == null) {
                if (other.item != null)
                    result = false;
            } else if (!item.equals(other.item))
                result = false;
        }

        return result;
    }

    /**
     * One list entry. Its equals compares account, environmentCode, forShort and name only;
     * isOpen, isTradeTime, closeTime and openTime are ignored. Example: two items that differ only
     * in openTime compare equal.
     */
    public static class ItemEntity implements Serializable {
        /**
         * isOpen and isTradeTime are kept as raw ints exactly as set, with no conversion to
         * boolean.
         */
        private int isOpen;
        private int isTradeTime;
        private String closeTime;
        private String environmentCode;
        private String forShort;
        private String name;

        /**
         * openTime and closeTime are plain strings stored unparsed.
         */
        private String openTime;

        /**
         * Nested record, may be null; compared through AccountEntity.equals.
         */
        private AccountEntity account;

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setIsTradeTime(int isTradeTime) {
            this.isTradeTime = isTradeTime;
        }

        public int getIsTradeTime() {
            return isTradeTime;
        }

        public void setEnvironmentCode(String environmentCode) {
            this.environmentCode = environmentCode;
        }

        public void setForShort(String forShort) {
            this.forShort = forShort;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAccount(AccountEntity account) {
            this.account = account;
        }

        public String getEnvironmentCode() {
            return environmentCode;
        }

        public String getForShort() {
            return forShort;
        }

        public String getName() {
            return name;
        }

        public AccountEntity getAccount() {
            return account;
        }

        /**
         * Each of the four compared fields is checked null-safely: null equals null, null never
         * equals a value, otherwise String or AccountEntity equals decides.
         */
        @Override
        public boolean equals(Object o) {
            boolean result = true;
            if (this == o)
                result = true;
            else if (o == null)
                result = false;
            else if (getClass() != o.getClass())
                result = false;
            else {
                ItemEntity other = (ItemEntity) o;
                // Every field check runs even after an earlier one has failed; the result is still
                // false as soon as any check fails.
                if (account == null) {
                    if (other.account != null)
                        result = false;
                } else if (!account.equals(other.account))
                    result = false;
                if (environmentCode == null) {
                    if (other.environmentCode != null)
                        result = false;
                } else if (!environmentCode.equals(other.environmentCode))
                    result = false;
                if (forShort == null) {
                    if (other.forShort != null)
                        result = false;
                } else if (!forShort.equals(other.forShort))
                    result = false;
                if (name == null) {
                    if (other.name != null)
                        result = false;
                } else if (!name.equals(other.name))
                    result = false;
            }

            return result;
        }

        /**
         * Account record attached to an item. Its equals compares every field it declares,
         * including all strings and the int flags.
         */
        public static class AccountEntity implements Serializable {
            private int id;
            private int userId;
            private String customerNo;
            private String customerName;
            private String paperType;
            private String paperCode;
            private String cellphone;
            private String bankAccount;
            private String bankName;
            private String province;
            private String city;
            private String bankProvince;
            private String signType;
            /**
             * isHLBSigned and isActived are raw ints, compared by value in equals.
             */
            private int isHLBSigned;
            private int isActived;
            private String openDate;

            public void setId(int id) {
                this.id = id;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setCustomerNo(String customerNo) {
                this.customerNo = customerNo;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setPaperType(String paperType) {
                this.paperType = paperType;
            }

            public void setPaperCode(String paperCode) {
                this.paperCode = paperCode;
            }

            public void setCellphone(String cellphone) {
                this.cellphone = cellphone;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setBankProvince(String bankProvince) {
                this.bankProvince = bankProvince;
            }

            public void setSignType(String signType) {
                this.signType = signType;
            }

            public void setIsHLBSigned(int isHLBSigned) {
                this.isHLBSigned = isHLBSigned;
            }

            public void setIsActived(int isActived) {
                this.isActived = isActived;
            }

            public void setOpenDate(String openDate) {
                this.openDate = openDate;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getCustomerNo() {
                return customerNo;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getPaperType() {
                return paperType;
            }

            public String getPaperCode() {
                return paperCode;
            }

            public String getCellphone() {
                return cellphone;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public String getBankName() {
                return bankName;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getBankProvince() {
                return bankProvince;
            }

            public String getSignType() {
                return signType;
            }

            public int getIsHLBSigned() {
                return isHLBSigned;
            }

            public int getIsActived() {
                return isActived;
            }

            public String getOpenDate() {
                return openDate;
            }

            /**
             * Checks id and userId first and stops there on a mismatch; only when both match are
             * the string fields compared.
             */
            @Override
            public boolean equals(Object o) {
                boolean result = true;
                if (this == o)
                    result = true;
                else if (o == null)
                    result = false;
                else if (getClass() != o.getClass())
                    result = false;
                else {
                    AccountEntity other = (AccountEntity) o;
                    if (id != other.id)
                        result = false;
                    else if (userId != other.userId)
                        result = false;
                    else {
                        // Each string field follows the same null-safe rule: both null counts as
                        // equal, one null counts as unequal.
                        if (customerNo == null) {
                            if ((other.customerNo != null))
                                result = false;
                        } else if (!customerNo.equals(other.customerNo))
                            result = false;
                        if (customerName == null) {
                            if ((other.customerName != null))
                                result = false;
                        } else if (!customerName.equals(other.customerName))
                            result = false;
                        if (paperType == null) {
                            if ((other.paperType != null))
                                result = false;
                        } else if (!paperType.equals(other.paperType))
                            result = false;
                        if (paperCode == null) {
                            if ((other.paperCode != null))
                                result = false;
                        } else if (!paperCode.equals(other.paperCode))
                            result = false;
                        if (cellphone == null) {
                            if ((other.cellphone != null))
                                result = false;
                        } else if (!cellphone.equals(other.cellphone))
                            result = false;
                        if (bankAccount == null) {
                            if ((other.bankAccount != null))
                                result = false;
                        } else if (!bankAccount.equals(other.bankAccount))
                            result = false;
                        if (bankName == null) {
                            if ((other.bankName != null))
                                result = false;
                        } else if (!bankName.equals(other.bankName))
                            result = false;
                        if (province == null) {
                            if ((other.province != null))
                                result = false;
                        } else if (!province.equals(other.province))
                            result = false;
                        if (city == null) {
                            if ((other.city != null))
                                result = false;
                        } else if (!city.equals(other.city))
                            result = false;
                        if (bankProvince == null) {
                            if ((other.bankProvince != null))
                                result = false;
                        } else if (!bankProvince.equals(other.bankProvince))
                            result = false;
                        if (signType == null) {
                            if ((other.signType != null))
                                result = false;
                        } else if (!signType.equals(other.signType))
                            result = false;
                        // The last three checks form one else-if chain, so openDate is compared
                        // only when both int flags match; a flag mismatch already makes the result
                        // false.
                        if (isHLBSigned != other.isHLBSigned)
                            result = false;
                        else if (isActived != other.isActived)
                            result = false;
                        else if (openDate == null) {
                            if ((other.openDate != null))
                                result = false;
                        } else if (!openDate.equals(other.openDate))
                            result = false;
                    }
                }

                return result;
            }
        }
    }

}
