/*
 * Callback that receives a permission's status before and after a change.
 */
package app.permission;

public interface PermissionListener {
  void onPermissionChanged(PermissionStatus oldStatus, PermissionStatus newStatus);
}
