/*
 * Persists the signed-in user's session and the app's settings as key–value pairs in two private
 * SharedPreferences files, one for user data and one for settings. Each setter writes one value,
 * or a small group, through an editor created once in the constructor and commits it at once, so
 * the value is on disk when the setter returns. Each getter reads straight from its file and
 * returns a fixed default when the key is absent. Which file a key lives in matters: logoutUser
 * wipes only the user file. Everything written through the settings editor survives a logout,
 * while everything in the user file, including support numbers, wallet and the first-run flag,
 * goes back to its default.
 */
package fenix.team.aln.dehkade.component;

import android.content.Context;
import android.content.SharedPreferences;

public class ClsSharedPreference {

    /**
     * Editor for the user file, reused by every user-file setter; reuse works because each setter
     * commits right after its puts, leaving no pending edits behind for the next caller.
     */
    SharedPreferences.Editor prefEditor;
    /**
     * Editor for the settings file, used the same way; values written through it are not touched
     * by logoutUser.
     */
    SharedPreferences.Editor settingEditor;
    /**
     * Each constant is the storage key of one entry; changing a string value makes anything
     * already saved under the old key unreadable, and the getter then falls back to its default.
     */
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_TOKEN = "token";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_EMAIL = "ic_nav_pm";
    private static final String KEY_CODE_REAGENTS = "code_reagents";
    private static final String KEY_CODE_CHECKED = "code_checked";
    private static final String KEY_WALLET = "wallet";
    private static final String ITEM_FAV_COURSE = "frg_fav_course";
    private static final String ITEM_FAV_TRAIN = "frg_fav_train";
    private static final String ITEM_FAV_FILE = "frg_fav_file";
    private static final String ITEM_REQ_DATA = "data_req";
    public static final String CLASS_BUY = "class_buy";
    private static final String KEY_TELEGRAM = "telegram";
    private static final String KEY_INSTAGRAM = "instegram";
    private static final String KEY_CHANEL_TELEGRAM = "chaneltelegram";
    private static final String KEY_APARAT = "aparat";
    public static final String KEY_USERFNAME = "userfname";
    public static final String KEY_USERLNAME = "userlname";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PATHFILE = "profile_img";
    private static final String KEY_PHOTOPROFILE = "photo_profile";
    private static final String CODE_PHONE = "code_phone";
    private static final String KEY_Email_User = "email_user";
    public static final String KEY_PHONE = "userphone";
    /**
     * Name of the user preference file; together with the next constant it decides which entries a
     * logout removes.
     */
    private static final String PREFNAMELGIN = "userlog";
    private static final String PRESETTING = "setting";
    private static final String COURSE_ID_WHEN_LOGIN = "course_id";
    private static final String IMG_COUNT = "img_cound";
    private static final String Type_File = "type_file";
    private static final String LINK_VOICE_COMMENT = "link_voice";
    public static final String ID_CLASS_CURRENT = "id_class_current";
    private static final String MESSAGE_COUNT = "message_count";
    private static final String show_MSGERROR = "show_error";
    public static final String TERMINATE_SESSION = "terminate_session";
    private static final String CREATE_SHORTCUT = "create_shortcut";
    private static final String SUPPORT_MOB = "support_mob";
    private static final String SUPPORT_TEL = "support_tell";
    private static final String INSTITUTE_TEL = "institute_tell";
    private static final String VERSION_APP = "version_app";
    private static final String KEY_ABOUT_US = "about_us";
    public static final String KEY_FIRESTRUN = "firestrun";
    private static final String URL_SITE = "url_site";
    private static final String MAX_UPLOAD = "max_upload";
    private static final String MAX_UPLOAD_DISCUS = "max_upload_discuc";
    private static final String MAX_UPLOAD_DISCUS_FIRST = "max_upload_discuc_first";
    private static final String FAV_COURSE = "fav_course";
    private static final String FAV_TRAIN = "fav_train";
    private static final String KEY_TIMER_CODE = "timer_code";
    public static final String IS_ACTIVE = "is_active";

