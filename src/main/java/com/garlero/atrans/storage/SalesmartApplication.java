/*
 * Initialises app-wide state when the process starts: the REST controller, the default Realm
 * configuration, a replacement system font and the UI locale. onCreate runs these in a fixed
 * order. initLanguage reads and writes the language code kept by SharedPreferencesProvider, where
 * "1" selects Indonesian and any other value English.
 */
package com.garlero.atrans.storage;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.utils.language.LocaleHelper;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Locale;

public class SalesmartApplication extends Application {


    public void onCreate() {
        super.onCreate();
        setUp(this);
        initRealm();
        initFont();
        initLanguage();
    }

    /**
     * On first run the device language picks the locale and is saved as a code; later runs restore
     * the locale from that code. For example, a device set to Indonesian stores "1", and a device
     * set to French stores "2" and gets English.
     */
    public void initLanguage() {
        if (SharedPreferencesProvider.getInstance(this).getLanguage().equals("")) {
            LocaleHelper.setLocale(this, Locale.getDefault().getLanguage());
            // Java reports Indonesian as the legacy code "in" rather than "id".
            if (Locale.getDefault().getLanguage().equals("in")) {
                SharedPreferencesProvider.getInstance(this).setLanguage("1");
            } else {
                SharedPreferencesProvider.getInstance(this).setLanguage("2");
            }
        } else {
            if (SharedPreferencesProvider.getInstance(this).getLanguage().equals("1")) {
                LocaleHelper.setLocale(this, "in");
            } else {
                LocaleHelper.setLocale(this, "en");
            }
        }
    }

    public static void setUp(Context context) {

        REST_Controller.setUp();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void initRealm() {

        Realm.init(this);
        // deleteRealmIfMigrationNeeded means a schema change wipes the local database instead of
        // migrating it, so stored objects are lost.
        RealmConfiguration config = new RealmConfiguration.Builder().name("default.realm").
                schemaVersion(1).deleteRealmIfMigrationNeeded().
                build();
        Realm.setDefaultConfiguration(config);
    }

    /**
     * Clears the last-update value when migrating from schema version 7; the schema handle is
     * fetched but not changed.
     */
    RealmMigration migration = new RealmMigration() {


        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            if (oldVersion == 7) {
                SharedPreferencesProvider.getInstance(getApplicationContext()).setLastUpdate("");
            }
        }
    };

    /**
     * Copies the stream into the app's files directory in 1024-byte chunks and returns the
     * absolute path, or null on an IOException; the input stream is left open.
     */
    private String copyBundledRealmFile(InputStream inputStream, String outFileName) {
        try {
            File file = new File(getFilesDir(), outFileName);
            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, bytesRead);
            }
            outputStream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void initFont() {
        // Replaces Typeface.MONOSPACE, so views using the monospace family render the bundled icon
        // font.
        setDefaultFont(this, "MONOSPACE", "fonts/fontawesome-webfont.ttf");
    }

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    /**
     * Overwrites a static Typeface field by reflection; a missing field name or denied access only
     * prints a stack trace and leaves the font unchanged.
     */
    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);

            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
