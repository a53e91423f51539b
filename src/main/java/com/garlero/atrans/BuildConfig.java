package com.garlero.atrans;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garlero.atrans";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.1.19";
  // Fields from product flavor: prod
  public static final String BASE_URL = "https://service-host.example";
  public static final String SUB_PATH = "/index.php/API/customerAPIService";
  public static final String SUB_PATH2 = "/index.php/API/driverAPIService";
}
