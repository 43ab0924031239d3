/*
 * Gives feed code the explore icon and arrow drawable ids under shorter names.
 */
package feedresources

import com.cooperhealth.pulseplus.dysi.R

object FeedDrawables {
    val exploreIcon = R.drawable.ic_category_explore
    val exploreArrow = R.drawable.ic_category_arrow
}
