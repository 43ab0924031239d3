/*
 * Shows one category as a card with a title, optional description and image, and required,
 * subscribe, unsubscribe and back controls inflated from CategoryCardBinding. bind() stores the
 * model and adapter position, sets each control's visibility from the model flags, and either
 * loads the image with Glide or shows a coloured title block. onClick passes subscribe and
 * unsubscribe taps to categorySubscribeListener together with the stored model, the position and
 * this view, so the listener can later call setIsLoading and setIsEnabled on it. The detail-view
 * flag is read from XML or set through setCategoryDetailView, and it takes effect only on the next
 * bind().
 */
package com.garlevio.feed.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garlevio.dscore.ui.components.AlertDialogHelper
import com.garlevio.dscore.ui.components.PrimaryButton
import utils.DimensionUtils
import feedresources.FeedStrings
import feedresources.FeedStyleable
import databinding.CategoryCardBinding
import model.CategoryModel
import listener.CategorySubscribeListener
import colors.CategoryColorResolver

class CategoryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    var categorySubscribeListener: CategorySubscribeListener? = null
    var categoryBackListener: OnClickListener? = null
    var categoryModel: CategoryModel? = null
    /**
     * Stays -1 until bind() is called and is passed unchanged to the listener.
     */
    var absoluteAdapterPosition = -1
    val binding: CategoryCardBinding
    /**
     * When true, the card has no outer margins and shows the back button. When false, it has 16dp
     * margins and hides the back button.
     */
    private var categoryDetailView = false

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs, FeedStyleable.CategoryCardView, defStyleAttr, 0
        )
        categoryDetailView = a.getBoolean(FeedStyleable.categoryDetailView, false)
        binding = CategoryCardBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Mutates the existing layout params object in place rather than assigning a new one.
     */
    private fun applyCardMargins(isDetailView: Boolean) {
        val paddingPx = when (isDetailView) {
            true -> 0
            else -> DimensionUtils.dpToPx(this, 16f)
        }

        (binding.categoryCardLayout.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                topMargin = paddingPx
                bottomMargin = 0
                marginStart = paddingPx
                marginEnd = paddingPx
            }
    }

    fun bind(categoryModel: CategoryModel, absoluteAdapterPosition: Int) {
        this.categoryModel = categoryModel
        this.absoluteAdapterPosition = absoluteAdapterPosition
        binding.root.setBackgroundColor(Color.WHITE)
        with(binding) {
            categoryCardTitle.text = categoryModel.title
            categoryCardTitleEmptyImage.text = categoryModel.title
            val description = categoryModel.description
            // A null description and an empty one both hide the description view.
            if (description.isNullOrEmpty()) {
                categoryCardDescription.visibility = GONE
            } else {
                categoryCardDescription.visibility = VISIBLE
                categoryCardDescription.text = categoryModel.description
            }
            categoryCardMemberCount.visibility = GONE
            categoryCardMemberCount.text = context.getString(
                FeedStrings.memberCountFormat, categoryModel.memberCount
            )
            categoryCardRequired.visibility =
                if (categoryModel.isRequired) VISIBLE else GONE
            // Exactly one of the required, subscribe and unsubscribe controls is visible. Required
            // wins, and otherwise isSubscribed picks unsubscribe or subscribe.
            categoryCardSubscribe.visibility =
                if (!categoryModel.isRequired && !categoryModel.isSubscribed) VISIBLE else GONE
            categoryCardUnsubscribe.visibility =
                if (!categoryModel.isRequired && categoryModel.isSubscribed) VISIBLE else GONE
            // Resets the button state, because a card that is bound again may still be disabled or
            // loading from an earlier click.
            setIsEnabled(true)
            setIsLoading(false)
            applyCardMargins(categoryDetailView)
            // A null imageUrl is treated the same as an empty one, which shows the coloured title
            // block.
            val imageUrl = categoryModel.imageUrl.orEmpty()
            val hasImage = imageUrl.isNotEmpty()
            categoryCardImage.visibility = if (hasImage) VISIBLE else GONE
            categoryCardTitleEmptyImage.visibility = if (hasImage) GONE else VISIBLE
            categoryCardBack.visibility = if (categoryDetailView) VISIBLE else GONE
            if (hasImage) {
                // Local resource images bypass the memory and disk caches
                val isResourceUri = imageUrl.startsWith("android.resource")
                Glide.with(context)
                    .load(categoryModel.imageUrl)
                    .skipMemoryCache(isResourceUri)
                    .diskCacheStrategy(
                        if (isResourceUri) DiskCacheStrategy.NONE
                        else DiskCacheStrategy.DATA
                    )
                    .into(categoryCardImage)
            } else {
                // Clearing the bitmap keeps an earlier item's image from showing on a card bound
                // to an item without one.
                categoryCardImage.setImageBitmap(null)
                val backgroundColor = CategoryColorResolver.resolve(categoryModel.colorKey)
                categoryCardTitleEmptyImage.setBackgroundColor(backgroundColor)
            }
            // The same view handles all four clicks and tells them apart by view id in onClick.
            categoryCardRequired.setOnClickListener(this@CategoryCardView)
            categoryCardSubscribe.setOnClickListener(this@CategoryCardView)
            categoryCardUnsubscribe.setOnClickListener(this@CategoryCardView)
            categoryCardBack.setOnClickListener(this@CategoryCardView)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.categoryCardRequired.id -> {
                // Tapping the required marker only shows an alert and never calls the subscribe
                // listener.
                AlertDialogHelper.alert(this@CategoryCardView) {
                    setTitle(FeedStrings.alertTitle)
                    setMessage(FeedStrings.alertMessage)
                    setPositive(FeedStrings.alertPositive)
                }
            }

            // Both buttons share one path, so the listener gets the same arguments for either and
            // must use the model's state to tell them apart.
            binding.categoryCardSubscribe.id,
            binding.categoryCardUnsubscribe.id -> {
                (v as PrimaryButton).setLoading(true)
                // If no model has been bound, the tapped button stays in its loading state and no
                // listener is called.
                val category = categoryModel ?: return
                categorySubscribeListener?.onSubscribeClicked(
                    category,
                    absoluteAdapterPosition,
                    this@CategoryCardView
                )
            }

            binding.categoryCardBack.id -> {
                categoryBackListener?.onClick(v)
            }
        }
    }

    /**
     * Applies to both buttons, whichever one is visible.
     */
    fun setIsEnabled(enabled: Boolean) {
        binding.categoryCardSubscribe.isEnabled = enabled
        binding.categoryCardUnsubscribe.isEnabled = enabled
    }

    fun setIsLoading(isLoading: Boolean) {
        binding.categoryCardSubscribe.setLoading(isLoading)
        binding.categoryCardUnsubscribe.setLoading(isLoading)
    }

    /**
     * Only stores the flag. Call bind() afterwards to update the margins and the back button.
     */
    fun setCategoryDetailView(categoryDetailView: Boolean) {
        this.categoryDetailView = categoryDetailView
    }
}
