/*
 * Holds app-wide constants: a backend base URL, two API path suffixes, a camera directory under
 * external storage, and three float ratios.
 */
package com.garlero.atrans.storage;

import android.os.Environment;

import java.io.File;

public class Common {

    public static final String BASE_URL = "https://backend.example";

    /**
     * Not final, and resolved once when the class is first loaded.
     */
    public static File PATH_STORAGE_CAMERA = new File(Environment.getExternalStorageDirectory(), "Android/data/com.garlero.atrans/camera");

    public static final float ratio = 0.5f;

    public static final float ratio2 = 0.3f;

    public static final float ratio3 = 1.80f;

    public static final String SUB_PATH = "/index.php/API/customerAPIService";

    public static final String SUB_PATH2 = "/index.php/API/driverAPIService";



}
