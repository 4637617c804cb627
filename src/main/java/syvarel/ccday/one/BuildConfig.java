package syvarel.ccday.one;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "asuwbt.com.wlieuf";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tecent";
  public static final int VERSION_CODE = 54;
  public static final String VERSION_NAME = "5.4";
}
