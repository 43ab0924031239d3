/*
 * Holds the resource id of the expandable_view_see_more string as one property.
 */
package i5

import com.cooperhealth.pulseplus.dysi.R

object StringResources {
    val expandableViewSeeMore = R.string.expandable_view_see_more
}
