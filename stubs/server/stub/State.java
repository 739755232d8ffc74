package stub;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * Everything the stub server knows, in memory: the seed (stubs/data/seed.json relative to the
 * working directory, else the classpath resource /stubdata/seed.json) plus what requests add. The
 * server runs every API request while holding this object's lock.
 */
final class State {

    private static final String DATA_DIR = "stubs/data";
    private static final String DATA_RESOURCE = "/stubdata";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Model.Seed seed;
    final List<Model.Payment> payments = new ArrayList<>();
    final List<Model.WalletEntry> walletEntries = new ArrayList<>();
    final List<Model.Introduction> introductions = new ArrayList<>();
    /** Last code sent to each phone that has not been used yet. */
    final Map<String, String> pendingCodes = new LinkedHashMap<>();
    /** Phones whose code checked out but that have no account yet. */
    final List<String> verifiedPhones = new ArrayList<>();
    /** "SMS to <phone>: <code>", oldest first. */
    final List<String> smsLog = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();

    private State(Model.Seed seed) {
        this.seed = seed;
    }

    static State load() throws IOException {
        try (InputStream in = open("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found in " + DATA_DIR + " or on the classpath under " + DATA_RESOURCE);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new State(new Gson().fromJson(reader, Model.Seed.class));
            }
        }
    }

    /** A file of the seed data by its path under stubs/data; null if there is none. */
    static InputStream open(String relativePath) throws IOException {
        File file = new File(DATA_DIR, relativePath);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        return State.class.getResourceAsStream(DATA_RESOURCE + "/" + relativePath);
    }

    String setting(String key) {
        String v = seed.settings.get(key);
        return v == null ? "" : v;
    }

    // ---- users

    /** The user the token names, or null (no token, or one nobody holds). */
    Model.User user(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Model.User u : seed.users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    Model.User userById(int id) {
        for (Model.User u : seed.users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    Model.User userByPhone(String phone) {
        for (Model.User u : seed.users) {
            if (u.phone_number.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /**
     * A mobile number as 09xxxxxxxxx, from the forms users type: Persian or Arabic digits, +98 or
     * 98 in front, separators. Null if it is not a mobile number.
     */
    static String normalizePhone(String raw) {
        if (raw == null) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        for (char c : raw.toCharArray()) {
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c >= '\u06f0' && c <= '\u06f9') {
                digits.append((char) ('0' + (c - '\u06f0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                digits.append((char) ('0' + (c - '\u0660')));
            }
        }
        String d = digits.toString();
        if (d.startsWith("0098")) {
            d = "0" + d.substring(4);
        } else if (d.startsWith("98") && d.length() == 12) {
            d = "0" + d.substring(2);
        } else if (d.startsWith("9") && d.length() == 10) {
            d = "0" + d;
        }
        return d.matches("09\\d{9}") ? d : null;
    }

    // ---- catalogue

    Model.Training training(int id) {
        for (Model.Training t : seed.trainings) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    Model.Course course(int id) {
        for (Model.Course c : seed.courses) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Model.MediaFile file(int id) {
        for (Model.MediaFile f : seed.files) {
            if (f.id == id) {
                return f;
            }
        }
        return null;
    }

    List<Model.Course> coursesOf(int trainingId) {
        List<Model.Course> list = new ArrayList<>();
        for (Model.Course c : seed.courses) {
            if (c.training_id == trainingId) {
                list.add(c);
            }
        }
        return list;
    }

    List<Model.MediaFile> filesOf(int courseId) {
        List<Model.MediaFile> list = new ArrayList<>();
        for (Model.MediaFile f : seed.files) {
            if (f.course_id == courseId) {
                list.add(f);
            }
        }
        list.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return list;
    }

    boolean trainingBought(Model.User u, Model.Training t) {
        return u != null && u.bought.contains("training:" + t.id);
    }

    /** Bought by itself or with its training. */
    boolean courseBought(Model.User u, Model.Course c) {
        if (u == null) {
            return false;
        }
        Model.Training t = training(c.training_id);
        return u.bought.contains("course:" + c.id) || (t != null && trainingBought(u, t));
    }

    // ---- money

    static int amount(String price) {
        try {
            return Integer.parseInt(price == null ? "" : price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 45000 -> "45,000". */
    static String view(int price) {
        return String.format("%,d", price);
    }

    Model.Discount discount(String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        for (Model.Discount d : seed.discounts) {
            if (d.code.equalsIgnoreCase(code.trim())) {
                return d;
            }
        }
        return null;
    }

    static int discounted(int price, Model.Discount d) {
        int value = amount(d.value_discount);
        int off = "1".equals(d.type_discount) ? price * value / 100 : value;
        return Math.max(price - off, 0);
    }

    void addWallet(Model.User u, String type, int change) {
        u.wallet = String.valueOf(amount(u.wallet) + change);
        Model.WalletEntry e = new Model.WalletEntry();
        e.user_id = u.id;
        e.type = type;
        e.price = String.valueOf(change);
        e.created_at = now();
        walletEntries.add(e);
    }

    Model.Payment payment(String token) {
        for (Model.Payment p : payments) {
            if (p.token.equals(token)) {
                return p;
            }
        }
        return null;
    }

    /** Makes the payment paid and applies it: the item is bought, or the wallet charged. */
    void settle(Model.Payment p) {
        if (p.paid) {
            return;
        }
        p.paid = true;
        Model.User u = userById(p.user_id);
        if (u == null) {
            return;
        }
        if (p.type.equals("wallet")) {
            addWallet(u, "charge", p.price);
        } else {
            u.bought.add(p.type + ":" + p.id_value);
        }
    }

    // ---- ids, codes, dates

    static <T> int nextId(List<T> records, ToIntFunction<T> id) {
        int max = 0;
        for (T r : records) {
            max = Math.max(max, id.applyAsInt(r));
        }
        return max + 1;
    }

    String randomToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    /** A code of the given number of digits, without a leading zero (the app sends it as an int). */
    String randomDigits(int length) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        for (int i = 1; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /** "2024-04-01 10:00:00" -> "1403/01/13", the date as the app shows it. */
    static String persianDate(String stamp) {
        if (stamp == null || stamp.length() < 10) {
            return "";
        }
        int gy = Integer.parseInt(stamp.substring(0, 4));
        int gm = Integer.parseInt(stamp.substring(5, 7));
        int gd = Integer.parseInt(stamp.substring(8, 10));
        int[] sumDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + sumDays[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = 1 + (int) (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format("%04d/%02d/%02d", jy, jm, jd);
    }

    /** "2024-04-01 10:00:00" -> "10:00". */
    static String time(String stamp) {
        return stamp == null || stamp.length() < 16 ? "" : stamp.substring(11, 16);
    }

    static String stripTags(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }
}