    private static final String LINK_SITE = "link_site";
    private static final String LINK_APP = "link_app";
    private static final String ITEM_LIST_COURSE = "list_course";
    private static final String ITEM_LIST_COMMENT = "list_comment";
    private static final String BUY = "buy";
    public static final String BUY_TRAIN = "buy_train";
    public static final String NEW_RELEASE = "new_release";

    private static final String REPEAT_All = "repeat_all";
    private static final String REPEAT_ONE = "repeat_one";
    private static final String REPEAT_OFF = "repeat_off";
    private static final String ITEM_LAST_QUESTION = "data_last_question";
    private static final String ITEM_MY_QUESTION = "data_my_question";

    /**
     * Backing file for user data, session flags and per-user UI state; this is the file logoutUser
     * empties.
     */
    private SharedPreferences pref;

    /**
     * Backing file for contact info, links, version and other app-wide settings, which outlive a
     * logout.
     */
    private SharedPreferences prefsetting;

    /**
     * Opening both files and creating both editors here lets every later getter and setter work
     * without needing a Context.
     */
    public ClsSharedPreference(Context _context) {
        // user data and app settings are kept in two separate preference files
        pref = _context.getSharedPreferences(PREFNAMELGIN, Context.MODE_PRIVATE);
        prefsetting = _context.getSharedPreferences(PRESETTING, Context.MODE_PRIVATE);

        settingEditor = prefsetting.edit();
        prefEditor = pref.edit();
    }

    /**
     * Create login session
     */
    public void createLoginSession(String _token, String _reagent_code,

                                   String _userFName, String _userLName, String _userPhone) {

        // The login flag, token, names, phone and reagent code are put into one editor and written
        // by a single commit, so they are stored together; isLoggedIn reads this flag.
        prefEditor.putBoolean(IS_LOGIN, true);
        prefEditor.putString(KEY_TOKEN, _token);

        //save account
        prefEditor.putString(KEY_USERFNAME, _userFName);
        prefEditor.putString(KEY_USERLNAME, _userLName);
        prefEditor.putString(KEY_PHONE, _userPhone);

        prefEditor.putString(KEY_CODE_REAGENTS, _reagent_code);
        prefEditor.commit();
    }

    /**
     * Address, email and telephone go to the settings file in one commit, so contact details
     * survive logout; getAddress, getEmail_contact and getTelephone read them back, each returning
     * null if never set.
     */
    public void setContactUs(String _address, String _email, String _tell) {
        settingEditor.putString(KEY_ADDRESS, _address);
        settingEditor.putString(KEY_EMAIL, _email);
        settingEditor.putString(KEY_TELEPHONE, _tell);
        settingEditor.commit();
    }

    public void setABoutUs(String _item) {
        settingEditor.putString(KEY_ABOUT_US, _item);
        settingEditor.commit();
    }

    public void setTelegram(String _item) {
        settingEditor.putString(KEY_TELEGRAM, _item);
        settingEditor.commit();
    }

    public void setInstagram(String _item) {
        settingEditor.putString(KEY_INSTAGRAM, _item);
        settingEditor.commit();
    }

    public void setChanelTelegram(String _item) {
        settingEditor.putString(KEY_CHANEL_TELEGRAM, _item);
        settingEditor.commit();
    }

    public void setAparat(String _item) {
        settingEditor.putString(KEY_APARAT, _item);
        settingEditor.commit();
    }

    public void submitCodePhone(String _code) {
        settingEditor.putString(CODE_PHONE, _code);
        settingEditor.commit();
    }

    public void set_link_site(String _link_site) {
        settingEditor.putString(LINK_SITE, _link_site);
        settingEditor.commit();
    }

    public void set_link_app(String _link_app) {
        settingEditor.putString(LINK_APP, _link_app);
        settingEditor.commit();
    }

