package app.navigation

import android.os.Bundle
import com.garlevio.android.voicestorm.activity.ActivityNavigator

/** A screen to open: its destination, the extras it is given and the intent flags. */
data class NavigationTarget(
    val destination: ActivityNavigator.ActivityDestination,
    val arguments: Bundle? = null,
    val options: Int = 0,
)
