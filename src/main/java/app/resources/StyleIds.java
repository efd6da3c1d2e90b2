/*
 * Holds two fixed literal identifiers as public static, non-final fields, with no reference to R.
 */
package app.resources;

/**
 * Raw resource identifiers.
 */
public abstract class StyleIds {

  public static int styleA = 2131689472;

  public static int styleB = 2131689475;
}
