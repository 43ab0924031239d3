package app.login

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.garlevio.android.voicestorm.login.LoginActivity
import com.garlevio.android.voicestorm.login.LoginArgs
import com.garlevio.android.voicestorm.login.LoginViewModelFactory

/**
 * Joins the sign-in fragments to their activity and to the view model factory LoginActivity set
 * up with its arguments.
 */
object NavUtils {
    private lateinit var args: LoginArgs

    @JvmStatic
    fun init(args: LoginArgs) {
        this.args = args
    }

    @JvmStatic
    fun viewModelFactory() = LoginViewModelFactory(args)

    /** The LoginActivity hosting the fragment, or null when another activity hosts it. */
    @JvmStatic
    fun getLoginActivity(fragment: Fragment): LoginActivity? = fragment.activity as? LoginActivity

    /** True once the controller has a graph to move in. */
    @JvmStatic
    fun canNavigateUp(navController: NavController): Boolean = navController.currentDestination != null
}
