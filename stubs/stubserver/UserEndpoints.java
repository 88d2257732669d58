/*
 * Part of the stand-in for the app's trading back end: the user's own settings after registration.
 * Login password reset (SMS code "3") and change (old password + SMS code "6") replace the stored
 * hash, so the next login needs the new password, and end the live session; the nickname is kept;
 * the avatar is uploaded through the Qiniu library with a token of getQiniuToken.do and stored by
 * Uploads; the fund password of an exchange account is changed with the old one or recovered with
 * name, ID number, the account's phone and the code of sendValCode.do. Paths and parameter names as
 * DataRequestUtils builds them.
 */
package stubserver;

import com.google.gson.JsonObject;

final class UserEndpoints {
    /** Path the app's Qiniu configuration posts files to (on the API host). */
    static final String UPLOAD_PATH = "/qiniu/upload";

    private final State st;

    UserEndpoints(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("/ctrade/member/appResetPasswd.do", this::appResetPasswd);
        s.route("/ctrade/member/appModifyPasswd.do", this::appModifyPasswd);
        s.route("/ctrade/member/updateUserInfo.do", this::updateUserInfo);
        s.route("/ctrade/system/getQiniuToken.do", this::qiniuToken);
        s.route(UPLOAD_PATH, this::upload);
        s.route("/ctrade/member/updateMoneyPassword.do", this::updateMoneyPassword);
        s.route("/ctrade/business/modifyPassword.do", this::modifyPassword);
    }

    /** getAppResetPassword: phone, code (sendSms type "3"), passwd. */
    Reply appResetPasswd(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        String code = r.need("code", "请输入验证码");
        String passwd = r.need("passwd", "请输入密码");
        Users.User u = st.users.byPhone(phone);
        if (u == null) {
            throw ApiException.fail("该手机号未注册");
        }
        if (!Users.isPassword(passwd)) {
            throw ApiException.fail("密码由6~20位英文(区分大小写),数字组成");
        }
        st.sms.verify(phone, MemberEndpoints.SMS_RESET, code, r.now);
        st.users.setPassword(u, passwd);
        st.sessions.end(u.id);
        return Reply.ok(null, "密码已重置");
    }

    /** getAppModifyPassword: phone, passwdOld, passwd, code (sendSms type "6"), muid, mutoken. */
    Reply appModifyPasswd(Req r) throws ApiException {
        Users.User u = st.users.byId(r.session().userId);
        if (!u.phone.equals(r.str("phone"))) {
            throw ApiException.fail("手机号与当前账号不符");
        }
        String code = r.need("code", "请输入验证码");
        String passwdOld = r.need("passwdOld", "请输入原密码");
        String passwd = r.need("passwd", "请输入新密码");
        if (!Users.isPassword(passwd)) {
            throw ApiException.fail("密码由6~20位英文(区分大小写),数字组成");
        }
        if (!st.users.checkPassword(u, passwdOld)) {
            throw ApiException.fail("原密码错误");
        }
        st.sms.verify(u.phone, MemberEndpoints.SMS_MODIFY, code, r.now);
        st.users.setPassword(u, passwd);
        st.sessions.end(u.id);
        return Reply.ok(null, "密码修改成功");
    }

    /** updateUserName: muid, mutoken, name (the field, "nickname"), value. */
    Reply updateUserInfo(Req r) throws ApiException {
        Users.User u = st.users.byId(r.session().userId);
        if (!"nickname".equals(r.str("name"))) {
            throw ApiException.fail("不支持修改该资料");
        }
        String value = r.need("value", "请输入昵称").trim();
        if (value.isEmpty() || value.length() > 16) {
            throw ApiException.fail("昵称为1~16个字符");
        }
        synchronized (st.users) {
            u.nickname = value;
        }
        JsonObject item = new JsonObject();
        item.addProperty("nickname", value);
        return Reply.ok(item, "修改成功");
    }

