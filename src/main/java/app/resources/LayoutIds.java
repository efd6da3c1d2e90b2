package app.resources;

/**
 * Raw resource identifiers.
 */
public abstract class LayoutIds {

  /**
   * These are not final, so every reader fetches the current value, and none can be a switch case
   * label.
   */
  public static int layoutA = 2130903040;

  public static int layoutB = 2130903041;

  public static int layoutC = 2130903048;
}
