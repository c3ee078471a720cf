package com.common.module;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.temporary.powercloudnew";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "3.8.1";
  // Field from build type: release
  public static final String API_TYPE = "RELEASE";
  public static final String HOST = "https://app-api.example/";
  public static final String FIND_HOST = "https://find.example/#/";
}
