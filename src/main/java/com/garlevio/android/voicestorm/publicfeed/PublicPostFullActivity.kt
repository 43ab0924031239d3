/*
 * An activity that shows one public post. It reads the post id, sphere id and gallery flag from
 * the intent extras, builds a PublicFeedViewModel through its Factory, and fetches the post on
 * first creation. A successful result puts a web, gallery or full-post fragment into
 * R.id.container. A failure is first offered to handleApiErrors, and if that does not handle it,
 * an error text fragment is shown.
 */
package com.garlevio.android.voicestorm.publicfeed

import android.os.Bundle
import android.text.TextUtils
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.android.voicestorm.activity.TextViewFragment
import com.garlevio.android.voicestorm.viewpost.ViewPostImageGalleryFragment
import com.garlevio.android.voicestorm.viewpost.ViewPostWebFragment
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiPost
import app.bindingadapters.SignInResult
import app.login.LoginOutcome

class PublicPostFullActivity : HelperActivity() {
    override fun getLayoutResourceId(): Int = 0
    private lateinit var publicFeedViewModel: PublicFeedViewModel
    private var extras: Bundle? = null
    private lateinit var postId: String
    private var sphereId: Long = 0
    private var imageGalleryMode: Boolean = false
    private lateinit var viewModelFactory: PublicFeedViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the helper asks to abort, nothing below runs, so postId is never set and no post is
        // loaded.
        if (getHelper().shouldAbortCreate()) return
        extras = intent.extras
        extras?.let { bundle ->
            postId = bundle.getString("com.garlevio.android.voicestorm.PostId").toString()
            sphereId = bundle.getLong("com.garlevio.android.voicestorm.SphereId")
            imageGalleryMode = bundle.getBoolean("BUNDLE_POST_IMAGE_GALLERY")
        }
        viewModelFactory = PublicFeedViewModel.Factory(VoiceStormApp.instance)
        // Calling create directly skips ViewModelProvider, so each onCreate gets a new instance
        // that is not kept across configuration changes.
        publicFeedViewModel = viewModelFactory.create(PublicFeedViewModel::class.java)
        // The post is loaded only on first creation, because after a restore the fragment manager
        // brings back the fragment already in the container.
        if (savedInstanceState == null) {
            loadPost(postId)
        }
    }

    private fun showPost(post: DsApiPost) {
        // A post set to OpenExternally with a non-empty permalink opens in the web fragment. Any
        // other post goes to the gallery or the full view, depending on imageGalleryMode, so a
        // non-external post with the flag set shows the gallery.
        if (post.displayMode == DsApiEnums.DisplayModeEnum.OpenExternally &&
            !TextUtils.isEmpty(post.cleanPermaLink)) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container,
                    ViewPostWebFragment.newInstance(postId, post.cleanPermaLink, null, true))
                .commitAllowingStateLoss()
        } else {
            if (imageGalleryMode) {
                supportFragmentManager
                    .beginTransaction().replace(R.id.container,
                        ViewPostImageGalleryFragment.newInstance(postId))
                    .commitAllowingStateLoss()
            } else {
                supportFragmentManager
                    .beginTransaction().replace(R.id.container,
                        PublicPostFullFragment.newInstance(postId),
                        PublicPostFullFragment.tag)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun loadPost(postId: String) {
        val result = publicFeedViewModel.observePost(postId)
        // The observer is tied to this activity's lifecycle, and every emission is passed to
        // handleResult.
        result.observe(this) { handleResult(it) }
    }

    private fun handleResult(result: SignInResult) {
        when (result) {
            is SignInResult.Success -> {
                // The success payload is cast straight to DsApiPost.
                showPost(result.response.result as DsApiPost)
            }
            is SignInResult.Failure -> {
                val outcome = result.outcome
                // The text fragment is shown only when handleApiErrors returns false for the
                // response error.
                if (!handleApiErrors(false, null, null, outcome.response?.error)) {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, TextViewFragment.newInstance(com.cooperhealth.pulseplus.dysi.R.string.post_load_error_default))
                        .commitAllowingStateLoss()
                }
            }
            else -> {}
        }
    }
}
