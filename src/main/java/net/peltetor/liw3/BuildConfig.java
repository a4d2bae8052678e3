package net.peltetor.liw3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "net.peltetor.liw3";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.0.0";
  public static final int VERSION_CODE = 160;
}
