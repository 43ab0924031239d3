/*
 * Exposes the CategoryCardView styleable array and the index of its categoryDetailView attribute.
 */
package feedresources

import com.cooperhealth.pulseplus.dysi.R

object FeedStyleable {
    val CategoryCardView: IntArray = R.styleable.CategoryCardView
    val categoryDetailView = R.styleable.CategoryCardView_categoryDetailView
}
