/*
 * Contract between the login logic and its screen: the screen exposes typed input and loading
 * state, and accepts a listener, error messages, a logo and credentials to save.
 */
package app.login;

import com.garlevio.dscore.ui.components.LogoView;

import java.util.List;

import app.loginform.LoginForm;

public interface LoginView {
  String getEmail();

  String getUsername();

  String getPassword();

  boolean isRememberMe();

  void setListener(LoginForm.Listener listener);

  void showError(String message);

  boolean isValidInput(String message);

  void setLogo(LogoView logoView);

  List getSsoProviders();

  void saveCredentials(String username, String password);

  boolean isLoading();
}
