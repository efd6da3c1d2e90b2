/*
 * Returns the string form of z5.f_2.f, or null when that class cannot be loaded.
 */
package app.selection;

public abstract class VersionLookup {
  public static String getVersionName() {
    try {
      return z5.f_2.f.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
