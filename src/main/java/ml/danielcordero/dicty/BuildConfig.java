package ml.danielcordero.dicty;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ml.danielcordero.dicty_ads";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ads";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.7.1";
}