    /**
     * Stored in the settings file, so it outlives logoutUser; getCourseId returns 0 until this is
     * called.
     */
    public void submitCourseId(int _course_id) {
        settingEditor.putInt(COURSE_ID_WHEN_LOGIN, _course_id);
        settingEditor.commit();
    }

    public void submitCreateShortCut(boolean _res) {
        settingEditor.putBoolean(CREATE_SHORTCUT, _res);
        settingEditor.commit();
    }

    public void setIdClassCurrent(int _id) {
        prefEditor.putInt(ID_CLASS_CURRENT, _id);
        prefEditor.commit();
    }

    public void setMessageCount(int _res) {
        prefEditor.putInt(MESSAGE_COUNT, _res);
        prefEditor.commit();
    }

    public void submitCodeChecked(boolean _res) {
        prefEditor.putBoolean(KEY_CODE_CHECKED, _res);
        prefEditor.commit();
    }

    public void SetTerminateSession(boolean _val) {
        prefEditor.putBoolean(TERMINATE_SESSION, _val);
        prefEditor.commit();
    }

    /**
     * An int, not a boolean; getIsActive treats a missing value as 1, so a fresh or logged-out
     * user reads as 1 until another value is saved.
     */
    public void setIsActive(int _val) {
        prefEditor.putInt(IS_ACTIVE, _val);
        prefEditor.commit();
    }

    public int getIsActive() {
        return pref.getInt(IS_ACTIVE, 1);
    }

    /**
     * These contact and social-link getters return null, not an empty string, when the key was
     * never written, so callers must check for null before using the text.
     */
    public String getTelephone() {
        return prefsetting.getString(KEY_TELEPHONE, null);
    }

    public String getAddress() {
        return prefsetting.getString(KEY_ADDRESS, null);
    }

    public String getAboutUs() {
        return prefsetting.getString(KEY_ABOUT_US, null);
    }

    public String getTelegram() {
        return prefsetting.getString(KEY_TELEGRAM, null);
    }

    public String getInstagram() {
        return prefsetting.getString(KEY_INSTAGRAM, null);
    }

    public String getChanelTelegram() {
        return prefsetting.getString(KEY_CHANEL_TELEGRAM, null);
    }

    public String getAparat() {
        return prefsetting.getString(KEY_APARAT, null);
    }

    public String getEmail_contact() {
        return prefsetting.getString(KEY_EMAIL, null);
    }


    /**
     * Defaults to an empty string, unlike getToken or getKeyPhone, which return null when nothing
     * is stored.
     */
    public String getCodeRef() {
        return pref.getString(KEY_CODE_REAGENTS, "");
    }

    /**
     * Returns a boxed Boolean, but getBoolean always supplies a primitive value, so the result is
     * never null.
     */
    public Boolean getCodeChecked() {
        return pref.getBoolean(KEY_CODE_CHECKED, false);
    }

    /**
     * Joins first and last name with a space; Java string concatenation turns a missing name into
     * the text "null", so with nothing stored the result is "null null", and with only a first
     * name it ends in " null".
     */
    public String getKeyUserflname() {
        return pref.getString(KEY_USERFNAME, null) + " " +  pref.getString(KEY_USERLNAME, null);
    }
    public String getName() {
        return pref.getString(KEY_USERFNAME, null);
    }
    public String getUserFamily() {
        return pref.getString(KEY_USERLNAME, null);
    }

    public String getKeyPhone() {
        return pref.getString(KEY_PHONE, null);
    }

    /**
     * Null until createLoginSession runs, and null again after logoutUser, since the token lives
     * in the user file.
     */
    public String getToken() {
        return pref.getString(KEY_TOKEN, null);
    }

    public String getEmail() {
        return pref.getString(KEY_Email_User, null);
    }

    public String getCodePhone() {
        return prefsetting.getString(CODE_PHONE, null);
    }

    public String get_link_site() {
        return prefsetting.getString(LINK_SITE, null);
    }

