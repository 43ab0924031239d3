package app.di

import app.login.LoginModeSelector

/** The app's object graph: gives the objects handed to it what they depend on. */
class AppComponent {
    /** LoginModeSelector depends on nothing the graph holds, so it is given nothing. */
    fun inject(selector: LoginModeSelector) {
    }
}
