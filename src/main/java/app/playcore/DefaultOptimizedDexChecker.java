/*
 * Reports whether the optimized output for a dex file already exists on disk.
 */
package app.playcore;

import java.io.File;

final class DefaultOptimizedDexChecker implements OptimizedDexChecker {
  @Override
  public final boolean isOptimized(Object loader, File dexFile, File optimizedDir) {
    // Reflection on the loader's class calls optimizedPathFor with the dex file and output
    // directory, and the result is used as a String path.
    String odexAbsolutePath = (String) ReflectionHelper.invoke(
        loader.getClass(), "optimizedPathFor", String.class, File.class, dexFile, File.class, optimizedDir
    );
    return new File(odexAbsolutePath).exists();
  }
}
