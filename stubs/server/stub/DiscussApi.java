package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A course's questions: all (public) or the user's own, search, images, asking, and votes. */
final class DiscussApi {

    private final State state;
    private final Files files;

    DiscussApi(State state, Files files) {
        this.state = state;
        this.files = files;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("discusscoursesinglev2", this::discussList);
        endpoints.put("searchdiscuss", this::search);
        endpoints.put("uploadimagediscuss", this::uploadImage);
        endpoints.put("submitdiscussv2", this::submit);
        endpoints.put("submitvotediscuss", this::vote);
    }

    /** The course's public questions and the user's own private ones, the latest first. */
    static List<Model.Discussion> visible(State state, int courseId, Model.User user) {
        List<Model.Discussion> list = new ArrayList<>();
        for (Model.Discussion d : state.seed.discussions) {
            if (d.course_id == courseId && (d.public_ == 1 || (user != null && d.user_id == user.id))) {
                list.add(0, d);
            }
        }
        return list;
    }

    /** type "all": the public questions; "my": the user's own, public or not. */
    private JsonObject discussList(Request r) {
        Model.User user = state.user(r.field("token"));
        int courseId = r.number("id_course", 0);
        String type = r.text("type");
        List<Model.Discussion> list = new ArrayList<>();
        for (Model.Discussion d : visible(state, courseId, user)) {
            if (type.equals("my") ? user != null && d.user_id == user.id : d.public_ == 1) {
                list.add(d);
            }
        }
        JsonObject o = Json.ok();
        o.add("discuss", views(Json.page(list, r), user));
        o.addProperty("upload_img_max_count_discuss", state.setting("upload_img_max_count_discuss"));
        return o;
    }

    /** Questions the user can see whose text holds every word typed. */
    private JsonObject search(Request r) {
        Model.User user = state.user(r.field("token"));
        String[] words = TrainingApi.normalize(r.text("values")).split("\\s+");
        List<Model.Discussion> list = new ArrayList<>();
        for (Model.Discussion d : visible(state, r.number("id_course", 0), user)) {
            String text = TrainingApi.normalize(d.content + " " + d.answer);
            boolean match = true;
            for (String w : words) {
                match &= text.contains(w);
            }
            if (match) {
                list.add(d);
            }
        }
        JsonObject o = Json.ok();
        o.add("list_discuss", views(Json.page(list, r), user));
        return o;
    }

    private JsonObject uploadImage(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        Request.Upload upload = r.firstFile();
        if (upload == null || upload.data.length == 0) {
            return Json.fail(3, "تصویری ارسال نشد");
        }
        JsonObject o = Json.ok("تصویر بارگذاری شد");
        o.addProperty("pathfile", files.store("discuss", upload));
        return o;
    }

    /** paths: the uploaded images' paths joined by commas; public: 1 for all users to see. */
    private JsonObject submit(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        Model.Course course = state.course(r.number("id_course", 0));
        if (course == null) {
            return Json.fail(3, "درس مورد نظر یافت نشد");
        }
        if (course.status_discuss != 1) {
            return Json.fail(3, "پرسش و پاسخ برای این درس فعال نیست");
        }
        String content = r.text("content");
        if (content.isEmpty()) {
            return Json.fail(3, "متن سوال خود را وارد نمایید");
        }
        List<String> paths = new ArrayList<>();
        for (String p : r.text("paths").split(",")) {
            if (!p.trim().isEmpty()) {
                if (!files.exists(p.trim())) {
                    return Json.fail(3, "تصویر پیوست یافت نشد");
                }
                paths.add(p.trim());
            }
        }
        if (paths.size() > State.amount(state.setting("upload_img_max_count_discuss"))) {
            return Json.fail(3, "تعداد تصاویر بیش از حد مجاز است");
        }
        Model.Discussion d = new Model.Discussion();
        d.id = State.nextId(state.seed.discussions, x -> x.id);
        d.course_id = course.id;
        d.user_id = user.id;
        d.content = content;
        d.public_ = r.number("public", 0) == 1 ? 1 : 0;
        d.paths = String.join(",", paths);
        d.created_at = State.now();
        state.seed.discussions.add(d);
        return Json.ok("سوال شما ثبت شد");
    }

    /** One vote per user: a second vote takes it back. status 1 voted, 0 taken back. */
    private JsonObject vote(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        int id = r.number("id_discuss", 0);
        Model.Discussion discussion = null;
        for (Model.Discussion d : state.seed.discussions) {
            if (d.id == id) {
                discussion = d;
            }
        }
        if (discussion == null || (discussion.public_ != 1 && discussion.user_id != user.id)) {
            return Json.fail(3, "سوال مورد نظر یافت نشد");
        }
        JsonObject o;
        if (discussion.voters.remove(user.id)) {
            o = Json.ok("رای شما برداشته شد");
            o.addProperty("status", 0);
        } else {
            discussion.voters.add(user.id);
            o = Json.ok("رای شما ثبت شد");
            o.addProperty("status", 1);
        }
        return o;
    }

    private JsonArray views(List<Model.Discussion> list, Model.User user) {
        List<JsonObject> items = new ArrayList<>();
        for (Model.Discussion d : list) {
            items.add(Views.discussion(state, d, user));
        }
        return Json.array(items);
    }
}
