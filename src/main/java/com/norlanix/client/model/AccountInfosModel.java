/*
 * Holds a response whose payload is a list of item records, each carrying times, int-coded fields,
 * one nested account record and a list of sign-info records. Every class here is a mutable holder
 * filled and read through plain setters and getters. Value equality runs top-down: the outer
 * equals compares the item list, List equality compares items pairwise in order, and each item
 * compares its account and its sign-info list in turn. All nested classes are static and implement
 * Serializable, so default Java serialization of an item can write its account and sign entries.
 */
package com.norlanix.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * The outer object adds a single list field to what AbstractBaseModel supplies.
 */
public class AccountInfosModel extends AbstractBaseModel implements Serializable {

    /**
     * Null until setItem is called; setItem stores the reference it receives, so later changes the
     * caller makes to that list show through getItem.
     */
    private List<ItemEntity> item;

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public List<ItemEntity> getItem() {
        return item;
    }


    /**
     * Compares only the item list and never calls super.equals, so any state inherited from
     * AbstractBaseModel plays no part. Because of the getClass test, a subclass instance never
     * equals an AccountInfosModel, even with an equal list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountInfosModel model = (AccountInfosModel) o;

        // Read the double negation as: when item is null, equal only if the other list is also
        // null; otherwise List.equals decides, which needs the same size and pairwise-equal
        // ItemEntity objects in the same order, so a null list and an empty list are not equal.
        return !(item == null ? model.item != null : !item.equals(model.item));

    }

    /**
     * Hashes the one field equals compares: a null list gives 0, while an empty list gives 1,
     * because List.hashCode starts from 1.
     */
    @Override
    public int hashCode() {
        return item == null ? 0 : item.hashCode();
    }

    /**
     * One item record. Being static, it holds no reference to an AccountInfosModel and can be
     * built on its own. Its is-prefixed fields are ints, not booleans, and nothing here limits
     * them to 0 and 1.
     */
    public static class ItemEntity implements Serializable {
        /**
         * Kept as a long, while closeTime and openTime are strings that this class never parses or
         * checks against it.
         */
        private long sysTime;        //系统时间
        private int isOpen;
        private String closeTime;
        private String environmentCode;
        /**
         * Stored apart from signInfo; nothing here keeps it equal to signInfo.size().
         */
        private int signInfoCount;
        private int isDefault;

        private String name;

        /**
         * May be null; equals and hashCode both treat a null account safely.
         */
        private AccountEntity account;
        /**
         * isTradeTime : 0
         * forShort : RBNZD
         */

        private String openTime;
        private int isTradeTime;
        private String forShort;
        /**
         * Compared with List.equals, so the same sign entries in a different order make two items
         * unequal.
         */
        private List<SignInfoEntity> signInfo;
        private int isSign;


        /**
         * This pair is named isSign and setSign rather than getIsSign and setIsSign like the other
         * int fields, and it returns an int; callers must use exactly these names.
         */
        public int isSign() {
            return isSign;
        }

        public void setSign(int isSign) {
            this.isSign = isSign;
        }

        public int getSignInfoCount() {
            return signInfoCount;
        }

        public void setSignInfoCount(int signInfoCount) {
            this.signInfoCount = signInfoCount;
        }


        public long getSysTime() {
            return sysTime;
        }

