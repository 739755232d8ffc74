package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A training's reviews: text, or a voice or video clip uploaded first. */
final class ReviewApi {

    private final State state;
    private final Files files;

    ReviewApi(State state, Files files) {
        this.state = state;
        this.files = files;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("reviewtrainsingle", this::reviewsOfTraining);
        endpoints.put("reviewsingle", this::review);
        endpoints.put("uploadsound", r -> upload(r, "voice"));
        endpoints.put("uploadvideo", r -> upload(r, "video"));
        endpoints.put("submitreview", this::submit);
    }

    /** The latest first, paged. */
    private JsonObject reviewsOfTraining(Request r) {
        int trainingId = r.number("id_training", 0);
        List<Model.Review> list = new ArrayList<>();
        for (Model.Review review : state.seed.reviews) {
            if (review.training_id == trainingId) {
                list.add(0, review);
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (Model.Review review : Json.page(list, r)) {
            items.add(Views.review(state, review));
        }
        JsonObject o = Json.ok();
        o.add("reviews", Json.array(items));
        return o;
    }

    private JsonObject review(Request r) {
        int id = r.number("id_review", 0);
        for (Model.Review review : state.seed.reviews) {
            if (review.id == id) {
                JsonObject o = Json.ok();
                o.add("review", Views.review(state, review));
                return o;
            }
        }
        return Json.fail(3, "نظر مورد نظر یافت نشد");
    }

    private JsonObject upload(Request r, String folder) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        Request.Upload upload = r.firstFile();
        if (upload == null || upload.data.length == 0) {
            return Json.fail(3, "فایلی ارسال نشد");
        }
        JsonObject o = Json.ok("فایل بارگذاری شد");
        o.addProperty("pathfile", files.store(folder, upload));
        return o;
    }

    /** type txt needs content; voice and video need the link an upload answered. */
    private JsonObject submit(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        Model.Training t = state.training(r.number("id_training", 0));
        if (t == null) {
            return Json.fail(3, "دوره مورد نظر یافت نشد");
        }
        String type = r.text("type");
        String content = r.text("content");
        String link = r.text("link");
        if (type.equals("txt")) {
            if (content.isEmpty()) {
                return Json.fail(3, "متن نظر خود را وارد نمایید");
            }
            link = "";
        } else if (type.equals("voice") || type.equals("video")) {
            if (link.isEmpty() || !files.exists(link)) {
                return Json.fail(3, "ابتدا فایل خود را بارگذاری کنید");
            }
        } else {
            return Json.fail(3, "نوع نظر نامعتبر است");
        }
        Model.Review review = new Model.Review();
        review.id = State.nextId(state.seed.reviews, x -> x.id);
        review.training_id = t.id;
        review.user_id = user.id;
        review.type = type;
        review.content = content;
        review.link = link;
        review.size = type.equals("txt") ? "0" : r.text("size");
        review.created_at = State.now();
        state.seed.reviews.add(review);
        return Json.ok("نظر شما ثبت شد");
    }
}
