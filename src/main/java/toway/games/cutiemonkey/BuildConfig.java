package toway.games.cutiemonkey;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
