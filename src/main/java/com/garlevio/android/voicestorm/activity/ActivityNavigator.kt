package com.garlevio.android.voicestorm.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garlevio.android.voicestorm.login.LoginActivity

/**
 * Opens the app's screens by destination.
 */
object ActivityNavigator {
    enum class ActivityDestination(val activityClass: Class<out Activity>) {
        Main(MainActivity::class.java),
        Login(LoginActivity::class.java),
        Accounts(LoginActivity::class.java),
    }

    private const val EXTRA_HOME_UP = "com.garlevio.android.voicestorm.HomeUpActivity"

    @JvmStatic
    @JvmOverloads
    fun intentFor(context: Context, destination: ActivityDestination, extras: Bundle? = null, flags: Int = 0): Intent =
        Intent(context, destination.activityClass).apply {
            if (extras != null) putExtras(extras)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(flags)
        }

    @JvmStatic
    @JvmOverloads
    fun navigate(context: Context, destination: ActivityDestination, extras: Bundle? = null, flags: Int = 0) {
        context.startActivity(intentFor(context, destination, extras, flags))
    }

    /** True when the intent was opened as the up target of another screen. */
    @JvmStatic
    fun isHomeUpIntent(context: Context, intent: Intent?): Boolean =
        intent?.getStringExtra(EXTRA_HOME_UP) != null
}
