/*
 * Holds two three-entry resource ID arrays alongside index constants 0 and 1.
 */
package app.resources;

public abstract class StyleableIds {
  public static final int FIRST_INDEX = 0;
  public static final int SECOND_INDEX = 1;

  public static final int[] FIRST_STYLEABLE = {
          2130968789, 2130969122, 2130969123
  };

  public static final int[] SECOND_STYLEABLE = {
          2130968731,
          2130968836,
          2130969527
  };
}
