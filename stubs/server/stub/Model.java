package stub;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's records. Field names follow the keys of stubs/data/seed.json; the records that
 * only arise at run time (payments, wallet entries, introductions) are not in the seed.
 */
final class Model {

    private Model() {
    }

    /** The whole seed file. */
    static final class Seed {
        Map<String, String> settings = new LinkedHashMap<>();
        List<Slider> sliders = new ArrayList<>();
        List<Training> trainings = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<MediaFile> files = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Discount> discounts = new ArrayList<>();
        List<Discussion> discussions = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
    }

    static final class Slider {
        String img;
        String type_link;
        String value_link;
        String type_train;
    }

    static final class Training {
        int id;
        String name;
        String price;
        String price_discount;
        int is_free;
        int selected;
        int sort;
        String type;
        String img;
        String description;
    }

    static final class Course {
        int id;
        int training_id;
        String name;
        String price;
        int is_free;
        int status_discuss;
        String type_list_course;
        String img;
        String description;
    }

    static final class MediaFile {
        int id;
        int course_id;
        int counter;
        int sort;
        String type;
        int is_free;
        String time;
        /** Path under /panel/public/. */
        String link;
        String name;
        String description;
    }

    static final class User {
        int id;
        String name;
        String family;
        String phone_number;
        String token;
        int active = 1;
        int code_reagents;
        String reagents = "";
        String wallet = "0";
        String img = "";
        String created_at;
        String updated_at;
        String device_id;
        String device_name;
        String push_token;
        /** 998 or 999: a notice firstpage hands this user; 0 for none. */
        int notice_error;
        String notice_msg = "";
        /** "training:<id>" and "course:<id>" the user has bought. */
        Set<String> bought = new LinkedHashSet<>();
        /** "training:<id>", "course:<id>", "file:<id>" in the order they were liked. */
        Set<String> favorites = new LinkedHashSet<>();
        Set<Integer> readMessages = new LinkedHashSet<>();
    }

    static final class Message {
        int id;
        String title;
        String content;
        String type;
        int special;
        String created_at;
    }

    static final class Discount {
        String code;
        /** "1": value is a percentage; "2": value is an amount in toman. */
        String type_discount;
        String value_discount;
    }

    static final class Discussion {
        int id;
        int course_id;
        int user_id;
        String content;
        @SerializedName("public")
        int public_;
        String paths = "";
        String answer = "";
        String link_voice = "";
        Set<Integer> voters = new LinkedHashSet<>();
        String created_at;
    }

    static final class Review {
        int id;
        int training_id;
        int user_id;
        String type;
        String content;
        String link = "";
        String size = "0";
        String created_at;
    }

    static final class Introduction {
        int user_id;
        int training_id;
        int introduced_user_id;
    }

    static final class Payment {
        String token;
        int user_id;
        /** "training", "course" or "wallet" (a charge). */
        String type;
        int id_value;
        int price_base;
        int price;
        boolean paid;
    }

    static final class WalletEntry {
        int user_id;
        /** "charge" for a paid charge, "buy" for a purchase from the wallet. */
        String type;
        String price;
        String created_at;
    }
}