    /** upTokenAndKeys: muid, mutoken, type ("avatar"). UpTokenAndKeysModel's item: uploadToken, key. */
    Reply qiniuToken(Req r) throws ApiException {
        Sessions.Session s = r.session();
        if (!Uploads.BUCKET.equals(r.str("type"))) {
            throw ApiException.fail("参数错误: type");
        }
        String key = st.uploads.newKey(Uploads.BUCKET, s.userId);
        JsonObject item = new JsonObject();
        item.addProperty("uploadToken", st.uploads.token(key, r.now));
        item.addProperty("key", key);
        return Reply.ok(item);
    }

    /**
     * The Qiniu form upload: key, token, file (multipart). Errors answer with an HTTP error status
     * and "error", as the library expects; success answers QiniuImageUrlModel's item (imgUrl) and
     * makes the image the avatar of the user the key was issued to.
     */
    Reply upload(Req r) throws ApiException {
        String key = r.str("key");
        st.uploads.check(r.str("token"), key, r.now);
        byte[] file = r.bytes("file");
        if (file == null || file.length == 0) {
            throw new ApiException(ApiException.FAILED, "file is empty", 400);
        }
        st.uploads.put(key, file);
        String url = "/static/" + key;
        Users.User u = st.users.byId(Integer.parseInt(key.split("_")[1]));
        if (u != null) {
            synchronized (st.users) {
                u.headimgurl = url;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("imgUrl", url);
        return Reply.ok(item, "上传成功");
    }

    /**
     * getFindDealPass: muid, mutoken, customerName, paperCode, cellphone, valCode (sendValCode.do),
     * password (6 digits), environmentCode. Name, ID number and phone must be the account's.
     */
    Reply updateMoneyPassword(Req r) throws ApiException {
        Accounts.Account a = account(r);
        String password = r.need("password", "请输入新密码");
        if (!password.matches("\\d{6}")) {
            throw ApiException.fail("资金密码为6位数字");
        }
        String phone = r.need("cellphone", "请输入手机号");
        if (!r.need("customerName", "请输入姓名").equals(a.customerName)
                || !r.need("paperCode", "请输入身份证号").equalsIgnoreCase(a.paperCode)
                || !phone.equals(a.cellphone)) {
            throw ApiException.fail("身份信息与开户信息不符");
        }
        st.sms.verify(phone, FundsEndpoints.SMS_SIGN, r.need("valCode", "请输入验证码"), r.now);
        synchronized (st.accounts) {
            a.fundPassword = password;
        }
        return Reply.ok(null, "资金密码已重置");
    }

    /** getFindModifyPassword: muid, mutoken, oldpwd, newpwd (6 digits), environmentCode. */
    Reply modifyPassword(Req r) throws ApiException {
        Sessions.Session s = r.session();
        Accounts.Account a = account(r);
        String oldpwd = r.need("oldpwd", "请输入原密码");
        String newpwd = r.need("newpwd", "请输入新密码");
        if (!newpwd.matches("\\d{6}")) {
            throw ApiException.fail("资金密码为6位数字");
        }
        if (!checkFundPassword(st, a, s.userId, oldpwd)) {
            throw ApiException.fail("原资金密码错误");
        }
        if (newpwd.equals(oldpwd)) {
            throw ApiException.fail("新密码不能与原密码相同");
        }
        synchronized (st.accounts) {
            a.fundPassword = newpwd;
        }
        return Reply.ok(null, "修改成功");
    }

    /**
     * The fund password of an account: the one set by modifyPassword.do / updateMoneyPassword.do,
     * or the user's login password while none has been set (the rule of transferMoney.do).
     */
    static boolean checkFundPassword(State st, Accounts.Account a, int userId, String password) {
        String set;
        synchronized (st.accounts) {
            set = a.fundPassword;
        }
        return set != null ? set.equals(password) : st.users.checkPassword(st.users.byId(userId), password);
    }

    /** The caller's account at the request's exchange (the default one when environmentCode is absent). */
    private Accounts.Account account(Req r) throws ApiException {
        Sessions.Session s = r.session();
        String env = Data.str(st.exchange(r.str("environmentCode")), "environmentCode", "");
        Accounts.Account a = st.accounts.get(s.userId, env);
        if (a == null) {
            throw ApiException.fail("您还没有开通交易账户");
        }
        return a;
    }
}
