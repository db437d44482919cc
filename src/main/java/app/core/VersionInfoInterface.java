/*
 * Binder interface that exposes a version name and an integer version code.
 */
package app.core;

import android.os.IInterface;

public interface VersionInfoInterface extends IInterface {
  String getVersionName();

  int getVersionCode();
}
