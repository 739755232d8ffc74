package stub;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Signing in by SMS code: sendcodev2 texts a code (the stand-in for the SMS service writes it to
 * its log), checkcodev2 compares it, createuserv2 opens an account for a checked number; and
 * pushtoken.
 */
final class AuthApi {

    /** The app's code field takes four digits. */
    private static final int CODE_LENGTH = 4;

    private final State state;

    AuthApi(State state) {
        this.state = state;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("sendcodev2", this::sendCode);
        endpoints.put("checkcodev2", this::checkCode);
        endpoints.put("createuserv2", this::createUser);
        endpoints.put("pushtoken", this::pushToken);
    }

    private JsonObject sendCode(Request r) {
        String phone = State.normalizePhone(r.field("phone_number"));
        if (phone == null) {
            return Json.fail(1, "شماره موبایل وارد شده صحیح نیست");
        }
        Model.User user = state.userByPhone(phone);
        if (user != null && user.active == 0) {
            return Json.fail(2, "حساب کاربری شما مسدود شده است");
        }
        String code = state.randomDigits(CODE_LENGTH);
        state.pendingCodes.put(phone, code);
        String line = "SMS to " + phone + ": " + code;
        state.smsLog.add(line);
        System.out.println(line);
        return Json.ok("کد تایید برای شما پیامک شد");
    }

    private JsonObject checkCode(Request r) {
        String phone = State.normalizePhone(r.field("phone_number"));
        String expected = phone == null ? null : state.pendingCodes.get(phone);
        if (expected == null) {
            return Json.fail(1, "ابتدا درخواست کد تایید بدهید");
        }
        if (!expected.equals(r.text("code"))) {
            return Json.fail(1, "کد وارد شده اشتباه است");
        }
        Model.User user = state.userByPhone(phone);
        if (user != null && user.active == 0) {
            return Json.fail(2, 3, "حساب کاربری شما مسدود شده است");
        }
        state.pendingCodes.remove(phone);
        JsonObject o = Json.ok();
        if (user == null) {
            if (!state.verifiedPhones.contains(phone)) {
                state.verifiedPhones.add(phone);
            }
            o.addProperty("success_code", 1);
            return o;
        }
        user.device_id = r.field("device_id");
        user.device_name = r.field("device_name");
        o.addProperty("success_code", 2);
        addSession(o, user);
        return o;
    }

    private JsonObject createUser(Request r) {
        String phone = State.normalizePhone(r.field("phone_number"));
        if (phone == null || !state.verifiedPhones.contains(phone)) {
            return Json.fail(1, "ابتدا شماره موبایل خود را تایید کنید");
        }
        if (state.userByPhone(phone) != null) {
            return Json.fail(2, "این شماره قبلا ثبت نام شده است");
        }
        String name = r.text("name");
        String family = r.text("family");
        if (name.isEmpty() || family.isEmpty()) {
            return Json.fail(3, "نام و نام خانوادگی را وارد نمایید");
        }
        Model.User user = new Model.User();
        user.id = State.nextId(state.seed.users, u -> u.id);
        user.name = name;
        user.family = family;
        user.phone_number = phone;
        user.token = state.randomToken();
        user.code_reagents = newReferralCode();
        user.reagents = r.text("reagents");
        user.device_id = r.field("device_id");
        user.device_name = r.field("device_name");
        user.created_at = State.now();
        state.seed.users.add(user);
        state.verifiedPhones.remove(phone);
        JsonObject o = Json.ok("ثبت نام شما انجام شد");
        addSession(o, user);
        return o;
    }

    private JsonObject pushToken(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        user.push_token = r.field("push_token");
        return Json.ok();
    }

    /** The user values the app opens its session with. */
    private static void addSession(JsonObject o, Model.User user) {
        o.addProperty("token", user.token);
        o.addProperty("name", user.name);
        o.addProperty("family", user.family);
        o.addProperty("code_reagents", user.code_reagents);
        o.addProperty("img", user.img);
    }

    private int newReferralCode() {
        int code;
        boolean taken;
        do {
            code = Integer.parseInt(state.randomDigits(5));
            taken = false;
            for (Model.User u : state.seed.users) {
                taken |= u.code_reagents == code;
            }
        } while (taken);
        return code;
    }
}
