/*
 * Shows image URIs in a RecyclerView grid and lets the user pick up to maxSelection of them.
 * submitImages replaces both the list and the selected set, then recomputes the limit and redraws.
 * Tapping a picture selects it and tapping its checkbox deselects it. Both update selectedImages,
 * recompute the limit, refresh the row and tell the listener. With no images, a single message row
 * is shown instead.
 */
package gallery

import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import m5.UiFactory
import app.databinding.ItemImagePickerBinding
import utils.DimensionUtils

class ImageGridAdapter(
    private val maxSelection: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the URIs in adapter position order and is replaced wholesale by submitImages.
     */
    private val images            = mutableListOf<Uri>()
    /**
     * Because this is a set, selecting an image that is already selected adds no duplicate.
     */
    val selectedImages: MutableSet<Uri> = HashSet()
    /**
     * Caches size >= maxSelection. Only updateSelectionState refreshes it, so every change to
     * selectedImages must be followed by that call.
     */
    private var selectionFull     = false
    var listener: SelectionListener? = null

    fun submitImages(allImageList: List<Uri>, selectedImageList: List<Uri>) {
        images.clear()
        images.addAll(allImageList)

        selectedImages.clear()
        selectedImages.addAll(selectedImageList)

        updateSelectionState()
    }

    private fun updateSelectionState() {
        // With maxSelection 3 and 3 selected, this is true. With maxSelection 0, it is true even
        // when nothing is selected. The full redraw lets every row's overlay reflect the new
        // state.
        selectionFull = selectedImages.size >= maxSelection
        notifyDataSetChanged()
    }

    /**
     * Any view type other than the two constants throws, so getItemViewType must return only
     * those.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_EMPTY -> EmptyViewHolder(
            UiFactory.createMessageView(parent.context, "No available images")
        )
        VIEW_TYPE_IMAGE -> ImageViewHolder(
            ItemImagePickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        else -> throw RuntimeException("No match for $viewType")
    }

    class EmptyViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        init {
            with (textView) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_gray))
                setPadding(DimensionUtils.dpToPx(itemView.context, 20f), DimensionUtils.dpToPx(itemView.context, 18f), 0, 0)
            }
        }
    }

    inner class ImageViewHolder(private val binding: ItemImagePickerBinding) : RecyclerView.ViewHolder(binding.root) {
        private var uri: Uri? = null
        private var position: Int? = null

        init {
            binding.checkBox.setBackgroundColor(VoiceStormApp.instance.primaryColor)

            binding.image.setOnClickListener { selectImage(it) }
            binding.checkBox.setOnClickListener { deselectImage(it) }
        }

        private fun selectImage(ignored: View?) {
            // At the limit, only images already selected get past this check. For example, with 3
            // of 3 chosen, tapping a fourth image changes nothing and the listener is not called.
            if (selectionFull && uri !in selectedImages) return
            binding.checkBox.isChecked              = true
            binding.checkBox.visibility             = View.VISIBLE
            binding.imageOverlay.visibility         = View.VISIBLE

            uri?.let { selectedImages.add(it) }

            updateSelectionState()
            // Uses the position saved by bind. If the holder has never been bound, this is null
            // and nothing is notified.
            position?.let { notifyItemChanged(it) }
            listener?.onSelectionChanged(uri, true)
        }

        private fun deselectImage(ignored: View?) {
            binding.checkBox.visibility             = View.GONE
            binding.imageOverlay.visibility         = View.GONE

            uri?.let { selectedImages.remove(it) }

            updateSelectionState()
            position?.let { notifyItemChanged(it) }
            listener?.onSelectionChanged(uri, false)
        }

        /**
         * Stores uri and position so the click handlers act on whatever row this recycled holder
         * currently shows.
         */
        fun bind(uri: Uri, selected: Boolean, selectionFull: Boolean, position: Int) {
            binding.checkBox.isChecked             = selected
            binding.checkBox.visibility            = if (selected) View.VISIBLE else View.GONE
            // Once the limit is full, unselected images also get the overlay, not only selected
            // ones.
            binding.imageOverlay.visibility        = if (selected || selectionFull) View.VISIBLE else View.GONE
            Glide.with(itemView.context).load(uri).centerCrop().into(binding.image)

            this.uri                                = uri
            this.position                           = position
        }
    }

    /**
     * The message holder needs no binding because its text is set when it is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            val uri = images[position]
            holder.bind(uri, selectedImages.contains(uri), selectionFull, position)
        }
    }

    // One row is kept for the empty message when there are no images
    override fun getItemCount() = if (images.isEmpty()) 1 else images.size

    /**
     * Only position 0 of an empty list is the message row, which matches getItemCount returning 1.
     */
    override fun getItemViewType(position: Int) = if (images.isEmpty() && position == 0) VIEW_TYPE_EMPTY else VIEW_TYPE_IMAGE

    companion object {
        private const val VIEW_TYPE_IMAGE   = 302
        private const val VIEW_TYPE_EMPTY   = 301
    }

    interface SelectionListener {
        fun onSelectionChanged(imagePath: Uri?, selected: Boolean)
    }
}
