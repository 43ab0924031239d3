/*
 * Five constants naming login entry points; ordinals follow declaration order.
 */
package app.login;

public enum LoginEntryPoint {
  Default,
  CreateAccount,
  MultipleDisambiguator,
  SsoSignIn,
  ForgotPassword
}
