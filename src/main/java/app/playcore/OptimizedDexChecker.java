/*
 * Reports whether a dex file has optimized output for a given loader.
 */
package app.playcore;

import java.io.File;

public interface OptimizedDexChecker {
  boolean isOptimized(Object loader, File dexFile, File optimizedDir);
}
