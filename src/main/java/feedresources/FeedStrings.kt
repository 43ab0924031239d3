/*
 * Exposes the category views' string resource ids under short names. These include the title,
 * message and button of the required-category alert.
 */
package feedresources

import com.cooperhealth.pulseplus.dysi.R

/** The category views' texts. */
object FeedStrings {
    val exploreTitle = R.string.category_explore_title
    val subscribedTitle = R.string.category_subscribed_title
    val exploreLink = R.string.category_explore_link
    val memberCountFormat = R.string.category_member_count
    val alertTitle = R.string.category_required_title
    val alertMessage = R.string.category_required_message
    val alertPositive = R.string.category_required_ok
}
