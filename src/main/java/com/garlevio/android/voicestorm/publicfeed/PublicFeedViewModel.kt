/*
 * A ViewModel that hands public-feed reads straight to the feed repository and runs the
 * join-community flow. That flow finds a sphere by code or by id, saves the sphere's config and
 * clears stored login info. It then loads and saves the default community, and reports a single
 * SignInResult. Both join entry points share observeResult, which chains two one-shot LiveData
 * sources through one MediatorLiveData. Factory builds the ViewModel with default repositories
 * when none are given.
 */
package com.garlevio.android.voicestorm.publicfeed

import account.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiCommunity
import com.garlevio.dsapi.v1.type.DsApiPost
import app.bindingadapters.ActivityHelper
import app.bindingadapters.SignInResult
import core.AppConfigAccess
import app.login.CommunityRepository
import app.login.LoginOutcome
import repository.PublicFeedRepository
import utils.ActivityUtils

/**
 * The three injected collaborators are its only state, and the feed methods pass their calls
 * straight to publicFeedRepository.
 */
class PublicFeedViewModel internal constructor(
    private val app: VoiceStormApp,
    private val communityRepository: CommunityRepository,
    private val publicFeedRepository: PublicFeedRepository
) : ViewModel() {
    fun observeFeed(): LiveData<List<DsApiPost>> {
        return publicFeedRepository.getFeed()
    }

    fun observeCustomPageId(): LiveData<Long> {
        return publicFeedRepository.getCustomPageId()
    }

    /**
     * The nullable refresh, limit and fields values go to the repository unchanged, and the
     * returned LiveData reports how the fetch went.
     */
    fun fetchPosts(offset: Int, refresh: Boolean?, limit: Int?, fields: Int?): LiveData<SignInResult> {
        return publicFeedRepository.fetchPosts(offset, refresh, limit, fields)
    }

    /**
     * This is read from the repository on each access and never cached here.
     */
    val feedLoaded: Boolean
        get() = isFeedLoaded()

    fun isFeedLoaded(): Boolean {
        return publicFeedRepository.isFeedLoaded()
    }

    /**
     * This is a synchronous lookup, so it can return null when the repository does not hold the
     * post.
     */
    fun getPost(postId: String): DsApiPost? {
        return publicFeedRepository.getPost(postId)
    }

    /**
     * PublicPostFullActivity observes this and shows the post when it gets a Success.
     */
    fun observePost(postId: String): LiveData<SignInResult> {
        return publicFeedRepository.loadPost(postId, 465)
    }

    fun getApp(): VoiceStormApp {
        return app
    }

    /**
     * A code that passes the empty check goes through observeResult, so a success here means both
     * the sphere and its community have been saved.
     */
    fun joinCommunityByCode(code: CharSequence?): LiveData<SignInResult> {
        val result = MediatorLiveData<SignInResult>()
        // Only a non-null empty code fails at once. A null code reaches searchTerm as the text
        // "null". value is set synchronously, so this must run on the main thread.
        if (code != null && code.isEmpty()) {
            result.value = SignInResult.failure(LoginOutcome(app.getString(R.string.login_email_or_code_invalid), null))
            return result
        }
        return observeResult(communityRepository.searchTerm(code.toString()))
    }

    private fun applyCommunity(community: DsApiCommunity) {
        AppConfigAccess.getInstance().saveCommunity(community)
    }

    /**
     * This runs the same sphere-then-community chain as joinCommunityByCode, but starts from a
     * lookup by sphere id.
     */
    fun fetchCommunity(sphereId: Long): LiveData<SignInResult> {
        return observeResult(communityRepository.lookupSphere(sphereId))
    }

    private fun applySphere(sphere: DsApiAuthGetSphere) {
        // The steps run in this order: save the sphere to ActivityHelper, clear login info, then
        // write the sphere and its host name to AppConfigAccess, all before the community load
        // starts.
        ActivityHelper.saveSphere(sphere)
        AccountManager.clearLoginInfo(app)
        AppConfigAccess.getInstance().saveSphere(sphere)
        AppConfigAccess.getInstance().saveHostName(sphere.hostName)
    }

    // Applies the loaded sphere, then loads and applies its community before reporting success.
    private fun observeResult(source: LiveData<SignInResult>): LiveData<SignInResult> {
        val result = MediatorLiveData<SignInResult>()
        result.addSource(source) { signInResult: SignInResult ->
            result.removeSource(source)
            if (signInResult is SignInResult.Failure) {
                result.postValue(SignInResult.failure(signInResult.outcome))
            } else if (signInResult is SignInResult.Success) {
                // A missing sphere posts an error instead of continuing.
                val sphere = signInResult.response.result as DsApiAuthGetSphere?
                    ?: return@addSource result.postValue(SignInResult.failure(LoginOutcome(
                        app.getString(R.string.em_login_sphere_not_found)
                    )))
                applySphere(sphere)
                // The community load starts only after the sphere has been applied, and it is
                // keyed by the device id.
                val community = communityRepository.loadDefaultSphere(ActivityUtils.deviceId())
                // The nested source follows the same one-shot pattern, so the mediator posts at
                // most one final value for each path it takes.
                result.addSource(community) { communityResult: SignInResult ->
                    result.removeSource(community)
                    if (communityResult is SignInResult.Failure) {
                        result.postValue(SignInResult.failure(communityResult.outcome))
                    } else if (communityResult is SignInResult.Success) {
                        val communityInfo = communityResult.response.result as DsApiCommunity?
                        if (communityInfo == null) {
                            result.postValue(SignInResult.failure(LoginOutcome(
                                app.getString(R.string.login_community_code_error_message)
                            )))
                            return@addSource
                        }
                        applyCommunity(communityInfo)
                        // The success carries a null payload, so callers learn only that the flow
                        // finished, while the data itself sits in the saved config.
                        result.postValue(SignInResult.success<Any?>(null))
                    }
                }
            }
        }
        // The mediator is returned at once, and its value arrives later through postValue.
        return result
    }

    /**
     * When only app is given, this builds a new CommunityRepository for that app and uses the
     * PublicFeedRepository object.
     */
    class Factory(
        private val app: VoiceStormApp,
        private val communityRepository: CommunityRepository=CommunityRepository(app),
        private val publicFeedRepository: PublicFeedRepository = PublicFeedRepository
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes, so asking for ViewModel::class.java also
            // gets a PublicFeedViewModel.
            if (modelClass.isAssignableFrom(PublicFeedViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PublicFeedViewModel(
                    app, communityRepository, publicFeedRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
