package ch.beekeeper.beekeeper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.beekeeper.beekeeper";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 110400369;
  public static final String VERSION_NAME = "11.4.0b369";
}
