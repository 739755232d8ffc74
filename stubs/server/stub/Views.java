package stub;

import com.google.gson.JsonObject;

/**
 * The records as the app's Gson models read them (the keys of ser/Obj_*), seen by one user: a null
 * user is a guest.
 */
final class Views {

    private Views() {
    }

    /** Obj_train. */
    static JsonObject training(State s, Model.Training t, Model.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("price", t.price);
        o.addProperty("price_discount", t.price_discount);
        o.addProperty("count_review", countReviews(s, t.id));
        o.addProperty("count_course", s.coursesOf(t.id).size());
        o.addProperty("is_free", t.is_free);
        o.addProperty("img", t.img);
        o.addProperty("description", t.description);
        o.addProperty("sort", t.sort);
        o.addProperty("type", t.type);
        o.addProperty("status_buy", s.trainingBought(u, t) ? 1 : 0);
        o.addProperty("favorite", liked(u, "training", t.id));
        return o;
    }

    /** Obj_Course. */
    static JsonObject course(State s, Model.Course c, Model.User u) {
        Model.Training t = s.training(c.training_id);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("price", c.price);
        o.addProperty("is_free", c.is_free);
        o.addProperty("img", c.img);
        o.addProperty("description", c.description);
        o.addProperty("training_id", c.training_id);
        o.addProperty("status_discuss", c.status_discuss);
        o.addProperty("favorite", liked(u, "course", c.id));
        o.addProperty("file_count", s.filesOf(c.id).size());
        o.addProperty("status_pay", s.courseBought(u, c) ? 1 : 0);
        o.addProperty("training_name", t == null ? "" : t.name);
        o.addProperty("type_list_course", c.type_list_course);
        return o;
    }

    /**
     * Obj_File. token is the file's full address on the file host (base_url_site + link): the
     * download service fetches it, the video player streams it, and the app names the local copy
     * after its last path segment.
     */
    static JsonObject file(State s, Model.MediaFile f, Model.User u) {
        Model.Course c = s.course(f.course_id);
        Model.Training t = c == null ? null : s.training(c.training_id);
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("name", f.name);
        o.addProperty("description", f.description);
        o.addProperty("description_without_tag", State.stripTags(f.description));
        o.addProperty("counter", f.counter);
        o.addProperty("time", f.time);
        o.addProperty("type", f.type);
        o.addProperty("size", String.valueOf(Files.size(f.link)));
        o.addProperty("sort", f.sort);
        o.addProperty("is_free", f.is_free);
        o.addProperty("link", f.link);
        o.addProperty("token", s.setting("base_url_site") + f.link);
        o.addProperty("favorite", liked(u, "file", f.id));
        o.addProperty("img", c == null ? "" : c.img);
        o.addProperty("course_id", f.course_id);
        o.addProperty("course_name", c == null ? "" : c.name);
        o.addProperty("course_img", c == null ? "" : c.img);
        o.addProperty("course_description", c == null ? "" : c.description);
        o.addProperty("training_id", t == null ? 0 : t.id);
        o.addProperty("training_name", t == null ? "" : t.name);
        o.addProperty("training_img", t == null ? "" : t.img);
        return o;
    }

    /** Obj_User. */
    static JsonObject user(Model.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("family", u.family);
        o.addProperty("phone_number", u.phone_number);
        o.addProperty("active", u.active);
        o.addProperty("token", u.token);
        o.addProperty("created_at", u.created_at);
        o.addProperty("updated_at", u.updated_at == null ? u.created_at : u.updated_at);
        o.addProperty("active_device", u.device_id == null ? 0 : 1);
        o.addProperty("device_id", u.device_id == null ? "" : u.device_id);
        o.addProperty("device_name", u.device_name == null ? "" : u.device_name);
        o.addProperty("code_reagents", u.code_reagents);
        o.addProperty("wallet", u.wallet);
        o.addProperty("img", u.img);
        return o;
    }

    /** Obj_UserIntroducing. */
    static JsonObject introduced(Model.User u, Model.Training t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("family", u.family);
        o.addProperty("phone_number", u.phone_number);
        o.addProperty("name_training", t == null ? "" : t.name);
        return o;
    }

    /** Obj_Message; status 0 while the user has not opened it. */
    static JsonObject message(Model.Message m, Model.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("title", m.title);
        o.addProperty("content", m.content);
        o.addProperty("type", m.type);
        o.addProperty("special", m.special);
        o.addProperty("status", u != null && u.readMessages.contains(m.id) ? 1 : 0);
        o.addProperty("id_user_app", u == null ? 0 : u.id);
        o.addProperty("time", State.time(m.created_at));
        o.addProperty("created_at", m.created_at);
        o.addProperty("created_at2", State.persianDate(m.created_at));
        o.addProperty("updated_at", m.created_at);
        return o;
    }

    /** Obj_Discus; status is the public flag, status_like whether this user voted for it. */
    static JsonObject discussion(State s, Model.Discussion d, Model.User u) {
        Model.User author = s.userById(d.user_id);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("content", d.content);
        o.addProperty("status", d.public_);
        o.addProperty("created_at", State.persianDate(d.created_at));
        o.addProperty("username", author == null ? "" : author.name);
        o.addProperty("userfamily", author == null ? "" : author.family);
        o.addProperty("userimg", author == null ? "" : author.img);
        o.addProperty("vote", d.voters.size());
        o.addProperty("status_like", u != null && d.voters.contains(u.id) ? 1 : 0);
        o.addProperty("answer", d.answer == null ? "" : d.answer);
        o.addProperty("status_voice", d.link_voice == null || d.link_voice.isEmpty() ? 0 : 1);
        o.addProperty("link_voice", d.link_voice == null ? "" : d.link_voice);
        o.addProperty("images", d.paths == null ? "" : d.paths);
        return o;
    }

    /** Obj_Review. */
    static JsonObject review(State s, Model.Review r) {
        Model.User author = s.userById(r.user_id);
        Model.Training t = s.training(r.training_id);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("id_training", r.training_id);
        o.addProperty("trainname", t == null ? "" : t.name);
        o.addProperty("type", r.type);
        o.addProperty("content", r.content);
        o.addProperty("link", r.link);
        o.addProperty("size", r.size);
        o.addProperty("username", author == null ? "" : author.name);
        o.addProperty("userfamily", author == null ? "" : author.family);
        o.addProperty("created_at", r.created_at);
        o.addProperty("created_at2", State.persianDate(r.created_at));
        return o;
    }

    /** Obj_Wallet. */
    static JsonObject walletEntry(Model.WalletEntry e) {
        JsonObject o = new JsonObject();
        o.addProperty("price", e.price);
        o.addProperty("type", e.type);
        o.addProperty("created_at", e.created_at);
        o.addProperty("created_at2", State.persianDate(e.created_at));
        return o;
    }

    private static int liked(Model.User u, String type, int id) {
        return u != null && u.favorites.contains(type + ":" + id) ? 1 : 0;
    }

    private static int countReviews(State s, int trainingId) {
        int n = 0;
        for (Model.Review r : s.seed.reviews) {
            if (r.training_id == trainingId) {
                n++;
            }
        }
        return n;
    }
}
