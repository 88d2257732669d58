/*
 * Part of the stand-in for the app's trading back end: the user core (SMS codes, registration,
 * login). Paths and parameter names as DataRequestUtils builds them.
 */
package stubserver;

import com.google.gson.JsonObject;

final class MemberEndpoints {
    /** sendSms.do "type" values the app sends: register, reset password (forgotten), modify password. */
    static final String SMS_REGISTER = "5", SMS_RESET = "3", SMS_MODIFY = "6";

    private final State st;

    MemberEndpoints(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("/ctrade/system/sendSms.do", this::sendSms);
        s.route("/ctrade/member/reg.do", this::reg);
        s.route("/ctrade/member/appLogin.do", this::appLogin);
    }

    /** getGainAuthCode: phone, type. */
    Reply sendSms(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        String type = r.need("type", "参数错误: type");
        if (!Users.isPhone(phone)) {
            throw ApiException.fail("手机号格式不正确");
        }
        boolean known = st.users.byPhone(phone) != null;
        if (SMS_REGISTER.equals(type) && known) {
            throw ApiException.fail("该手机号已注册");
        }
        if ((SMS_RESET.equals(type) || SMS_MODIFY.equals(type)) && !known) {
            throw ApiException.fail("该手机号未注册");
        }
        st.sms.send(phone, type, r.now);
        return Reply.ok(null, "验证码已发送");
    }

    /** getRegisterPassword: phone, code, passwd, type. Registers and logs the new user in. */
    Reply reg(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        String code = r.need("code", "请输入验证码");
        String passwd = r.need("passwd", "请输入密码");
        String type = r.str("type") == null ? SMS_REGISTER : r.str("type");
        if (!Users.isPhone(phone)) {
            throw ApiException.fail("手机号格式不正确");
        }
        if (!Users.isPassword(passwd)) {
            throw ApiException.fail("密码由6~20位英文(区分大小写),数字组成");
        }
        if (st.users.byPhone(phone) != null) {
            throw ApiException.fail("该手机号已注册");
        }
        st.sms.verify(phone, type, code, r.now);
        Users.User u = st.users.register(phone, passwd, r.now);
        JsonObject welcome = st.data.object("welcomeMessage");
        if (welcome.size() > 0) {
            st.messages.add(u.id, Data.str(welcome, "type", "2"), Data.str(welcome, "title", ""),
                    Data.str(welcome, "content", ""), Data.str(welcome, "url", ""), r.now);
        }
        return Reply.ok(userItem(u, st.sessions.open(u.id, r.deviceId(), r.now)), "注册成功");
    }

    /** getLogin: phone, passwd. A new token replaces the user's previous one. */
    Reply appLogin(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        String passwd = r.need("passwd", "请输入密码");
        Users.User u = st.users.byPhone(phone);
        if (u == null || !st.users.checkPassword(u, passwd)) {
            throw ApiException.fail("手机号或密码错误");
        }
        return Reply.ok(userItem(u, st.sessions.open(u.id, r.deviceId(), r.now)), "登录成功");
    }

    /** UserInfoModel's item: {"user":{...}}. */
    static JsonObject userItem(Users.User u, Sessions.Session s) {
        JsonObject item = new JsonObject();
        item.add("user", Users.json(u, s.token));
        return item;
    }
}