    /**
     * Unlike get_link_site, which returns null when unset, this returns an empty string.
     */
    public String get_link_app() {
        return prefsetting.getString(LINK_APP, "");
    }

    public int getCourseId() {
        return prefsetting.getInt(COURSE_ID_WHEN_LOGIN, 0);
    }

    /**
     * -1 means no version was ever stored; the value is in the settings file, so it survives
     * logout.
     */
    public int get_version() {
        return prefsetting.getInt(VERSION_APP, -1);
    }

    /**
     * Returns -1 when no class id has been saved, which includes any time after logoutUser.
     */
    public int getIdClassCurrent() {
        return pref.getInt(ID_CLASS_CURRENT, -1);
    }

    /**
     * Same -1 default as the class id; the count is also reset by logoutUser.
     */
    public int getMessageCount() {
        return pref.getInt(MESSAGE_COUNT, -1);
    }

    public boolean getSessionTerminate() {
        return pref.getBoolean(TERMINATE_SESSION, false);
    }

    public boolean getCheckCreateShortCut() {
        return prefsetting.getBoolean(CREATE_SHORTCUT, false);
    }

    /**
     * Get stored session data
     */
    public boolean getBuycourse() {
        return pref.getBoolean(BUY, false);
    }

    public boolean getBuytrain() {
        return pref.getBoolean(BUY_TRAIN, false);
    }

    public String getNewRelease() {
        return prefsetting.getString(NEW_RELEASE, null);
    }

    public void setNewRelease(String _item) {
        settingEditor.putString(NEW_RELEASE, _item);
        settingEditor.commit();
    }


    /**
     * Rewrites only the two name entries; the token, phone and login flag are left as they are.
     */
    public void updateUser(String userFName, String userLName) {

        prefEditor.putString(KEY_USERFNAME, userFName);
        prefEditor.putString(KEY_USERLNAME, userLName);
        prefEditor.commit();
    }

    /**
     * Empties the user file only: clear() marks every user-file key for removal and commit applies
     * it. Token, login flag, names, purchases, favourites, repeat modes, support numbers and the
     * first-run flag all return to their defaults, while everything in the settings file stays.
     */
    public void logoutUser() {
        // Clearing all data from Shared Preferences
        prefEditor.clear();
        prefEditor.commit();
    }

    /**
     * Purchase flags default to false, so after logout they read as not bought until set again.
     */
    public void setBuycourse(boolean _val) {
        prefEditor.putBoolean(BUY, _val);
        prefEditor.commit();
    }

    public void setBuytrain(boolean _val) {
        prefEditor.putBoolean(BUY_TRAIN, _val);
        prefEditor.commit();
    }

    /**
     * Saved as one string whose format is up to the caller; an empty string is returned when
     * nothing is saved.
     */
    public void setListClassBuy(String _items) {
        prefEditor.putString(CLASS_BUY, _items);
        prefEditor.commit();
    }

    public String getListClassBuy() {
        return pref.getString(CLASS_BUY, "");
    }

    /**
     * The status flags below each store one boolean in the user file, default to false and are
     * cleared by logoutUser.
     */
    public void SetStatusCourse(boolean _val) {
        prefEditor.putBoolean(ITEM_FAV_COURSE, _val);
        prefEditor.commit();
    }

    public boolean getStatusCourse() {
        return pref.getBoolean(ITEM_FAV_COURSE, false);
    }

    public void SetStatusTrain(boolean _val) {
        prefEditor.putBoolean(ITEM_FAV_TRAIN, _val);
        prefEditor.commit();
    }

    public boolean getStatusTrain() {
        return pref.getBoolean(ITEM_FAV_TRAIN, false);
    }

    public void SetStatusFile(boolean _val) {
        prefEditor.putBoolean(ITEM_FAV_FILE, _val);
        prefEditor.commit();
    }

    public boolean getStatusFile() {
        return pref.getBoolean(ITEM_FAV_FILE, false);
    }

    public void SetStatusDataWallet(boolean _val) {
        prefEditor.putBoolean(ITEM_REQ_DATA, _val);
        prefEditor.commit();
    }

