package com.zalvono.c2.password;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvono.c2.password";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 266L;
  public static final String VERSION_NAME = "2.24.0";
  public static final String BUILD_YEAR = "2025";
}
