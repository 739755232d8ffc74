package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The home page (firstpage) and the trainings: lists by type, search, and one training. */
final class TrainingApi {

    private static final String[] SETTINGS = {"base_url_site", "version_app", "link_app", "new_version_text",
            "link_site", "support_tell", "support_mob", "institute_tell", "telegram", "chanel_telegram",
            "instagram", "aparat", "about_us", "address_contact", "email_contact", "user_phone"};

    private final State state;

    TrainingApi(State state) {
        this.state = state;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("firstpage", this::firstPage);
        endpoints.put("trainingtypes", this::trainingTypes);
        endpoints.put("trainingsearch", this::trainingSearch);
        endpoints.put("trainingsingle", this::trainingSingle);
    }

    private JsonObject firstPage(Request r) {
        Model.User user = state.user(r.field("token"));
        JsonObject o = Json.ok();
        if (user != null) {
            String pushToken = r.field("push_token");
            if (pushToken != null && !pushToken.isEmpty()) {
                user.push_token = pushToken;
            }
            if (user.notice_error != 0) {
                o.addProperty("error", user.notice_error);
                o.addProperty("msg", user.notice_msg);
            }
        }
        o.addProperty("is_active", user == null ? 1 : user.active);
        JsonArray sliders = new JsonArray();
        for (Model.Slider s : state.seed.sliders) {
            JsonObject slide = new JsonObject();
            slide.addProperty("img", s.img);
            slide.addProperty("type_link", s.type_link);
            slide.addProperty("value_link", s.value_link);
            slide.addProperty("type_train", s.type_train);
            sliders.add(slide);
        }
        o.add("slider", sliders);
        List<JsonObject> selected = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (Model.Training t : sorted()) {
            if (t.selected == 1) {
                selected.add(Views.training(state, t, user));
            }
            all.add(Views.training(state, t, user));
        }
        o.add("training_selected", Json.array(selected));
        o.add("training_all", Json.array(all));
        o.addProperty("message_count", MessageApi.unread(state, user));
        o.addProperty("wallet", user == null ? "0" : user.wallet);
        for (String key : SETTINGS) {
            o.addProperty(key, state.setting(key));
        }
        return o;
    }

    /** type "more": all trainings; "selected": the selected ones; "my": the ones the user owns. */
    private JsonObject trainingTypes(Request r) {
        Model.User user = state.user(r.field("token"));
        String type = r.text("type");
        if (!type.equals("more") && !type.equals("selected") && !type.equals("my")) {
            return Json.fail(3, "نوع فهرست دوره ها نامعتبر است");
        }
        List<Model.Training> list = new ArrayList<>();
        for (Model.Training t : sorted()) {
            if (type.equals("more")
                    || (type.equals("selected") && t.selected == 1)
                    || (type.equals("my") && owns(user, t))) {
                list.add(t);
            }
        }
        JsonObject o = Json.ok();
        o.add("list_training", trainings(Json.page(list, r), user));
        return o;
    }

    /** Trainings whose name holds every word typed (an empty search lists them all). */
    private JsonObject trainingSearch(Request r) {
        Model.User user = state.user(r.field("token"));
        String[] words = normalize(r.text("values")).split("\\s+");
        List<Model.Training> list = new ArrayList<>();
        for (Model.Training t : sorted()) {
            String name = normalize(t.name);
            boolean match = true;
            for (String w : words) {
                match &= name.contains(w);
            }
            if (match) {
                list.add(t);
            }
        }
        JsonObject o = Json.ok();
        o.add("list_search_train", trainings(Json.page(list, r), user));
        return o;
    }

    private JsonObject trainingSingle(Request r) {
        Model.User user = state.user(r.field("token"));
        Model.Training t = state.training(r.number("id_training", 0));
        if (t == null) {
            return Json.fail(4, "دوره مورد نظر یافت نشد");
        }
        List<JsonObject> courses = new ArrayList<>();
        for (Model.Course c : Json.page(state.coursesOf(t.id), r)) {
            courses.add(Views.course(state, c, user));
        }
        JsonObject o = Json.ok();
        o.add("train_single", Views.training(state, t, user));
        o.add("course_list", Json.array(courses));
        return o;
    }

    /** A training is the user's when it or one of its courses is bought. */
    private boolean owns(Model.User user, Model.Training t) {
        if (user == null) {
            return false;
        }
        if (state.trainingBought(user, t)) {
            return true;
        }
        for (Model.Course c : state.coursesOf(t.id)) {
            if (state.courseBought(user, c)) {
                return true;
            }
        }
        return false;
    }

    private List<Model.Training> sorted() {
        List<Model.Training> list = new ArrayList<>(state.seed.trainings);
        list.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return list;
    }

    private JsonArray trainings(List<Model.Training> list, Model.User user) {
        List<JsonObject> items = new ArrayList<>();
        for (Model.Training t : list) {
            items.add(Views.training(state, t, user));
        }
        return Json.array(items);
    }

    /** Arabic yeh and kaf as the Persian letters, lower case, trimmed. */
    static String normalize(String text) {
        return text.replace('\u064a', '\u06cc').replace('\u0643', '\u06a9').toLowerCase(Locale.ROOT).trim();
    }
}