    public boolean getStatusDataWallet() {
        return pref.getBoolean(ITEM_REQ_DATA, false);
    }

    public void SetStatuslastQuestion(boolean _val) {
        prefEditor.putBoolean(ITEM_LAST_QUESTION, _val);
        prefEditor.commit();
    }

    public boolean getStatuslastQuestion() {
        return pref.getBoolean(ITEM_LAST_QUESTION, false);
    }

    public void SetStatusmyQuestion(boolean _val) {
        prefEditor.putBoolean(ITEM_MY_QUESTION, _val);
        prefEditor.commit();
    }

    public boolean getStatusmyQuestion() {
        return pref.getBoolean(ITEM_MY_QUESTION, false);
    }


    /**
     * The three repeat flags are independent entries: setting one does not change the others, so
     * any combination can be stored. With nothing saved, repeat-all reads true and the other two
     * read false.
     */
    public void set_repeat_all(boolean _val) {
        prefEditor.putBoolean(REPEAT_All, _val);
        prefEditor.commit();
    }

    public boolean get_repeat_all() {
        return pref.getBoolean(REPEAT_All, true);
    }

    public void set_repeat_one(boolean _val) {
        prefEditor.putBoolean(REPEAT_ONE, _val);
        prefEditor.commit();
    }

    public boolean get_repeat_one() {
        return pref.getBoolean(REPEAT_ONE, false);
    }

    public void set_repeat_off(boolean _val) {
        prefEditor.putBoolean(REPEAT_OFF, _val);
        prefEditor.commit();
    }

    public boolean get_repeat_off() {
        return pref.getBoolean(REPEAT_OFF, false);
    }

    public String get_type_file() {
        return pref.getString(Type_File, "");
    }

    public void set_type_file(String _val) {
        prefEditor.putString(Type_File, _val);
        prefEditor.commit();
    }

    public void set_show_msgerror(boolean _val) {
        prefEditor.putBoolean(show_MSGERROR, _val);
        prefEditor.commit();
    }

    public boolean get_show_msgerror() {
        return pref.getBoolean(show_MSGERROR, false);
    }

    /**
     * Support mobile, support and institute numbers and the wallet are written to the user file,
     * not the settings file, so logoutUser erases them and their getters return empty strings
     * afterwards.
     */
    public void setSupportMob(String _val) {
        prefEditor.putString(SUPPORT_MOB, _val);
        prefEditor.commit();
    }

    public void setWallet(String _val) {
        prefEditor.putString(KEY_WALLET, _val);
        prefEditor.commit();
    }

    public void SetPhotProfile(String _val) {
        prefEditor.putString(KEY_PHOTOPROFILE, _val);
        prefEditor.commit();
    }

    public void SetPathFile(String _val) {
        prefEditor.putString(KEY_PATHFILE, _val);
        prefEditor.commit();
    }

    public void setSupportTel(String _val) {
        prefEditor.putString(SUPPORT_TEL, _val);
        prefEditor.commit();
    }

    public void set_institute_tell(String _val) {
        prefEditor.putString(INSTITUTE_TEL, _val);
        prefEditor.commit();
    }

    /**
     * Stored in the settings file, so unlike the values just above it survives logout.
     */
    public void set_version(int _val) {
        settingEditor.putInt(VERSION_APP, _val);
        settingEditor.commit();
    }

    /**
     * The base site URL reads as an empty string until this is called.
     */
    public void set_base_url_site(String _val) {
        settingEditor.putString(URL_SITE, _val);
        settingEditor.commit();
    }

    public String get_base_url_site() {
        return prefsetting.getString(URL_SITE, "");
    }

    public String getSupportMob() {
        return pref.getString(SUPPORT_MOB, "");
    }

    public String getwallet() {
        return pref.getString(KEY_WALLET, "");
    }

    public String getPathFile() {
        return pref.getString(KEY_PATHFILE, "");
    }

