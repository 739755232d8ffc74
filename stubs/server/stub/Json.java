package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The status fields every answer carries (success, error, error_code, msg), and paging. */
final class Json {

    /** Message of an answer to a request whose token names no user. */
    static final String LOGIN_FIRST = "ابتدا وارد حساب کاربری خود شوید";

    private Json() {
    }

    static JsonObject ok() {
        return ok("");
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("error", 0);
        o.addProperty("error_code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(int errorCode, String msg) {
        return fail(1, errorCode, msg);
    }

    static JsonObject fail(int error, int errorCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 0);
        o.addProperty("error", error);
        o.addProperty("error_code", errorCode);
        o.addProperty("msg", msg);
        return o;
    }

    /** The page page_param (from 1) of per_param items; 10 a page when per_param is missing. */
    static <T> List<T> page(List<T> all, Request request) {
        int page = Math.max(request.number("page_param", 1), 1);
        int per = request.number("per_param", 10);
        if (per <= 0) {
            per = 10;
        }
        long from = (long) (page - 1) * per;
        if (from >= all.size()) {
            return all.subList(0, 0);
        }
        return all.subList((int) from, (int) Math.min(from + per, all.size()));
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) {
            a.add(item);
        }
        return a;
    }
}
