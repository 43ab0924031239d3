/*
 * Three fixed resource ID values kept as int constants.
 */
package app.resources;

public abstract class ThemeColorIds {
  public static final int FIRST = 2131099752;
  public static final int SECOND = 2131099757;
  public static final int THIRD = 2131099762;
}
