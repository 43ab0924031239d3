/*
 * Single-method check reporting whether something is ready.
 */
package app.login;

public interface ReadyCheck {
  boolean isReady();
}
