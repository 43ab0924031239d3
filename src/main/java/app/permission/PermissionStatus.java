/*
 * Status values for a permission: granted, not granted, or pending.
 */
package app.permission;

public enum PermissionStatus {
  GRANTED,
  NOT_GRANTED,
  PENDING
}
