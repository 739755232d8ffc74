package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One course: the course, its training, whether the user may use its files, and its files paged. */
final class CourseApi {

    private final State state;

    CourseApi(State state) {
        this.state = state;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("coursegsingle", this::courseSingle);
    }

    private JsonObject courseSingle(Request r) {
        Model.User user = state.user(r.field("token"));
        Model.Course c = state.course(r.number("id_course", 0));
        Model.Training t = c == null ? null : state.training(c.training_id);
        if (c == null || t == null) {
            return Json.fail(4, "درس مورد نظر یافت نشد");
        }
        List<JsonObject> files = new ArrayList<>();
        for (Model.MediaFile f : Json.page(state.filesOf(c.id), r)) {
            files.add(Views.file(state, f, user));
        }
        JsonObject o = Json.ok();
        o.add("course_single", Views.course(state, c, user));
        o.add("train_single", Views.training(state, t, user));
        // Every file of a free course, or of one the user bought (by itself or with its training).
        o.addProperty("status_pay", c.is_free == 1 || state.courseBought(user, c) ? 1 : 0);
        o.addProperty("count_discuss", DiscussApi.visible(state, c.id, user).size());
        o.add("file_list", Json.array(files));
        return o;
    }
}
