package app.bindingadapters

import com.cooperhealth.pulseplus.dysi.R

/** The attributes the app's media and button views read from their layouts. */
object MediaViewAttrs {
    /** MediaView: 0 its max height, 1 the web player for restricted videos, 2 video at all. */
    @JvmField
    val STYLEABLE: IntArray = R.styleable.MediaView

    /** DsButton: 0 its icon, 1 whether its text takes the theme colour. */
    @JvmField
    val DS_BUTTON: IntArray = R.styleable.DsButton
}
