package com.belralor.csp;

/** Автоматически сгенерированный класс. Не изменять.  */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.belralor.csp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 150;
  public static final String VERSION_NAME = "3.0.80";
}
