package com.garlevio.android.voicestorm.submit.base

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.android.voicestorm.submit.SubmitConfig
import com.garlevio.android.voicestorm.submit.SubmitPostActivity
import com.garlevio.android.voicestorm.submit.cache.SubmitResultCache

/**
 * Base class for all fragments that comprise the Submit Post screens
 */
open class BaseSubmitFragment : HelperFragment() {
    companion object {
        /**
         * Specify the tag of the parent fragment in case the user taps the back arrow. See getBackFragmentTag().
         */
        protected const val ARG_BACK_FRAGMENT_TAG: String = "BACK_FRAGMENT_TAG"
    }

    /**
     * Show the provided fragment if already added. If not already added, use the provider to get an instance and add
     * it, tagging it with the provided tag.
     */
    protected fun showSubmitFragment(tag: String, provider: SubmitConfig.FragmentProvider?) {
        // Null when not attached; in that case nothing is shown and nothing is logged.
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            // Only a BaseSubmitFragment counts as a match; a fragment of another type under this
            // tag is treated as absent.
            val existingFragment = fragmentManager.findFragmentByTag(tag) as? BaseSubmitFragment
            if (existingFragment != null) {
                // The current fragment is hidden, not removed, so it can be shown again later by
                // its tag.
                fragmentManager.beginTransaction().hide(this).show(existingFragment).commit()
            } else if (provider != null) {
                // The provider must return a BaseSubmitFragment, otherwise this cast throws.
                val newFragment = provider.get() as BaseSubmitFragment
                fragmentManager.beginTransaction()
                    .hide(this)
                    .add(R.id.container, newFragment, tag)
                    .commit()
            } else {
                // Reached when no fragment has this tag and no provider was given, as happens on
                // back navigation.
                Log.e(
                    javaClass.simpleName,
                    "showSubmitFragment: can't find or create fragment tag: $tag"
                )
            }
        }
    }

    /**
     * Override this to change the title in the action bar.
     * @return string resource ID or 0 for no title resource
     */
    @StringRes
    protected open fun getTitleResId(): Int = 0

    /**
     * Fragments can be popped & then returned to after a child fragment finishes.
     * Return a value here to make the previous fragment visible.
     * Return null to simply finish the activity.
     * @return tag of previous fragment to be made visible instead of leaving Submit Post activity
     */
    protected open fun getBackFragmentTag(): String? {
        return null
    }

    /**
     * Generic information used to configure items in the overflow menu.
     */
    class MenuItemInfo(val itemId: Int, val enabled: Boolean)

    /**
     * Tells the overflow menu which item to show and whether it is enabled or not.
     * @return info for right side menu item.
     */
    protected open fun getSubmitAction(): MenuItemInfo = MenuItemInfo(0, false)

    protected fun getTitleOverride(): String? {
        return null
    }

    /**
     * Color the submit action according to the enabled property of the specified menu item.
     */
    private fun applyMenuItemState(item: MenuItemInfo) {
        // The manager submit-post item uses the app primary color; all others use the toolbar
        // widget color. A null primary color throws here.
        val submitTextColor: Number =
            if (item.itemId == R.id.menu_manager_submit_post) {
                VoiceStormApp.instance.primaryColor
            } else {
                helperActivity.toolbarWidgetColor
            }
        // Disabled items are drawn in gray. Nothing is applied while detached.
        if (context != null) {
            helperActivity.setSubmitTextColor(
                (if (item.enabled) submitTextColor
                else ContextCompat.getColor(requireContext(), R.color.primary_gray)).toInt()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helperActivity.hideKeyboard(null)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_submit, menu)
        // Applied here and again in onPrepareOptionsMenu, so the color follows later changes to
        // enabled.
        applyMenuItemState(getSubmitAction())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateTitle()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // By default both home and Done go back; subclasses may override this.
            android.R.id.home, R.id.menu_submit_done -> {
                goBack()
                return true
            }

            R.id.menu_manager_submit_post, R.id.menu_submit_post, R.id.menu_submit_submit -> {
                submitActivity.submitPost()
                // invalidate the options menu when a posting result arrives
                val cache = SubmitResultCache.getInstance()
                // When a posting result arrives, the menu is rebuilt so the submit item reflects
                // the new state.
                cache.observeResult(lifecycle) { postingResult -> invalidateOptions() }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // enable or hide the submitAction depending on config
        val submitAction = getSubmitAction()
        applyMenuItemState(submitAction)
        val menuSize = menu.size()
        for (menuIndex in 0 until menuSize) {
            val item = menu.getItem(menuIndex)
            // hide unused menu items
            item.isVisible = item.itemId == submitAction.itemId
            item.isEnabled = submitAction.enabled
            // style & enable action views for menu items
            val actionView = item.actionView
            if (actionView is TextView) {
                actionView.text = item.title
            } else if (actionView is ImageView) {
                val menuItemIcon = item.icon?.mutate()
                // mutate() stops the tint from leaking into the shared drawable. -1 is opaque
                // white; -0x7f000001 is 0x80FFFFFF, white at about half alpha.
                menuItemIcon?.setTint(if (submitAction.enabled) -1 else -0x7f000001)
                actionView.setImageDrawable(menuItemIcon)
            } else if (actionView is ProgressBar) {
                actionView.setProgressTintList(ColorStateList.valueOf(-1))
                val bgColor: Int = VoiceStormApp.instance.primaryColor
                actionView.setProgressBackgroundTintList(ColorStateList.valueOf(bgColor))
            } else {
                Log.w(
                    "BaseSubmitFragment", "onPrepareOptionsMenu: menu item "
                            + menuIndex
                            + " action view is wrong class: "
                            + actionView
                )
            }
            actionView?.isEnabled = submitAction.enabled
            // Taps on custom action views do not reach the menu on their own, so they are routed
            // to onOptionsItemSelected here.
            actionView?.setOnClickListener { view: View? ->
                onOptionsItemSelected(
                    item
                )
            }
        }
    }

    /**
     * A convenience method for subclasses to set the toolbar title.
     */
    protected fun updateTitle() {
        helperActivity.setTitle(titleText)
    }

    /**
     * A convenience method for subclasses to hide or show the subtitle.
     */
    protected fun showSubtitle(show: Boolean) {
        if (show) {
            activityBinding.toolbarSubtitle.visibility = View.VISIBLE
            activityBinding.toolbarSubtitle.gravity = Gravity.CENTER
            activityBinding.toolbarSubtitle.text = titleText
            activityBinding.toolbarSubtitle.setTextColor(helperActivity.toolbarWidgetColor)
        } else {
            activityBinding.toolbarSubtitle.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            activityBinding.toolbarSubtitle.visibility = View.GONE
        }
    }

    /**
     * Intended for fragments to override the default back/close behavior.
     */
    open fun goBack() {
        val tag = getBackFragmentTag()
        // A null or empty tag finishes the whole activity.
        if (!tag.isNullOrEmpty()) {
            // With no provider, only an already added fragment can be shown.
            showSubmitFragment(tag, null)
        } else {
            requireActivity().finish()
        }
    }

    /**
     * to override title text, see getTitleOverride() & getTitleResId()
     */
    private val titleText: String?
        get() {
            // The override wins over the resource. With neither set, the title is null.
            var title: String? = null
            val titleResId = getTitleResId()
            if (titleResId != 0) {
                title = getString(titleResId)
            }
            if (getTitleOverride() != null) {
                title = getTitleOverride()
            }
            return title
        }

    protected fun invalidateOptions() {
        val activity = activity
        activity?.invalidateOptionsMenu()
    }

    /**
     * Access the parent activity.
     * @exception IllegalStateException if the activity is not a SubmitPostActivity
     */
    val submitActivity: SubmitPostActivity
        get() {
            val activity = activity
            // Throws both when detached (activity is null) and when hosted by any other activity.
            if (activity !is SubmitPostActivity) {
                throw IllegalStateException()
            }
            return activity
        }

    private val activityBinding get() = submitActivity.binding
}
