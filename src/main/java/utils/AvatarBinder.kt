package utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.dsapi.v1.type.DsApiUserOverview
import core.AppConfigAccess

/** Puts pictures of people and communities into image views. */
object AvatarBinder {
    /** The current community's logo. */
    @JvmStatic
    fun bind(imageView: ImageView) {
        Glide.with(imageView).load(AppConfigAccess.getInstance().currentCommunity().logoUrl).into(imageView)
    }

    /** The member's picture, round; the placeholder when there is none. */
    @JvmStatic
    fun bindAvatar(imageView: ImageView, user: DsApiUserOverview?) {
        val url = user?.profilePictureImages?.values?.maxByOrNull { it.width }?.url
        Glide.with(imageView).load(url).placeholder(R.drawable.ic_user_placeholder).circleCrop().into(imageView)
    }

    /** What the community itself sends shows the community's logo. */
    @JvmStatic
    fun bindSystemAvatar(imageView: ImageView) = bind(imageView)

    @JvmStatic
    fun clearAvatar(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
        imageView.setImageResource(R.drawable.ic_user_placeholder)
    }
}
