package app.bindingadapters

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.garlevio.dsapi.v1.type.DsApiImageInfo
import utils.DimensionUtils

object BindingAdapters {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = DimensionUtils.setVisible(view, visible)

    /** Makes the view at least this many dp wide and high, so a finger finds it. */
    @JvmStatic
    fun setMinimumTouchSize(view: View, dp: Float) {
        val size = DimensionUtils.dpToPx(view.context, dp)
        view.minimumWidth = size
        view.minimumHeight = size
    }

    /**
     * Loads the largest of the image's sizes, the [placeholder] resource ("drawable/name") showing
     * until then and when there is none; "circle" as the [shape] crops it round.
     */
    @JvmStatic
    fun loadImage(view: ImageView, images: Map<String, DsApiImageInfo>?, placeholder: String?, error: String?, userId: Long, crop: Boolean, shape: String?, radius: Int) {
        val placeholderId = placeholder?.let { view.resources.getIdentifier(it, null, view.context.packageName) } ?: 0
        val url = images?.values?.maxByOrNull { it.width }?.url
        if (url == null) {
            if (placeholderId != 0) view.setImageResource(placeholderId) else view.setImageDrawable(null)
            return
        }
        var request = Glide.with(view).load(url)
        if (placeholderId != 0) request = request.placeholder(placeholderId)
        if (shape == "circle") request = request.circleCrop()
        request.into(view)
    }

    /** Tints the image with the colour; null takes the tint away. */
    @JvmStatic
    fun setTintColor(view: ImageView, color: Int?) {
        ImageViewCompat.setImageTintList(view, color?.let { ColorStateList.valueOf(it) })
    }

    /** Makes the view this many dp wide and high. */
    @JvmStatic
    fun setSize(view: View, dp: Float) {
        val size = DimensionUtils.dpToPx(view.context, dp)
        view.layoutParams = view.layoutParams.apply {
            width = size
            height = size
        }
    }

    @JvmStatic
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean) {
        setVisible(view, visible)
    }

    /** A thin line between the list's items, or none. */
    @JvmStatic
    fun setDividers(list: androidx.recyclerview.widget.RecyclerView, dividers: Boolean) {
        if (dividers) list.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(list.context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
    }

    @JvmStatic
    fun setVisibleIfNotEmpty(view: View, text: CharSequence?) {
        setVisible(view, !text.isNullOrEmpty())
    }

    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun bindText(view: android.widget.TextView, text: CharSequence?) {
        view.text = text
        setVisibleIfNotEmpty(view, text)
    }

    @JvmStatic
    fun setTextSizeInSp(view: android.widget.TextView, size: Float) {
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, size)
    }

    /** Whether a long press may start selecting the text to copy it. */
    @JvmStatic
    fun setTextOption(view: com.garlevio.dscore.ui.components.DsTextView, disableCopy: Boolean) {
        view.disableCopyText = disableCopy
    }

    /** A list whose items don't change its size. */
    @JvmStatic
    fun setRecyclerViewFlag(list: androidx.recyclerview.widget.RecyclerView, fixedSize: Boolean) {
        list.setHasFixedSize(fixedSize)
    }

    @JvmStatic
    fun setGoneIf(view: View, gone: Boolean) {
        setVisible(view, !gone)
    }

    /** Fills the view's background up to [progress] (0 to 1), as a drawable's level does. */
    @JvmStatic
    fun setProgressAnimated(view: View, progress: Float, animate: Boolean) {
        val background = view.background ?: return
        val level = (progress.coerceIn(0f, 1f) * 10000).toInt()
        if (animate) {
            android.animation.ObjectAnimator.ofInt(background, "level", background.level, level).start()
        } else {
            background.level = level
        }
    }

    /** Moves the view along its parent's width to [progress] (0 to 1). */
    @JvmStatic
    fun setAvatarTarget(view: View, progress: Float) {
        view.post {
            val parent = view.parent as? View ?: return@post
            view.translationX = progress.coerceIn(0f, 1f) * (parent.width - parent.paddingLeft - parent.paddingRight - view.width)
        }
    }

    /** The channel's network icon; grey when there is no channel. */
    @JvmStatic
    fun bindChannelImage(view: ImageView, channel: com.garlevio.dsapi.v1.type.DsApiUserChannel?) {
        view.setImageResource(com.garlevio.android.voicestorm.channel.ChannelHelper.getIconResource(view.context, channel?.provider, channel != null))
    }
}
