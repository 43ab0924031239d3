/*
 * Hosts the post-composing screens and their shared toolbar, and sends the finished post. On a
 * fresh start it clears the last submit result, resets the view model, starts loading its options
 * and adds the preview. After a recreation, the fragment manager and the activity-scoped view
 * model keep what was already there. submitPost locks the form and hands the view model to the
 * upload fragment. The answer comes back through SubmitResultCache, which is observed on this
 * lifecycle, and onSubmitResult then unlocks the form and either finishes with a toast or shows
 * the error in a snackbar.
 */
package com.garlevio.android.voicestorm.submit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.submit.SubmitPostViewModel
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.android.voicestorm.activity.UploadTaskFragment
import com.garlevio.android.voicestorm.submit.base.BaseSubmitFragment
import com.garlevio.android.voicestorm.submit.cache.SubmitResultCache
import com.garlevio.dscore.ui.components.snackbar
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import util.ApiErrorHelper

/**
 * Submitting a post: its fragments (the preview first) take turns in the container, on one
 * [SubmitPostViewModel]; [submitPost] sends the post.
 */
class SubmitPostActivity : HelperActivity() {
    /** The views of the screen the fragments reach. */
    class Binding(val root: View) {
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
        val toolbarSubtitle: TextView = root.findViewById(R.id.toolbar_subtitle)
    }

    /**
     * Set in onCreate and read by the fragments, so they can use it only after the activity's
     * onCreate has run.
     */
    lateinit var binding: Binding
        private set

    /**
     * Scoped to this activity; this is the same instance the fragments get through
     * requireActivity().
     */
    private val viewModel: SubmitPostViewModel
        get() = ViewModelProvider(this).get(SubmitPostViewModel::class.java)

    override fun getLayoutResourceId() = R.layout.activity_submit_post

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(findViewById(R.id.submit_post_root))
        toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        setNavigationIcon(R.drawable.ic_arrow_back, R.string.close_image_description)
        if (savedInstanceState == null) {
            // Skipped after a recreation, so a rotation during an upload neither clears the result
            // cache nor resets the view model.
            SubmitResultCache.getInstance().setResult(null)
            viewModel.resetState()
            viewModel.loadOptions()
            // Added only when there is no saved state, because otherwise the fragment manager
            // restores the fragments itself, and adding here again would stack a second preview.
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SubmitPreviewFragment.newInstance(), SubmitPreviewFragment.FRAGMENT_TAG)
                .commit()
        }
        // Registered on every onCreate, recreations included, and tied to this lifecycle so that
        // each activity instance has its own observer.
        SubmitResultCache.getInstance().observeResult(lifecycle) { onSubmitResult(it) }
    }

    /** Sends the post as it stands; the answer comes through [SubmitResultCache]. */
    fun submitPost() {
        // Stops a double tap: a call made while an upload is running, or while canSubmit is false,
        // returns without sending anything.
        if (!viewModel.canSubmit.get() || viewModel.uploading.get()) return
        viewModel.uploading.set(true)
        viewModel.formEnabled.set(false)
        // Builds the categories text from the current category choice and passes it in as the
        // third argument.
        viewModel.prepareSubmission(null, null, viewModel.buildCategoriesText(this).toString())
        UploadTaskFragment.forFragmentManager(supportFragmentManager).submitPost(viewModel)
    }

    private fun onSubmitResult(response: DsApiResponse<*>) {
        // Runs on both success and failure, so the form becomes usable again after a failed post.
        viewModel.uploading.set(false)
        viewModel.formEnabled.set(true)
        if (DsApiUtilities.isSuccess(response)) {
            Toast.makeText(this, R.string.submit_posted, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            binding.root.snackbar {
                error { setMessage(ApiErrorHelper.getErrorMessage(response.error, getString(R.string.submit_post_error))) }
            }
        }
    }

    override fun onBackPressed() {
        // The fragment on screen handles back first, else goes back to the one before it.
        val current = supportFragmentManager.fragments.firstOrNull { it is BaseSubmitFragment && it.isVisible } as BaseSubmitFragment?
        when {
            // No visible submit fragment is on screen, so the activity's normal back handling
            // applies.
            current == null -> super.onBackPressed()
            // When handleBackPress returns false, the fragment did not use the press, so it goes
            // back to its previous screen. When it returns true, nothing more happens.
            !current.handleBackPress() -> current.goBack()
        }
    }
}
