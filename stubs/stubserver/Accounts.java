/*
 * Part of the stand-in for the app's trading back end: the trading accounts a user holds, one per
 * exchange (environmentCode), with the bank signings made on it and its balance. Accounts are
 * made by open() (the account-opening endpoints); getCtradeList.do shows them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Accounts {
    public static final class Account {
        public final int id;
        public final int userId;
        public final String environmentCode;
        public final String customerNo;
        public String customerName;
        public String paperType = "1";
        public String paperCode;
        public String cellphone;
        public String bankAccount = "";
        public String bankName = "";
        public String bankProvince = "";
        public String province = "";
        public String city = "";
        public String signType = "";
        public int isHLBSigned;
        public int isActived = 1;
        public String openDate;
        public boolean quickPay;
        public double balance;
        /** The fund password set by modifyPassword.do / updateMoneyPassword.do; null: the login password counts (UserEndpoints.checkFundPassword). */
        public String fundPassword;
        public final List<Sign> signs = new ArrayList<>();
        /** Money moved in and out (transferMoney.do, moneyQuickWithhold.do), oldest first. */
        public final List<Transfer> transfers = new ArrayList<>();

        Account(int id, int userId, String environmentCode) {
            this.id = id;
            this.userId = userId;
            this.environmentCode = environmentCode;
            this.customerNo = String.format("%s%08d", environmentCode.replaceAll("\\D", ""), id);
        }
    }

    /** One bank signing (AccountInfosModel.ItemEntity.SignInfoEntity). */
    public static final class Sign {
        public long signDate;
        public String bankId, bankCode, bankName, bankBranch = "", bankBranchNum = "";
        public String accountNo, accountName, papersType = "1", papersNum;
        public String provinceName, cityName, phone, remoteIp = "";
        public int isQuickPay;
        public Long quickPayDate;
    }

    /** One transfer of the history (getTransferHistoryListModel.ItemEntity): type "I" in or "O" out. */
    public static final class Transfer {
        public final String type;
        public final double amount;
        public final long date;
        public final String status;

        public Transfer(String type, double amount, long date, String status) {
            this.type = type;
            this.amount = amount;
            this.date = date;
            this.status = status;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private int nextId = 1;

    public synchronized Account get(int userId, String environmentCode) {
        return accounts.get(userId + "|" + environmentCode);
    }

    /** The account at this exchange opened with this ID-card number, or null. */
    public synchronized Account byPaper(String environmentCode, String paperCode) {
        for (Account a : accounts.values()) {
            if (a.environmentCode.equals(environmentCode) && paperCode.equalsIgnoreCase(a.paperCode)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account open(int userId, String environmentCode, String name, String paperCode,
                                     String cellphone, State state) throws ApiException {
        if (get(userId, environmentCode) != null) {
            throw ApiException.fail("您已开户");
        }
        Account a = new Account(nextId++, userId, environmentCode);
        a.customerName = name;
        a.paperCode = paperCode;
        a.cellphone = cellphone;
        a.openDate = state.localTime(state.now()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        accounts.put(userId + "|" + environmentCode, a);
        return a;
    }

    /** AccountInfosModel.ItemEntity.AccountEntity. */
    public static JsonObject json(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("userId", a.userId);
        o.addProperty("customerNo", a.customerNo);
        o.addProperty("customerName", a.customerName);
        o.addProperty("paperType", a.paperType);
        o.addProperty("paperCode", a.paperCode);
        o.addProperty("cellphone", a.cellphone);
        o.addProperty("bankAccount", a.bankAccount);
        o.addProperty("bankName", a.bankName);
        o.addProperty("province", a.province);
        o.addProperty("city", a.city);
        o.addProperty("bankProvince", a.bankProvince);
        o.addProperty("signType", a.signType);
        o.addProperty("isHLBSigned", a.isHLBSigned);
        o.addProperty("isActived", a.isActived);
        o.addProperty("openDate", a.openDate);
        o.addProperty("quickPay", a.quickPay);
        return o;
    }

    public static JsonArray signJson(Account a) {
        JsonArray list = new JsonArray();
        for (Sign s : a.signs) {
            JsonObject o = new JsonObject();
            o.addProperty("signDate", s.signDate);
            o.addProperty("bankId", s.bankId);
            o.addProperty("bankName", s.bankName);
            o.addProperty("bankBranch", s.bankBranch);
            o.addProperty("bankBranchNum", s.bankBranchNum);
            o.addProperty("accountNo", s.accountNo);
            o.addProperty("accountName", s.accountName);
            o.addProperty("papersType", s.papersType);
            o.addProperty("papersNum", s.papersNum);
            o.addProperty("provinceName", s.provinceName);
            o.addProperty("cityName", s.cityName);
            o.addProperty("isQuickPay", s.isQuickPay);
            o.addProperty("quickPayDate", s.quickPayDate);
            o.addProperty("remoteIp", s.remoteIp);
            o.addProperty("phone", s.phone);
            o.addProperty("bankCode", s.bankCode);
            list.add(o);
        }
        return list;
    }
}
