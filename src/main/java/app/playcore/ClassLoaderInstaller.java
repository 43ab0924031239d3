/*
 * Strategy for adding dex files to a class loader, chosen per API level by
 * ClassLoaderInstallerFactory.
 */
package app.playcore;

import java.io.File;
import java.util.Set;

public interface ClassLoaderInstaller {
  boolean install(ClassLoader loader, File dexFile, File optimizedDir, boolean extractAll);

  void installDexFiles(ClassLoader loader, Set dexFiles);
}
