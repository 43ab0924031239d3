/*
 * Binds the feed's loading row: each bind copies FeedPostAdapter's current progress text and
 * progress-bar visibility into the layout, so the row shows adapter state as of the last bind.
 */
package feed.category

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProgressBinding
import com.garlevio.android.voicestorm.feed.FeedPostAdapter
import utils.DimensionUtils

class ProgressViewHolder(
    private val feedPostAdapter: FeedPostAdapter,
    private val itemProgressBinding: ItemProgressBinding
) : RecyclerView.ViewHolder(itemProgressBinding.root) {
    fun bind() {
        itemProgressBinding.progressText.setText(feedPostAdapter.progressText)
        DimensionUtils.setVisible(itemProgressBinding.progressBar, feedPostAdapter.isProgressVisible)
    }
}
