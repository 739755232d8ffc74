package stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpsExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Buying trainings and courses, online or from the wallet, discount codes, charging the wallet, its
 * history, and the payment page. The page is a billing stand-in: it takes no money and answers
 * unpaid (status -1) unless the test hook StubServer.markPaid made the payment paid (status 1).
 * Prices always come from the catalogue, never from the request.
 */
final class PaymentApi {

    /** The payment page is PAGE + token; PAGE + "return" is the address it sends the payer back to. */
    static final String PAGE = "/api/v1/payment/";

    private final State state;

    PaymentApi(State state) {
        this.state = state;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("submitpayment", this::submitPayment);
        endpoints.put("submitdiscount", this::submitDiscount);
        endpoints.put("submitwalletuse", this::walletUse);
        endpoints.put("submitwalletusedis", this::walletQuote);
        endpoints.put("submitdiscountwallet", this::walletDiscount);
        endpoints.put("submitfinallwallet", this::walletFinal);
        endpoints.put("submitwalletcharge", this::walletCharge);
        endpoints.put("userwalletall", this::walletHistory);
    }

    // ---- online payment

    /** A payment record for the item at its price; its token opens the payment page. */
    private JsonObject submitPayment(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        String type = r.text("type");
        int id = r.number("id_value", 0);
        String refusal = refusal(user, type, id);
        if (refusal != null) {
            return Json.fail(2, refusal);
        }
        Model.Payment p = newPayment(user, type, id, price(type, id));
        JsonObject o = Json.ok();
        o.addProperty("token", p.token);
        o.addProperty("price", String.valueOf(p.price));
        o.addProperty("price_view", State.view(p.price));
        return o;
    }

    /** Applies a discount code to an unpaid payment of the user's. */
    private JsonObject submitDiscount(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        Model.Payment p = state.payment(r.text("token_payment"));
        if (p == null || p.user_id != user.id || p.paid || p.type.equals("wallet")) {
            return Json.fail(3, "پرداخت مورد نظر یافت نشد");
        }
        Model.Discount d = state.discount(r.field("discount_payment"));
        if (d == null) {
            return Json.fail(2, "کد تخفیف وارد شده معتبر نیست");
        }
        p.price = State.discounted(p.price_base, d);
        return discountAnswer(p.price_base, p.price, d);
    }

    // ---- wallet

    /** The item's price and whether the balance covers it (success_code 1) or not (2). */
    private JsonObject walletQuote(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        String type = r.text("type");
        int id = r.number("id_value", 0);
        String refusal = refusal(user, type, id);
        if (refusal != null) {
            return Json.fail(2, refusal);
        }
        int price = price(type, id);
        boolean enough = State.amount(user.wallet) >= price;
        JsonObject o = Json.ok(enough ? "" : "موجودی کیف پول شما کافی نیست");
        o.addProperty("success_code", enough ? 1 : 2);
        o.addProperty("price", String.valueOf(price));
        o.addProperty("price_view", State.view(price));
        return o;
    }

    /** The item's price with a discount code, before paying it from the wallet. */
    private JsonObject walletDiscount(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        String type = r.text("type");
        int id = r.number("id_value", 0);
        String refusal = refusal(user, type, id);
        if (refusal != null) {
            return Json.fail(2, refusal);
        }
        Model.Discount d = state.discount(r.field("discount_payment"));
        if (d == null) {
            return Json.fail(2, "کد تخفیف وارد شده معتبر نیست");
        }
        int price = price(type, id);
        int priceNew = State.discounted(price, d);
        JsonObject o = discountAnswer(price, priceNew, d);
        o.addProperty("success_code", State.amount(user.wallet) >= priceNew ? 1 : 2);
        return o;
    }

    /** Pays the item from the wallet, with the discount code if one is sent. */
    private JsonObject walletFinal(Request r) {
        return payFromWallet(r, r.field("discount_payment"));
    }

    /** Pays the item from the wallet at its full price. */
    private JsonObject walletUse(Request r) {
        return payFromWallet(r, null);
    }

