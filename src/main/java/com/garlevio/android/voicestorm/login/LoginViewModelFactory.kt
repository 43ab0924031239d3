/*
 * Creates the sign-in view models for a ViewModelProvider, handing each the app from the
 * arguments; a class matching neither branch throws IllegalArgumentException.
 */
package com.garlevio.android.voicestorm.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.CommunityRepository
import app.login.LoginViewModelProvider

/**
 * Builds the sign-in screens' view models from LoginActivity's arguments.
 */
class LoginViewModelFactory(private val args: LoginArgs) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // True for LoginViewModel or any of its supertypes, and this branch is tested before the
        // name check.
        modelClass.isAssignableFrom(LoginViewModel::class.java) ->
            LoginViewModel(args.app, args.extras, CommunityRepository(args.app), LoginRepository(args.app)) as T
        // Compared by class name with the string the provider returns, not by type.
        modelClass.name == LoginViewModelProvider.getLoginViewModel() ->
            LoginWebViewModel(args.app) as T
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    }
}
