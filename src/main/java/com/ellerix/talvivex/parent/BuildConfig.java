package com.ellerix.talvivex.parent;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dravorix.talvivex.parent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "talviVex";
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "1.4.8";
}
