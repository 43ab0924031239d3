package app.di

import app.login.LoginModeSelector

/**
 * The app's injector (VoiceStormApp.appComponent). LoginModeSelector declares nothing to inject,
 * so injecting it leaves it as it is.
 */
class AppComponent {
    fun inject(selector: LoginModeSelector) = Unit
}
