/*
 * Lets the user pick the interface language and the set of content languages, using the language
 * list from AppConfigAccess and the current user from SessionManager. onCreateView builds lists
 * that share indexes (languages, labels, selection flags) and hides either row when it does not
 * apply. Tapping a row starts a picker activity with those labels. onActivityResult hands the
 * chosen index or flag array to ProfileTaskFragment along with a callback named by method. The
 * onSet callbacks then refresh the labels, or pass errors to handleApiErrors with a retry callback
 * that calls the setter again with the same argument.
 */
package com.garlevio.android.voicestorm.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import core.AppConfigAccess
import session.SessionManager
import app.databinding.LanguageSettingBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.CallbackKeep
import com.garlevio.android.voicestorm.activity.GenericDialogFragment
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.android.voicestorm.profile.ProfileTaskFragment
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiLanguage
import com.garlevio.dsapi.v1.type.DsApiUser
import util.ApiErrorHelper
import java.util.Locale

class LanguageSettingFragment : HelperFragment() {
    private lateinit var binding: LanguageSettingBinding
    private lateinit var settings: AppConfigAccess
    private lateinit var progress: DialogFragment
    /**
     * Languages whose interfaceSupport is true; displayLanguageNames holds one label per entry at
     * the same index, and picker positions index into this list.
     */
    private lateinit var displayLanguages: List<DsApiLanguage>
    private lateinit var displayEnglishNames: ArrayList<String>
    private lateinit var displayLanguageNames: ArrayList<String>
    private lateinit var contentLanguages: List<DsApiLanguage>
    private lateinit var contentLanguageNames: ArrayList<String>
    /**
     * One flag per contentLanguages entry at the same index; updateContentLabel forces the flag at
     * contentPrimaryIndex to true.
     */
    private lateinit var contentSelections: BooleanArray
    /**
     * Index in displayLanguages of the user's primaryLanguage, or -1 when no entry matches; -1
     * leaves the subtitle text unchanged.
     */
    private var displayPrimaryIndex = 0
    private var contentPrimaryIndex = 0
    /**
     * These codes let onActivityResult tell which of the two pickers returned.
     */
    private val displayLanguageRequest = 1765
    private val contentLanguageRequest = 1783

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        settings = AppConfigAccess.getInstance()
        binding = LanguageSettingBinding.inflate(inflater, container, false)
        displayLanguages = filterInterfaceLanguages()
        // The picker is offered only with two or more interface languages; otherwise the row is
        // hidden and the display name lists are never built, so only the click path may use them.
        if (displayLanguages.size > 1) {
            displayEnglishNames = buildDisplayEnglishNames()
            displayLanguageNames = buildDisplayLanguageNames()
            displayPrimaryIndex =
                findDisplayPrimaryIndex(SessionManager.getInstance().user)
            updateDisplayLabel()
            binding.subtitleContainer
                .setOnClickListener { v: View? -> launchDisplayLanguagePicker() }
        } else {
            binding.subtitleContainer.setVisibility(View.GONE)
        }
        // The content fields are set only when this is enabled, which is why both callbacks check
        // it again before calling updateContentLabel.
        if (settings.isContentLanguageEnabled()) {
            contentLanguages = loadContentLanguages()
            contentLanguageNames = buildContentLanguageNames()
            // Must follow buildContentLanguageNames, because the flag array is sized from that
            // list.
            contentSelections = buildContentSelections()
            updateContentLabel()
            binding.titleContainer.setOnClickListener { v: View? -> launchContentLanguageEditor() }
        } else {
            binding.titleContainer.setVisibility(View.GONE)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == displayLanguageRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val pos = data.getIntExtra(
                    "BUNDLE_DISPLAY_PRIMARY",
                    -1
                )
                // A missing extra (-1) or the already current language sends no request.
                if (pos != -1 && pos != displayPrimaryIndex) {
                    setUserLanguage(pos)
                }
            }
        } else if (requestCode == contentLanguageRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val selections =
                    data.getBooleanArrayExtra("BUNDLE_CONTENT_SELECTIONS")
                if (selections != null) {
                    setContentLanguages(selections)
                }
            }
        }
    }

    private fun launchDisplayLanguagePicker() {
        val intent = Intent(activity, DisplayLanguageActivity::class.java)
        intent.putStringArrayListExtra(
            "BUNDLE_DISPLAY_LANGUAGES",
            ArrayList(displayLanguageNames)
        )
        intent.putExtra("BUNDLE_DISPLAY_PRIMARY", displayPrimaryIndex)
        startActivityForResult(intent, displayLanguageRequest)
    }

    private fun launchContentLanguageEditor() {
        val intent = Intent(activity, ContentLanguageActivity::class.java)
        intent.putStringArrayListExtra(
            "BUNDLE_CONTENT_LANGUAGES",
            ArrayList(contentLanguageNames)
        )
        intent.putExtra("BUNDLE_CONTENT_SELECTIONS", contentSelections)
        intent.putExtra("BUNDLE_CONTENT_PRIMARY", contentPrimaryIndex)
        startActivityForResult(intent, contentLanguageRequest)
    }

    @CallbackKeep
    private fun setUserLanguage(position: Int) {
        val dialogText = getString(R.string.language_updating_primary_language)
        // progress is assigned only here and is dismissed in onSetDisplayLanguage, so that
        // callback depends on this method having run first.
        progress =
            GenericDialogFragment.newProgressDialog(activity, dialogText, true)
        val fragmentManager = parentFragmentManager
        val profileTaskFragment = ProfileTaskFragment.getInstance(fragmentManager)
        val languageCode = displayLanguages[position].isoCode
        if (languageCode != null) {
            // The string names onSetDisplayLanguage below; its first parameter receives the
            // position passed through withArgs.
            val cb = createCallback("onSetDisplayLanguage").withArgs(position)
            profileTaskFragment.updateUserLanguage(languageCode, cb)
        }
    }

    @CallbackKeep
    private fun setContentLanguages(selections: BooleanArray) {
        // The copy keeps contentSelections separate from the array given to the retry callback, so
        // updateContentLabel forcing the primary flag does not change that array.
        contentSelections = selections.copyOf()
        val fragmentManager = parentFragmentManager
        val profileTaskFragment = ProfileTaskFragment.getInstance(fragmentManager)
        val userDao = SessionManager.getInstance().user
        val languageCodes = collectSelectedIsoCodes(selections)
        // The session's user object is changed in place before it is sent, so it holds the new
        // codes even if the request fails.
        userDao.languages = languageCodes
        val cb = createCallback("onSetContentLanguages").withArgs(selections)
        profileTaskFragment.updateUser(userDao, true, cb)
    }

    @CallbackKeep
    private fun onSetDisplayLanguage(position: Int, response: DsApiResponse<DsApiUser?>) {
        // On error, handleApiErrors is given a retry callback that calls setUserLanguage again with
        // the same position. The progress dialog is dismissed first so a retry can show its own.
        val cb = createCallback("setUserLanguage").withArgs(position)
        progress.dismiss()
        // A true result means the error was handled (possibly via the retry callback), so nothing
        // else runs.
        if (handleApiErrors(false, null, cb, response.error)) {
            return
        }
        if (!DsApiUtilities.isSuccess(response)) {
            val message = ApiErrorHelper.getErrorMessage(
                context,
                R.string.error_default,
                response.error
            )
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }
        val user = response.result ?: return
        // The index is recomputed from the user the server returned rather than taken from the
        // tapped position, so the label shows what was actually saved.
        displayPrimaryIndex = findDisplayPrimaryIndex(user)
        if (displayPrimaryIndex != -1) {
            val success = getString(
                R.string.language_primary_updated,
                displayLanguages[displayPrimaryIndex].nativeName
            )
            Toast.makeText(context, success, Toast.LENGTH_SHORT).show()
        }
        updateDisplayLabel()
        // The content label names the primary language, so it is refreshed when that language
        // changes.
        if (settings.isContentLanguageEnabled()) {
            updateContentLabel()
        }
    }

    @CallbackKeep
    private fun onSetContentLanguages(selections: BooleanArray, response: DsApiResponse<DsApiUser?>) {
        // On success only the label is refreshed; unlike the display path, no toast is shown and
        // there is no progress dialog to dismiss.
        val cb = createCallback("setContentLanguages").withArgs(selections)
        if (handleApiErrors(false, null, cb, response.error)) {
            return
        }
        if (settings.isContentLanguageEnabled()) {
            updateContentLabel()
        }
    }

    private fun findDisplayPrimaryIndex(user: DsApiUser): Int {
        return indexOfIsoCode(displayLanguages, user.primaryLanguage)
    }

    private fun updateDisplayLabel() {
        if (displayPrimaryIndex != -1) {
            binding.subtitleText.text = displayEnglishNames[displayPrimaryIndex]
        }
    }

    private fun updateContentLabel() {
        val user = SessionManager.getInstance().user
        // Example: contentLanguages [en, fr, de], primary "fr", flags [true, false, true]: index 1
        // becomes true, giving [true, true, true], three selected, so the label is fr's English
        // name plus " +2".
        contentPrimaryIndex = indexOfIsoCode(contentLanguages, user.primaryLanguage)
        if (contentPrimaryIndex != -1) {
            contentSelections[contentPrimaryIndex] = true
            var label = contentLanguages[contentPrimaryIndex].englishName
            // The primary language is shown by name, other selected languages as "+N"
            if (contentSelections.size > 1) {
                var selectedCount = 0
                for (selected in contentSelections) {
                    if (selected) {
                        selectedCount++
                    }
                }
                if (selectedCount > 1) {
                    label += " +" + (selectedCount - 1)
                }
            }
            binding.titleText.text = label
        }
    }

    private fun loadContentLanguages(): List<DsApiLanguage> {
        // With no configured content list, every configured language is a content language;
        // otherwise the display languages come first.
        if (settings.contentLanguages == null) {
            val languages = ArrayList<DsApiLanguage>()
            for (language in settings.languages) {
                languages.add(language)
            }
            return languages
        }
        val contentLanguages = displayLanguages.toMutableList()
        // Each listed code found in settings.languages is appended unless already present.
        // Example: display [en, fr] and codes ["fr", "de"] give [en, fr, de].
        for (languageCode in settings.contentLanguages!!) {
            val languageCodePosition = indexOfIsoCode(settings.languages, languageCode)
            if (languageCodePosition != -1) {
                val language = settings.languages[languageCodePosition]
                if (!contentLanguages.contains(language)) {
                    contentLanguages.add(language)
                }
            }
        }
        return contentLanguages
    }

    private fun buildDisplayEnglishNames(): ArrayList<String> {
        val names = ArrayList<String>()
        for (language in displayLanguages) {
            if (language.englishName != null) {
                names.add(language.englishName!!)
            }
        }
        return names
    }

    private fun buildDisplayLanguageNames(): ArrayList<String> {
        val names = ArrayList<String>()
        for (language in displayLanguages) {
            names.add(formatLanguageLabel(language))
        }
        return names
    }

    private fun buildContentLanguageNames(): ArrayList<String> {
        val names = ArrayList<String>()
        for (language in contentLanguages) {
            names.add(formatLanguageLabel(language))
        }
        return names
    }

    private fun buildContentSelections(): BooleanArray {
        // contentLanguageNames has one entry per contentLanguages item, so flag indexes match
        // language indexes.
        val selections = BooleanArray(contentLanguageNames.size)
        val userLanguages: List<String>? = SessionManager.getInstance().user.languages
        if (userLanguages != null) {
            for (languageCode in userLanguages) {
                val languageCodePosition = indexOfIsoCode(contentLanguages, languageCode)
                // Codes the user has that are not in contentLanguages are dropped without error.
                if (languageCodePosition != -1) {
                    selections[languageCodePosition] = true
                }
            }
        }
        return selections
    }

    /**
     * Returns the index of the first language whose isoCode, lowercased with the default locale,
     * equals languageCode; languageCode itself is not lowercased, so an uppercase code never
     * matches. A null languageCode matches an entry whose isoCode is null. Returns -1 when nothing
     * matches.
     */
    private fun indexOfIsoCode(
        languages: List<DsApiLanguage>,
        languageCode: String?
    ): Int {
        var i = 0
        for (language in languages) {
            // i is advanced before the comparison, so the matching index is i - 1.
            i++
            if (language.isoCode?.lowercase(Locale.getDefault()) == languageCode) {
                return i - 1
            }
        }
        return -1
    }

    private fun filterInterfaceLanguages(): List<DsApiLanguage> {
        val displayLanguages = ArrayList<DsApiLanguage>()
        for (language in settings.languages) {
            if (language.interfaceSupport) {
                displayLanguages.add(language)
            }
        }
        return displayLanguages
    }

    private fun collectSelectedIsoCodes(selections: BooleanArray?): ArrayList<String> {
        val languageIsoCodes = ArrayList<String>()
        if (selections != null) {
            var i = 0
            for (selected in selections) {
                // selections is read in step with contentLanguages, so it must be no longer than
                // that list; selected entries with a null isoCode are skipped.
                if (selected && contentLanguages[i].isoCode != null) {
                    languageIsoCodes.add(contentLanguages[i].isoCode!!)
                }
                i++
            }
        }
        return languageIsoCodes
    }

    private fun formatLanguageLabel(language: DsApiLanguage): String {
        // Produces "englishName (nativeName)", the form shown in both picker lists.
        return language.englishName + " (" + language.nativeName + ')'.toString()
    }

    companion object {
        /**
         * Built from the class name, so the tag is unique to this fragment type.
         */
        private val FRAGMENT_TAG =
            LanguageSettingFragment::class.java.name + ".FRAGMENT_TAG"

        fun getFragmentTag(): String {
            return FRAGMENT_TAG
        }
    }
}
