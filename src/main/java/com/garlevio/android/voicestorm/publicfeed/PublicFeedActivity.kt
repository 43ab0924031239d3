/*
 * Resolves which community to show on a fresh start, then adds the public feed fragment once a
 * successful SignInResult arrives. onCreate takes one of four paths: it shows the feed at once
 * when the app config is ready, fetches by the sphere id from the extras, joins by a configured
 * community code, or just dismisses the progress dialog. Every loading path ends in showResult.
 * The intent extras are passed unchanged as arguments to both the feed fragment and the terms
 * dialog.
 */
package com.garlevio.android.voicestorm.publicfeed

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.android.voicestorm.activity.TermsDialogFragment
import core.AppConfigAccess
import account.FcmPrefs
import app.bindingadapters.SignInResult
import session.LoginSession
import config.FcmConfig
import utils.ActivityUtils

class PublicFeedActivity : HelperActivity() {
    private var extras: Bundle? = null
    private var sphereId: Long = 0
    private lateinit var publicFeedViewModel: PublicFeedViewModel
    private lateinit var findCommunityLiveData: LiveData<SignInResult>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before the progress dialog starts, so nothing here needs to stop it.
        if (activityHelper.shouldFinish()) {
            return
        }
        startProgressDialog(true)

        extras = intent.extras

        if (extras != null) {
            // getLong returns 0 when the key is absent, and the later 0 < sphereId check treats 0
            // as no sphere.
            sphereId = extras!!.getLong("com.garlevio.android.voicestorm.SphereId")
        }
        // The factory sits in the companion object, so it outlives this instance and is replaced
        // on every onCreate.
        viewModelFactory = PublicFeedViewModel.Factory(
            VoiceStormApp.instance,
            LoginSession.communityRepository
        )
        publicFeedViewModel = viewModelFactory!!.create(
            PublicFeedViewModel::class.java
        )

        // Only a fresh start loads a community; after recreation the dialog is dismissed and this
        // method adds no fragment.
        if (savedInstanceState == null) {
            val useSelectedTopic =
                AppConfigAccess.getInstance().isReady
            if (useSelectedTopic) {
                // The payload is null because showResult reads the community from AppConfigAccess,
                // not from the result.
                showResult(SignInResult.success(null))
            } else if (0 < sphereId) {
                findCommunityLiveData =
                    publicFeedViewModel.fetchCommunity(sphereId)
                findCommunityLiveData.observe(
                    this
                ) { signResult: SignInResult ->
                    // Only the first result is handled
                    findCommunityLiveData.removeObservers(this@PublicFeedActivity)
                    showResult(signResult)
                }
            } else if (!TextUtils.isEmpty(FcmConfig.customCommunity())) {
                findCommunityLiveData = publicFeedViewModel.joinCommunityByCode(
                    FcmConfig.customCommunity()
                )
                findCommunityLiveData.observe(
                    this
                ) { signResult: SignInResult ->
                    // Only the first result is handled
                    findCommunityLiveData.removeObservers(this@PublicFeedActivity)
                    showResult(signResult)
                }
            } else {
                stopProgressDialog()
            }
        } else {
            stopProgressDialog()
        }
        setNavigationDrawerCheckedItem(-1)
        setNavigationFooterNewsFeedCheckedItem(-1)
    }

    fun showResult(result: SignInResult) {
        // Any result other than Success only dismisses the dialog, so no feed fragment is added.
        if (result !is SignInResult.Success) {
            stopProgressDialog()
            return
        }
        title = AppConfigAccess.getInstance().currentCommunity().translatedName
        ActivityUtils.recordSession(this, AppConfigAccess.getInstance(), FcmPrefs.get(this).appId)
        ActivityUtils.refreshConfiguration(this)
        val fragment = PublicFeedFragment()
        fragment.arguments = extras
        // commitAllowingStateLoss still commits when a late result arrives after state was saved,
        // at the cost that this add may not survive a restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment, PublicFeedFragment.TAG)
            .commitAllowingStateLoss()
        stopProgressDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_terms) {
            val tdf = TermsDialogFragment()
            tdf.arguments = extras
            tdf.show(
                (context as FragmentActivity)
                    .supportFragmentManager,
                TermsDialogFragment.TAG
            )
        }
        // Super is called even after the terms dialog is shown, so its return value decides
        // whether the click counts as consumed.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private var viewModelFactory: PublicFeedViewModel.Factory? = null
    }
}
