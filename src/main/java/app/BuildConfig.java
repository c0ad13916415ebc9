package app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.wildfirechat.pttclient";
  public static final String BUILD_TYPE = "release";
}
