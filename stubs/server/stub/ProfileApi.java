package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The user's own things: profile and photo, favourites, and the friends introduced per training. */
final class ProfileApi {

    private final State state;
    private final Files files;

    ProfileApi(State state, Files files) {
        this.state = state;
        this.files = files;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("userprofile", this::userProfile);
        endpoints.put("updateuser", this::updateUser);
        endpoints.put("useruploadimg", this::uploadImage);
        endpoints.put("deleteimg", this::deleteImage);
        endpoints.put("submitfavorite", this::submitFavorite);
        endpoints.put("allfovarite", this::allFavorite);
        endpoints.put("storeintroducing", this::storeIntroducing);
        endpoints.put("successintroduce", this::successIntroduce);
        endpoints.put("listintroducing", this::listIntroducing);
    }

    private JsonObject userProfile(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        JsonObject o = Json.ok();
        o.add("user_detail", Views.user(user));
        return o;
    }

    /**
     * Name and family; img, when not empty, is the path of an upload. The app sends "" when it
     * uploaded nothing since its login, so "" keeps the photo (deleteimg removes it).
     */
    private JsonObject updateUser(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        String name = r.text("name");
        String family = r.text("family");
        String img = r.field("img");
        if (name.isEmpty() || family.isEmpty()) {
            return Json.fail(3, "نام و نام خانوادگی را وارد نمایید");
        }
        user.name = name;
        user.family = family;
        if (img != null && !img.isEmpty()) {
            user.img = img;
        }
        user.updated_at = State.now();
        return Json.ok("اطلاعات شما ثبت شد");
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
        String path = files.store("profile", upload);
        JsonObject o = Json.ok("تصویر بارگذاری شد");
        o.addProperty("pathfile", path);
        return o;
    }

    private JsonObject deleteImage(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        user.img = "";
        user.updated_at = State.now();
        JsonObject o = Json.ok("تصویر حذف شد");
        o.addProperty("img", user.img);
        return o;
    }

    /** Toggles a training, course or file in the user's favourites: status 1 added, 0 removed. */
    private JsonObject submitFavorite(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        String type = r.text("type_fav");
        int id = r.number("id_value", 0);
        boolean exists = (type.equals("training") && state.training(id) != null)
                || (type.equals("course") && state.course(id) != null)
                || (type.equals("file") && state.file(id) != null);
        if (!exists) {
            return Json.fail(2, "مورد انتخاب شده یافت نشد");
        }
        String key = type + ":" + id;
        JsonObject o;
        if (user.favorites.remove(key)) {
            o = Json.ok("از لیست علاقه مندی حذف شد");
            o.addProperty("status", 0);
        } else {
            user.favorites.add(key);
            o = Json.ok("به لیست علاقه مندی اضافه شد");
            o.addProperty("status", 1);
        }
        return o;
    }

    /** The user's favourites of one type_fav (training, course, file), the latest first. */
    private JsonObject allFavorite(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        String type = r.text("type_fav");
        List<Integer> ids = new ArrayList<>();
        for (String key : user.favorites) {
            if (key.startsWith(type + ":")) {
                ids.add(0, Integer.parseInt(key.substring(type.length() + 1)));
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (int id : Json.page(ids, r)) {
            if (type.equals("training")) {
                items.add(Views.training(state, state.training(id), user));
            } else if (type.equals("course")) {
                items.add(Views.course(state, state.course(id), user));
            } else if (type.equals("file")) {
                items.add(Views.file(state, state.file(id), user));
            }
        }
        JsonObject o = Json.ok();
        switch (type) {
            case "training":
                o.add("favorite_list_train", Json.array(items));
                break;
            case "course":
                o.add("favorite_list_course", Json.array(items));
                break;
            case "file":
                o.add("favorite_list_file", Json.array(items));
                break;
            default:
                return Json.fail(3, "نوع علاقه مندی نامعتبر است");
        }
        return o;
    }

    /** Looks up the registered user behind a friend's number, before it is introduced. */
    private JsonObject storeIntroducing(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        Model.Training t = state.training(r.number("id_training", 0));
        Model.User friend = state.userByPhone(State.normalizePhone(r.field("phone_number")));
        String refusal = refusal(user, t, friend);
        if (refusal != null) {
            return Json.fail(2, refusal);
        }
        JsonObject o = Json.ok();
        o.add("user_introducing", Views.introduced(friend, t));
        return o;
    }

    /** Records the introduction of that number for the training (success 1 from the app). */
    private JsonObject successIntroduce(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        Model.Training t = state.training(r.number("id_training", 0));
        Model.User friend = state.userByPhone(State.normalizePhone(r.field("phone_number")));
        String refusal = refusal(user, t, friend);
        if (refusal != null) {
            return Json.fail(2, refusal);
        }
        if (r.number("success", 0) != 1) {
            return Json.fail(2, "معرفی تایید نشد");
        }
        Model.Introduction i = new Model.Introduction();
        i.user_id = user.id;
        i.training_id = t.id;
        i.introduced_user_id = friend.id;
        state.introductions.add(i);
        return Json.ok("شماره مورد نظر شما ثبت شد");
    }

    private JsonObject listIntroducing(Request r) {
        Model.User user = state.user(r.field("token"));
        if (user == null) {
            return Json.fail(2, Json.LOGIN_FIRST);
        }
        int trainingId = r.number("id_training", 0);
        List<JsonObject> items = new ArrayList<>();
        for (Model.Introduction i : state.introductions) {
            if (i.user_id == user.id && i.training_id == trainingId) {
                items.add(Views.introduced(state.userById(i.introduced_user_id), state.training(trainingId)));
            }
        }
        JsonObject o = Json.ok();
        o.add("user_introducing", Json.array(items));
        return o;
    }

    private String refusal(Model.User user, Model.Training t, Model.User friend) {
        if (t == null) {
            return "دوره مورد نظر یافت نشد";
        }
        if (friend == null) {
            return "کاربری با این شماره در دهکده ثبت نام نکرده است";
        }
        if (friend.id == user.id) {
            return "شماره خودتان را نمی توانید معرفی کنید";
        }
        for (Model.Introduction i : state.introductions) {
            if (i.user_id == user.id && i.training_id == t.id && i.introduced_user_id == friend.id) {
                return "این شماره قبلا برای این دوره معرفی شده است";
            }
        }
        return null;
    }
}