        public void setSysTime(long sysTime) {
            this.sysTime = sysTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getEnvironmentCode() {
            return environmentCode;
        }

        public void setEnvironmentCode(String environmentCode) {
            this.environmentCode = environmentCode;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }

        public AccountEntity getAccount() {
            return account;
        }

        public void setAccount(AccountEntity account) {
            this.account = account;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public int getIsTradeTime() {
            return isTradeTime;
        }

        public void setIsTradeTime(int isTradeTime) {
            this.isTradeTime = isTradeTime;
        }

        public String getForShort() {
            return forShort;
        }

        public void setForShort(String forShort) {
            this.forShort = forShort;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public List<SignInfoEntity> getSignInfo() {
            return signInfo;
        }

        public void setSignInfo(List<SignInfoEntity> signInfo) {
            this.signInfo = signInfo;
        }


        /**
         * Checks the primitive fields first, then each reference field with the null-safe pattern:
         * both null is a match, one null is a mismatch, otherwise that field's own equals decides.
         * All twelve fields take part, isSign included; the order only changes how soon a mismatch
         * returns.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ItemEntity that = (ItemEntity) o;

            if (signInfoCount != that.signInfoCount) return false;
            if (sysTime != that.sysTime) return false;
            if (isDefault != that.isDefault) return false;
            if (isTradeTime != that.isTradeTime) return false;
            if (isOpen != that.isOpen) return false;
            if (isSign != that.isSign) return false;
            if (closeTime != null ? !closeTime.equals(that.closeTime) : that.closeTime != null)
                return false;
            if (environmentCode != null ? !environmentCode.equals(that.environmentCode) : that.environmentCode != null)
                return false;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (account != null ? !account.equals(that.account) : that.account != null)
                return false;
            if (openTime != null ? !openTime.equals(that.openTime) : that.openTime != null)
                return false;
            if (forShort != null ? !forShort.equals(that.forShort) : that.forShort != null)
                return false;
            // Negated so that true is returned only when the sign-info lists match under the same
            // null rule as the fields above.
            return !(signInfo != null ? !signInfo.equals(that.signInfo) : that.signInfo != null);
        }

        /**
         * Folds fields with the usual multiply-by-31 step, starting from signInfoCount; int
         * overflow wraps silently, which does not matter for a hash. isSign is left out, which
         * still keeps the contract, because equal items agree on every field that is hashed.
         * Dropping a hashed field from equals would break that.
         */
        @Override
        public int hashCode() {
            int result = signInfoCount;
            // Folds the 64-bit value into 32 bits by XOR-ing its high half into its low half, as
            // Long.hashCode does: sysTime = 4294967297 (2^32 + 1) gives 0x100000001 ^ 0x1 =
            // 0x100000000, which casts to int 0.
            result = 31 * result + (int) (sysTime ^ (sysTime >>> 32));
            result = 31 * result + (closeTime == null ? 0 : closeTime.hashCode());
            result = 31 * result + (environmentCode == null ? 0 : environmentCode.hashCode());
            result = 31 * result + isDefault;
            result = 31 * result + (name == null ? 0 : name.hashCode());
            result = 31 * result + (account == null ? 0 : account.hashCode());
            result = 31 * result + (openTime == null ? 0 : openTime.hashCode());
            result = 31 * result + isTradeTime;
            result = 31 * result + (forShort == null ? 0 : forShort.hashCode());
            result = 31 * result + isOpen;
            // A null list adds 0 and an empty list adds 1, so null and empty also hash differently
            // here.
            result = 31 * result + (signInfo == null ? 0 : signInfo.hashCode());
            return result;
        }

        /**
         * One sign entry of an item. Its equals and hashCode allow null only in accountNo and
         * quickPayDate; every other string field is dereferenced directly, so a null there on the
         * receiving object throws NullPointerException. Those fields must therefore be set before
         * an entry is compared, hashed or put in a hash-based collection, and ItemEntity.equals
         * reaches this method through List.equals.
         */
        public static class SignInfoEntity implements Serializable {
            private long signDate;
            private String bankId;
            private String bankName;
            private String bankBranch;
            private String bankBranchNum;
            private String accountNo;
            private String accountName;
            private String papersType;
            private String papersNum;
            private String provinceName;
            private String cityName;
            private int isQuickPay;
            /**
             * Typed Object, so equality and hashing of this field follow whatever runtime object
             * the setter received.
             */
            private Object quickPayDate;
            private String remoteIp;
            private String phone;
            private String bankCode;

            public void setSignDate(long signDate) {
                this.signDate = signDate;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBankBranch(String bankBranch) {
                this.bankBranch = bankBranch;
            }

            public void setBankBranchNum(String bankBranchNum) {
                this.bankBranchNum = bankBranchNum;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public void setPapersType(String papersType) {
                this.papersType = papersType;
            }

            public void setPapersNum(String papersNum) {
                this.papersNum = papersNum;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setIsQuickPay(int isQuickPay) {
                this.isQuickPay = isQuickPay;
            }

            public void setQuickPayDate(Object quickPayDate) {
                this.quickPayDate = quickPayDate;
            }

            public void setRemoteIp(String remoteIp) {
                this.remoteIp = remoteIp;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public long getSignDate() {
                return signDate;
            }

            public String getBankId() {
                return bankId;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankBranch() {
                return bankBranch;
            }

            public String getBankBranchNum() {
                return bankBranchNum;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public String getAccountName() {
                return accountName;
            }

            public String getPapersType() {
                return papersType;
            }

            public String getPapersNum() {
                return papersNum;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public int getIsQuickPay() {
                return isQuickPay;
            }

            public Object getQuickPayDate() {
                return quickPayDate;
            }

            public String getRemoteIp() {
                return remoteIp;
            }

            public String getPhone() {
                return phone;
            }

            public String getBankCode() {
                return bankCode;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                SignInfoEntity that = (SignInfoEntity) o;

                // Primitives are compared first. A null field on the other object only makes
                // String.equals return false; just this object's fields must be non-null.
                if (signDate != that.signDate) return false;
                if (isQuickPay != that.isQuickPay) return false;
                if (!bankId.equals(that.bankId)) return false;
                if (!bankName.equals(that.bankName)) return false;
                if (!bankBranch.equals(that.bankBranch)) return false;
                if (!bankBranchNum.equals(that.bankBranchNum)) return false;
                // Only accountNo, among the strings, uses the null-safe form, so it may be null on
                // both sides.
                if (accountNo != null ? !accountNo.equals(that.accountNo) : that.accountNo != null)
                    return false;
                if (!accountName.equals(that.accountName)) return false;
                if (!papersType.equals(that.papersType)) return false;
                if (!papersNum.equals(that.papersNum)) return false;
                if (!provinceName.equals(that.provinceName)) return false;
                if (!cityName.equals(that.cityName)) return false;
                if (quickPayDate != null ? !quickPayDate.equals(that.quickPayDate) : that.quickPayDate != null)
                    return false;
                if (!remoteIp.equals(that.remoteIp)) return false;
                if (!phone.equals(that.phone)) return false;
                // Reaching this line means every earlier field matched, so bankCode alone decides
                // the result.
                return bankCode.equals(that.bankCode);

            }

            /**
             * Hashes the same sixteen fields equals compares, strings first and then signDate,
             * isQuickPay and quickPayDate in the middle; the order changes the value but not the
             * contract.
             */
            @Override
            public int hashCode() {
                // Starting from bankId means a null bankId throws here before any other field is
                // read.
                int result = bankId.hashCode();
                result = 31 * result + bankName.hashCode();
                result = 31 * result + bankBranch.hashCode();
                result = 31 * result + bankBranchNum.hashCode();
                result = 31 * result + (accountNo != null ? accountNo.hashCode() : 0);
                result = 31 * result + accountName.hashCode();
                result = 31 * result + papersType.hashCode();
                result = 31 * result + papersNum.hashCode();
                result = 31 * result + provinceName.hashCode();
                result = 31 * result + cityName.hashCode();
                // The same high-half XOR fold that ItemEntity uses for sysTime.
                result = 31 * result + (int) (signDate ^ (signDate >>> 32));
                result = 31 * result + isQuickPay;
                result = 31 * result + (quickPayDate != null ? quickPayDate.hashCode() : 0);
                result = 31 * result + remoteIp.hashCode();
                result = 31 * result + phone.hashCode();
                result = 31 * result + bankCode.hashCode();
                return result;
            }
        }

        /**
         * Account record nested in an item. Unlike SignInfoEntity, every reference field is
         * compared and hashed null-safely, so a partly filled instance can still be compared and
         * hashed.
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
            private int isHLBSigned;
            private int isActived;
            private String openDate;
            /**
             * The only boolean field in this file; its accessors isQuickPay and setQuickPay come
             * after the other getters.
             */
            private boolean quickPay;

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

            public boolean isQuickPay() {
                return quickPay;
            }

            public void setQuickPay(boolean quickPay) {
                this.quickPay = quickPay;
            }

            /**
             * Compares all seventeen fields, so two records match only when every field agrees.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                AccountEntity entity = (AccountEntity) o;

                if (id != entity.id) return false;
                if (userId != entity.userId) return false;
                // The null-safe test, written null-first: if this side is null, it is a mismatch
                // only when the other side is non-null; otherwise String.equals decides.
                if (customerNo == null ? entity.customerNo != null : !customerNo.equals(entity.customerNo))
                    return false;
                if (customerName == null ? entity.customerName != null : !customerName.equals(entity.customerName))
                    return false;
                if (paperType == null ? entity.paperType != null : !paperType.equals(entity.paperType))
                    return false;
                if (paperCode == null ? entity.paperCode != null : !paperCode.equals(entity.paperCode))
                    return false;
                if (cellphone == null ? entity.cellphone != null : !cellphone.equals(entity.cellphone))
                    return false;
                if (bankAccount == null ? entity.bankAccount != null : !bankAccount.equals(entity.bankAccount))
                    return false;
                if (bankName == null ? entity.bankName != null : !bankName.equals(entity.bankName))
                    return false;
                if (province == null ? entity.province != null : !province.equals(entity.province))
                    return false;
                if (city == null ? entity.city != null : !city.equals(entity.city)) return false;
                if (bankProvince == null ? entity.bankProvince != null : !bankProvince.equals(entity.bankProvince))
                    return false;
                if (signType == null ? entity.signType != null : !signType.equals(entity.signType))
                    return false;
                if (isHLBSigned != entity.isHLBSigned) return false;
                if (isActived != entity.isActived) return false;
                if (openDate == null ? entity.openDate != null : !openDate.equals(entity.openDate))
                    return false;
                // The final check compares the booleans directly and returns its result.
                return quickPay == entity.quickPay;

            }

            @Override
            public int hashCode() {
                // Example: id = 1, userId = 2 and every other field null, 0 or false gives 1, then
                // 31 * 1 + 2 = 33, and each of the fifteen later steps multiplies by 31 and adds
                // 0, wrapping on overflow.
                int result = id;
                result = 31 * result + userId;
                result = 31 * result + (customerNo == null ? 0 : customerNo.hashCode());
                result = 31 * result + (customerName == null ? 0 : customerName.hashCode());
                result = 31 * result + (paperType == null ? 0 : paperType.hashCode());
                result = 31 * result + (paperCode == null ? 0 : paperCode.hashCode());
                result = 31 * result + (cellphone == null ? 0 : cellphone.hashCode());
                result = 31 * result + (bankAccount == null ? 0 : bankAccount.hashCode());
                result = 31 * result + (bankName == null ? 0 : bankName.hashCode());
                result = 31 * result + (province == null ? 0 : province.hashCode());
                result = 31 * result + (city == null ? 0 : city.hashCode());
                result = 31 * result + (bankProvince == null ? 0 : bankProvince.hashCode());
                result = 31 * result + (signType == null ? 0 : signType.hashCode());
                result = 31 * result + isHLBSigned;
                result = 31 * result + isActived;
                result = 31 * result + (openDate == null ? 0 : openDate.hashCode());
                // Maps false to 0 and true to 1 instead of Boolean.hashCode's 1237 and 1231;
                // either keeps the contract, since equal records share the same boolean.
                result = 31 * result + (quickPay ? 1 : 0);
                return result;
            }
        }
    }
}
