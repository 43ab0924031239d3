package utils

import android.content.Context
import android.widget.Toast
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp

/** The app's look: theme colours, and helpers that apply them to views. */
object ThemeResources {
    /** True while any of the group's items is shown. */
    @JvmStatic
    fun isTagEnabled(group: ViewGroup): Boolean = (0 until group.childCount).any { group.getChildAt(it).visibility == View.VISIBLE }

    /** A plain message dialog with an OK button. */
    @JvmStatic
    fun showDialog(context: Context, message: CharSequence?) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /** The animator the app's lists move their items with. */
    @JvmStatic
    fun getItemAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()

    /** The community's theme colour, which the view's widgets are tinted with. */
    @JvmStatic
    fun getThemeColor(view: View): Int? = VoiceStormApp.instance.primaryColor

    /** The community's colour, for links and highlights in the view. */
    @JvmStatic
    fun getAccentColor(view: View): Int = VoiceStormApp.instance.primaryColor

    @JvmStatic
    fun getTintColor(view: View): Int = VoiceStormApp.instance.primaryColor

    /** The colour when checked or selected, grey otherwise. */
    @JvmStatic
    fun getTintList(context: Context, color: Int): ColorStateList = ColorStateListBuilder.create()
        .addState(android.R.attr.state_checked, color)
        .addState(android.R.attr.state_selected, color)
        .addState(0, ContextCompat.getColor(context, R.color.primary_gray))
        .build()

    /** Tints the view's check boxes with the community's colour. */
    @JvmStatic
    fun applyTheme(view: View) {
        if (view is CompoundButton) {
            CompoundButtonCompat.setButtonTintList(view, getTintList(view.context, getTintColor(view)))
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) applyTheme(view.getChildAt(i))
        }
    }

    /** A card's background. */
    @JvmStatic
    fun getBackgroundDrawable(): Drawable = ColorDrawable(ContextCompat.getColor(VoiceStormApp.instance, R.color.white))

    /** Shows the text, or hides the view when there is none; a null view is skipped. */
    @JvmStatic
    fun setTextSafely(view: TextView?, text: CharSequence?) {
        if (view == null) return
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun hideViews(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }

    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun setTextOrGone(view: TextView?, text: CharSequence?) {
        view ?: return
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Moves the views in from the start by the width given (0: back to none). */
    @JvmStatic
    fun applyIndent(indent: Int, vararg views: View?) {
        views.forEach { view ->
            (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = indent
                view.layoutParams = it
            }
        }
    }

    /** Puts a recycled row's view back as first laid out: shown, not pressed or selected. */
    @JvmStatic
    fun resetView(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        view.isPressed = false
        view.isSelected = false
    }

    @JvmStatic
    fun containsView(group: ViewGroup, id: Int): Boolean = group.findViewById<View>(id) != null

    /** Whether the group holds the anchor that the card's lower panel hangs from. */
    @JvmStatic
    fun isAnchored(group: ViewGroup): Boolean = containsView(group, R.id.dummy_anchor_view)

    /** Copies the margins and rules of one set of params onto another. */
    @JvmStatic
    fun copyLayoutParams(from: RelativeLayout.LayoutParams, to: RelativeLayout.LayoutParams) {
        to.setMargins(from.leftMargin, from.topMargin, from.rightMargin, from.bottomMargin)
        to.marginStart = from.marginStart
        to.marginEnd = from.marginEnd
        from.rules.forEachIndexed { verb, subject -> to.addRule(verb, subject) }
    }

    /** Gives [target] the size [source] has on screen. */
    @JvmStatic
    fun matchSize(source: View, target: View) {
        val lp = target.layoutParams
        lp.width = if (source.width > 0) source.width else source.layoutParams.width
        lp.height = if (source.height > 0) source.height else source.layoutParams.height
        target.layoutParams = lp
    }

    /** Shows a gallery: its arrows where there is a page to go to, its dots when it has pages. */
    @JvmStatic
    fun setupGallery(container: FrameLayout, pager: ViewPager, left: ImageButton, right: ImageButton, indicator: View) {
        val count = pager.adapter?.count ?: 0
        container.visibility = View.VISIBLE
        left.visibility = if (pager.currentItem > 0) View.VISIBLE else View.GONE
        right.visibility = if (pager.currentItem < count - 1) View.VISIBLE else View.GONE
        indicator.visibility = if (count > 1) View.VISIBLE else View.GONE
    }

    /** Fits a loaded page's media to the view's width. */
    @JvmStatic
    fun applyPageFixes(view: WebView) {
        view.evaluateJavascript(
            "(function(){var s=document.createElement('style');" +
                "s.innerHTML='img,video,iframe{max-width:100%}';document.head.appendChild(s);})()", null
        )
    }

    /** A list item's background: white, grey while pressed. */
    @JvmStatic
    fun itemBackground(): Drawable = android.graphics.drawable.StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(Color.parseColor("#EEEEEE")))
        addState(IntArray(0), getBackgroundDrawable())
    }

    /** Builds a colour state list one state at a time; the first matching state wins. */
    class ColorStateListBuilder private constructor() {
        private val states = ArrayList<IntArray>()
        private val colors = ArrayList<Int>()

        fun addState(state: Int, color: Int) = apply {
            states.add(intArrayOf(state))
            colors.add(color)
        }

        fun build() = ColorStateList(states.toTypedArray(), colors.toIntArray())

        companion object {
            @JvmStatic
            fun create() = ColorStateListBuilder()
        }
    }
}
