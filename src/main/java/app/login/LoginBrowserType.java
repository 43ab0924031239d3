/*
 * Three ways the login page can be shown, returned by LoginModeSelector.
 */
package app.login;

public enum LoginBrowserType {
    WebView,
    CustomTab,
    WebBrowser
}
