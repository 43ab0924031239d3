package com.garlevio.android.voicestorm.login

import androidx.lifecycle.ViewModelProvider
import app.login.NavUtils

/**
 * Supplies the view model factory used by [LoginWelcomeFragment].
 */
internal object DefaultFactoryProvider : () -> ViewModelProvider.Factory {

    /**
     * Used as factoryProducer, so it is called only when the view model is first requested.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return NavUtils.viewModelFactory()
    }

}
