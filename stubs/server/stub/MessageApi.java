package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The messages every user gets, each read or unread per user. */
final class MessageApi {

    private final State state;

    MessageApi(State state) {
        this.state = state;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("allmessage", this::allMessage);
        endpoints.put("singlemessage", this::singleMessage);
    }

    /** How many messages the user has not opened; 0 for a guest. */
    static int unread(State state, Model.User user) {
        if (user == null) {
            return 0;
        }
        int n = 0;
        for (Model.Message m : state.seed.messages) {
            if (!user.readMessages.contains(m.id)) {
                n++;
            }
        }
        return n;
    }

    /** The latest first, paged; status 0 marks the unread ones. */
    private JsonObject allMessage(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        List<Model.Message> all = new ArrayList<>(state.seed.messages);
        all.sort((a, b) -> b.created_at.compareTo(a.created_at));
        List<JsonObject> items = new ArrayList<>();
        for (Model.Message m : Json.page(all, r)) {
            items.add(Views.message(m, user));
        }
        JsonObject o = Json.ok();
        o.add("message", Json.array(items));
        return o;
    }

    /**
     * Opens a message and marks it read. message_count is the unread count with this message
     * still counted, which is how the app reads it (it stores the count minus one).
     */
    private JsonObject singleMessage(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        int id = r.number("id_message", 0);
        Model.Message message = null;
        for (Model.Message m : state.seed.messages) {
            if (m.id == id) {
                message = m;
            }
        }
        if (message == null) {
            return Json.fail(3, "پیام مورد نظر یافت نشد");
        }
        JsonObject view = Views.message(message, user);
        user.readMessages.add(message.id);
        JsonObject o = Json.ok();
        o.add("message", view);
        o.addProperty("message_count", unread(state, user) + 1);
        return o;
    }
}
