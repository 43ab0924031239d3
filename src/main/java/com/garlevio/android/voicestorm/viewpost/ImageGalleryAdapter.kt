/*
 * Shows a list of image URIs in a RecyclerView, loading each into its row center-cropped with
 * Glide, and hands a tap on a row's remove button to the listener along with that row's URI. The
 * adapter never changes the list it holds. Removing an image is left to the listener, and the row
 * goes away only once the adapter is given a new list or told of the change.
 */
package com.garlevio.android.voicestorm.viewpost

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cooperhealth.pulseplus.dysi.R

/**
 * The images of a post one under another, each with a button that takes it out.
 */
class ImageGalleryAdapter(private val context: Context?) : RecyclerView.Adapter<ImageGalleryAdapter.ImageViewHolder>() {
    interface ImageRemoveListener {
        fun onImageRemoved(uri: Uri)
    }

    private var images: List<Uri> = emptyList()
    private var removeListener: ImageRemoveListener? = null

    /** Shows [images], the list itself: changes to it show once the adapter is told of them. */
    fun setImages(images: List<Uri>, listener: ImageRemoveListener?) {
        this.images = images
        removeListener = listener
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_view_all_images, parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val uri = images[position]
        Glide.with(holder.itemView.context).load(uri).centerCrop().into(holder.image)
        // The URI is captured when the row is bound, so the listener gets the image that row
        // showed.
        holder.remove.setOnClickListener { removeListener?.onImageRemoved(uri) }
    }

    override fun getItemCount() = images.size

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.view_all_images_image)
        val remove: View = view.findViewById(R.id.view_all_images_remove)
    }
}
