package utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import core.AppConfigAccess

/** Puts pictures of people and communities into image views. */
object AvatarBinder {
    /** The current community's logo. */
    @JvmStatic
    fun bind(imageView: ImageView) {
        Glide.with(imageView).load(AppConfigAccess.getInstance().currentCommunity().logoUrl).into(imageView)
    }
}
