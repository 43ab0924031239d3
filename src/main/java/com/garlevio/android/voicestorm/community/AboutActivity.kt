package com.garlevio.android.voicestorm.community

import account.FcmPrefs
import android.os.Bundle
import android.view.ViewGroup
import api.endpoints.CommunityEndpoints
import app.bindingadapters.ApiRequestTask
import app.databinding.AboutBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiCommunityAbout

/** The app's version and logo, with the community's copyright and licence text. */
class AboutActivity : HelperActivity() {
    override fun getTitleResource() = R.string.profile_community_drawer_item_about

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AboutBinding.inflate(layoutInflater)
        // The layout is added to the container the base activity provides rather than set as the
        // content view.
        findViewById<ViewGroup>(R.id.container).addView(binding.root)
        binding.setTintColor(VoiceStormApp.instance.primaryColor)
        // versionText is nullable in the binding, so a layout without that view skips the version
        // line.
        binding.versionText?.text = getString(R.string.about_version, FcmPrefs.getPackageInfo(this).versionName)
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> = VoiceStormApp.instance.dsApi.send<DsApiCommunityAbout>(CommunityEndpoints.getCommunityAbout())

            override fun onSuccess() {
                val about = response!!.result as DsApiCommunityAbout
                binding.copyrightText.text = about.copyright
                binding.licenseText.text = about.license
            }

            override fun onFailure() {
                handleApiErrors(true, null, null, response?.error)
            }
        })
    }
}
