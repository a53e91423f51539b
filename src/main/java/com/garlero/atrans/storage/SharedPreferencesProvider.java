/*
 * Wraps the default SharedPreferences with typed getters and setters for session, user, order and
 * settings values, and each setter commits synchronously. getInstance rebinds the shared static
 * preferences to the given context and returns the single instance, so callers go through it each
 * time. clearSession resets the user fields to defaults and also deletes every object in the Realm
 * database through RealmController.
 */
package com.garlero.atrans.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.realm.Realm;

public class SharedPreferencesProvider {

    /**
     * The only instance, reachable solely through getInstance, which sets _preferences before
     * returning it.
     */
    private static SharedPreferencesProvider instance = new SharedPreferencesProvider();
    private static SharedPreferences _preferences;
    /**
     * Shared by every setter, and each setter replaces it with a fresh edit before writing.
     */
    SharedPreferences.Editor editor;

    /**
     * Preference keys. Several have the same name as a setter parameter, which is why those
     * setters use the this. prefix to reach the key rather than the value.
     */
    private final String pref_Login = "pref_Login";
    private final String pref_user_type = "pref_user_type";
    private final String pref_user_type_id = "pref_user_type_id";
    private final String pref_last_update = "pref_last_update";
    private final String pref_user_id = "pref_user_id";
    private final String pref_full_name = "pref_full_name";
    private final String pref_phone = "pref_phone";
    private final String email = "email";
    private final String photo = "photo";

    private final String language = "language";
    private final String order_id = "order_id";
    private final String driver_id = "driver_id";
    private final String stage = "stage";
    private final String status = "status";
    private final String company_id = "company_id";

    public static SharedPreferencesProvider getInstance(Context ctx) {

        // Re-reads the default preferences on every call; all contexts of one app map to the same
        // file.
        _preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        return instance;
    }

    /**
     * Language resets to "1", which initLanguage treats as Indonesian. Stage, status, driver id,
     * company id and last update are kept.
     */
    public void clearSession() {
        setLogin(false);
        setUserID("");
        setFullName("");
        setPhone("");
        setEmail("");
        setPhoto("");
        setLanguage("1");
        setOrderId("");

        RealmController.with();
        Realm realm = RealmController.getInstance().getRealm();
        // Realm writes must run inside a transaction; deleteAll removes every stored object of
        // every type, not only user data.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    public String getStatus() {
        // Defaults to "1" when unset, as getDriverId does; the other string getters default to an
        // empty string.
        return _preferences.getString(status, "1");
    }

    public void setStatus(String status) {
        editor = _preferences.edit();
        editor.putString(this.status, status);
        // commit writes synchronously on the calling thread and returns a success flag, which
        // these setters ignore.
        editor.commit();
    }

    public String getDriverId() {
        return _preferences.getString(driver_id, "1");
    }

    public void setDriverId(String driver_id) {
        editor = _preferences.edit();
        editor.putString(this.driver_id, driver_id);
        editor.commit();
    }

    public String getStage() {
        // Stays empty until a push message stores a stage through setStage.
        return _preferences.getString(stage, "");
    }

    public void setStage(String stage) {
        editor = _preferences.edit();
        editor.putString(this.stage, stage);
        editor.commit();
    }

    public String getOrderId() {
        return _preferences.getString(order_id, "");
    }

    public void setOrderId(String orderId) {
        editor = _preferences.edit();
        editor.putString(order_id, orderId);
        editor.commit();
    }

    public String getLanguage() {
        // An empty string means no choice has been made yet; initLanguage uses this to detect the
        // first run.
        return _preferences.getString(language, "");
    }

    public void setLanguage(String language) {
        editor = _preferences.edit();
        editor.putString(this.language, language);
        editor.commit();
    }

    public String getPhoto() {
        return _preferences.getString(photo, "");
    }

    public void setPhoto(String photo) {
        editor = _preferences.edit();
        editor.putString(this.photo, photo);
        editor.commit();
    }

    public String getEmail() {
        return _preferences.getString(email, "");
    }

    public void setEmail(String email) {
        editor = _preferences.edit();
        editor.putString(this.email, email);
        editor.commit();
    }

    public String getLastUpdate() {
        return _preferences.getString(pref_last_update, "");
    }

    public void setLastUpdate(String last_update) {
        editor = _preferences.edit();
        editor.putString(pref_last_update, last_update);
        editor.commit();
    }

    public String getUserID() {
        return _preferences.getString(pref_user_id, "");
    }

    public void setUserID(String user_id) {
        editor = _preferences.edit();
        editor.putString(pref_user_id, user_id);
        editor.commit();
    }

    public String getFullName() {
        return _preferences.getString(pref_full_name, "");
    }

    public void setFullName(String fullname) {
        editor = _preferences.edit();
        editor.putString(this.pref_full_name, fullname);
        editor.commit();
    }

    public boolean getLogin() {
        // False until setLogin(true) is called; clearSession sets it back to false.
        return _preferences.getBoolean(pref_Login, false);

    }

    public void setLogin(boolean islogin) {
        editor = _preferences.edit();
        editor.putBoolean(this.pref_Login, islogin);
        editor.commit();
    }

    public String getPhone() {
        return _preferences.getString(pref_phone, "");
    }

    public void setPhone(String phone) {
        editor = _preferences.edit();
        editor.putString(pref_phone, phone);
        editor.commit();
    }

    public void setCompanyId(String company_id) {
        editor = _preferences.edit();
        editor.putString(this.company_id, company_id);
        editor.commit();
    }

    public String getCompanyId() {
        return _preferences.getString(company_id, "");
    }
}