    public String getPhotoProfile() {
        return pref.getString(KEY_PHOTOPROFILE, "");
    }

    public String getSupportTel() {
        return pref.getString(SUPPORT_TEL, "");
    }

    public String get_institute_tell() {
        return pref.getString(INSTITUTE_TEL, "");
    }

    /**
     * A long that is 0 when never set; submitTimerCode stores whatever timestamp the caller
     * passes, so its unit is the caller's choice.
     */
    public long getTimerCode() {
        return pref.getLong(KEY_TIMER_CODE, 0);
    }

    public void submitTimerCode(long timestamp) {
        prefEditor.putLong(KEY_TIMER_CODE, timestamp);
        prefEditor.commit();
    }


    /**
     * The image count defaults to 0 when unset and is cleared by logout.
     */
    public void setcountimg(int _count) {
        prefEditor.putInt(IMG_COUNT, _count);
        prefEditor.commit();
    }

    public int getcountimg() {
        return pref.getInt(IMG_COUNT, 0);
    }

    public String getUsername() {
        return pref.getString(KEY_USERNAME, "");
    }

    public void setfav_course(boolean _val) {
        prefEditor.putBoolean(FAV_COURSE, _val);
        prefEditor.commit();
    }

    public boolean getfav_course() {
        return pref.getBoolean(FAV_COURSE, false);
    }

    public void setLinkVoiceComment(String _val) {
        prefEditor.putString(LINK_VOICE_COMMENT, _val);
        prefEditor.commit();
    }

    public String getLinkVoiceComment() {
        return pref.getString(LINK_VOICE_COMMENT, null);
    }

    public void setfav_train(boolean _val) {
        prefEditor.putBoolean(FAV_TRAIN, _val);
        prefEditor.commit();
    }

    public boolean getfav_train() {
        return pref.getBoolean(FAV_TRAIN, false);
    }

    public void setStatusDatalistcomment(boolean _val) {
        prefEditor.putBoolean(ITEM_LIST_COMMENT, _val);
        prefEditor.commit();
    }

    public boolean getStatusDatalistcomment() {
        return pref.getBoolean(ITEM_LIST_COMMENT, false);
    }

    public void setStatusDatalistcourse(boolean _val) {
        prefEditor.putBoolean(ITEM_LIST_COURSE, _val);
        prefEditor.commit();
    }

    public boolean getStatusDatalistcourse() {
        return pref.getBoolean(ITEM_LIST_COURSE, false);
    }

    /**
     * The three upload limits default to 0 when not yet saved, so callers that read them before
     * the matching setter has run get 0.
     */
    public int getmaxupload() {
        return pref.getInt(MAX_UPLOAD, 0);
    }

    public void setmaxupload(int _val) {
        prefEditor.putInt(MAX_UPLOAD, _val);
        prefEditor.commit();
    }

    public int getmaxupload_discus_first() {
        return pref.getInt(MAX_UPLOAD_DISCUS_FIRST, 0);
    }

    public void setmaxupload_discus_first(int _val) {
        prefEditor.putInt(MAX_UPLOAD_DISCUS_FIRST, _val);
        prefEditor.commit();
    }

    public int getmaxupload_discus() {
        return pref.getInt(MAX_UPLOAD_DISCUS, 0);
    }

    public void setmaxupload_discus(int _val) {
        prefEditor.putInt(MAX_UPLOAD_DISCUS, _val);
        prefEditor.commit();
    }

    /**
     * Defaults to true, and because the key is in the user file, logoutUser makes this read true
     * again until set_FirestRun(false) is called.
     */
    public boolean getFriestRun() {
        return pref.getBoolean(KEY_FIRESTRUN, true);
    }

    public void set_FirestRun(boolean _val) {
        prefEditor.putBoolean(KEY_FIRESTRUN, _val);
        prefEditor.commit();
    }

    /**
     * Reads the flag that createLoginSession writes; false on a fresh install and after
     * logoutUser.
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }
}