    private JsonObject payFromWallet(Request r, String code) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        String type = r.text("type");
        int id = r.number("id_value", 0);
        String refusal = refusal(user, type, id);
        if (refusal != null) {
            return Json.fail(2, refusal);
        }
        int price = price(type, id);
        if (code != null && !code.trim().isEmpty()) {
            Model.Discount d = state.discount(code);
            if (d == null) {
                return Json.fail(2, "کد تخفیف وارد شده معتبر نیست");
            }
            price = State.discounted(price, d);
        }
        if (State.amount(user.wallet) < price) {
            return Json.fail(2, "موجودی کیف پول شما کافی نیست");
        }
        state.addWallet(user, "buy", -price);
        user.bought.add(type + ":" + id);
        JsonObject o = Json.ok("پرداخت انجام شد");
        o.addProperty("success_code", 1);
        o.addProperty("wallet", user.wallet);
        return o;
    }

    /** A payment that charges the wallet with the amount once it is paid. */
    private JsonObject walletCharge(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        int amount = State.amount(r.field("price"));
        if (amount <= 0) {
            return Json.fail(3, "مبلغ شارژ را وارد نمایید");
        }
        Model.Payment p = newPayment(user, "wallet", 0, amount);
        JsonObject o = Json.ok();
        o.addProperty("token", p.token);
        return o;
    }

    /** The balance, and the charges and spendings, the latest first. */
    private JsonObject walletHistory(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        List<Model.WalletEntry> entries = new ArrayList<>();
        for (Model.WalletEntry e : state.walletEntries) {
            if (e.user_id == user.id) {
                entries.add(0, e);
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (Model.WalletEntry e : Json.page(entries, r)) {
            items.add(Views.walletEntry(e));
        }
        JsonObject o = Json.ok();
        o.addProperty("price_wallet", user.wallet);
        o.add("wallet", Json.array(items));
        return o;
    }

    // ---- the payment page

    /**
     * GET PAGE + token: the page of an open payment, which links (and after a few seconds
     * redirects) to the return address; GET PAGE + "return?status=..&payment=<token>": the result,
     * with the link back into the app. Null for an unknown payment.
     */
    byte[] page(Request r) {
        String rest = r.path.substring(PAGE.length());
        boolean isReturn = rest.equals("return");
        Model.Payment p = state.payment(isReturn ? r.query.get("payment") : rest);
        if (p == null) {
            return null;
        }
        Model.User user = state.userById(p.user_id);
        String host = r.header("Host") == null ? "backend.example" : r.header("Host");
        int status = p.paid ? 1 : -1;
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html dir=\"rtl\" lang=\"fa\"><head><meta charset=\"utf-8\">");
        if (isReturn) {
            String back = appLink(p, user);
            html.append("<title>نتیجه پرداخت</title></head><body>")
                    .append("<h1>").append(p.paid ? "پرداخت با موفقیت انجام شد" : "پرداخت انجام نشد").append("</h1>")
                    .append("<p>شماره پرداخت: ").append(p.token).append("</p>")
                    .append("<p><a id=\"app\" href=\"").append(back).append("\">بازگشت به دهکده</a></p>");
        } else {
            String back = (r.exchange instanceof HttpsExchange ? "https://" : "http://") + host + PAGE + "return?status=" + status + "&payment=" + p.token;
            html.append("<meta http-equiv=\"refresh\" content=\"5;url=").append(back).append("\">")
                    .append("<title>درگاه پرداخت</title></head><body>")
                    .append("<h1>درگاه پرداخت آزمایشی</h1>")
                    .append("<p>").append(escape(itemName(p))).append("</p>")
                    .append("<p>مبلغ: ").append(State.view(p.price)).append(" تومان</p>")
                    .append("<p>این درگاه نمونه است و وجهی دریافت نمی کند.</p>")
                    .append("<p><a id=\"return\" href=\"").append(back).append("\">بازگشت</a></p>");
        }
        html.append("</body></html>");
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The return link Act_Callback_Peyment reads: type_link, value_link, wallet, type_train. */
    private String appLink(Model.Payment p, Model.User user) {
        String typeTrain = "all";
        if (p.type.equals("training")) {
            typeTrain = state.training(p.id_value).type;
        } else if (p.type.equals("course")) {
            typeTrain = state.training(state.course(p.id_value).training_id).type;
        }
        return state.setting("return_link") + "?type_link=" + p.type + "&value_link=" + p.id_value
                + "&wallet=" + (user == null ? "0" : user.wallet) + "&type_train=" + typeTrain;
    }

    // ---- items

    /** Why the user cannot buy the item, or null if they can. */
    private String refusal(Model.User user, String type, int id) {
        if (type.equals("training")) {
            Model.Training t = state.training(id);
            if (t == null) {
                return "دوره مورد نظر یافت نشد";
            }
            if (t.is_free == 1 || State.amount(t.price) == 0) {
                return "این دوره رایگان است";
            }
            if (state.trainingBought(user, t)) {
                return "این دوره را قبلا خریده اید";
            }
            return null;
        }
        if (type.equals("course")) {
            Model.Course c = state.course(id);
            if (c == null) {
                return "درس مورد نظر یافت نشد";
            }
            if (c.is_free == 1 || State.amount(c.price) == 0) {
                return "این درس رایگان است";
            }
            if (state.courseBought(user, c)) {
                return "این درس را قبلا خریده اید";
            }
            return null;
        }
        return "نوع پرداخت نامعتبر است";
    }

    private int price(String type, int id) {
        return State.amount(type.equals("training") ? state.training(id).price : state.course(id).price);
    }

    private String itemName(Model.Payment p) {
        if (p.type.equals("training")) {
            return "خرید دوره " + state.training(p.id_value).name;
        } else if (p.type.equals("course")) {
            return "خرید درس " + state.course(p.id_value).name;
        }
        return "شارژ کیف پول";
    }

    private Model.Payment newPayment(Model.User user, String type, int id, int price) {
        Model.Payment p = new Model.Payment();
        p.token = state.randomToken();
        p.user_id = user.id;
        p.type = type;
        p.id_value = id;
        p.price_base = price;
        p.price = price;
        state.payments.add(p);
        return p;
    }

    private static JsonObject discountAnswer(int priceOld, int priceNew, Model.Discount d) {
        JsonObject o = Json.ok("کد تخفیف اعمال شد");
        o.addProperty("price_old", String.valueOf(priceOld));
        o.addProperty("price_old_view", State.view(priceOld));
        o.addProperty("price_new", String.valueOf(priceNew));
        o.addProperty("price_new_view", State.view(priceNew));
        o.addProperty("type_discount", d.type_discount);
        o.addProperty("value_discount", d.value_discount);
        return o;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
