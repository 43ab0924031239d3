/*
 * Returns an Object array from existing dex elements and new dex files.
 */
package app.playcore;

import java.io.File;
import java.util.ArrayList;

public interface ElementsExpander {
  Object[] expand(Object dexElements, ArrayList dexFiles, File optimizedDir, ArrayList suppressedExceptions);
}
