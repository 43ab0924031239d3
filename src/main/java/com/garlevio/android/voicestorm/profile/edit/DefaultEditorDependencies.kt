/*
 * Supplies the editor's dependencies from app-wide objects: the ProfileRepository object, the
 * UiHandlerProvider instance and the app's task executor, each read again on every property
 * access.
 */
package com.garlevio.android.voicestorm.profile.edit

import com.garlevio.android.voicestorm.VoiceStormApp
import repository.ProfileRepository
import ui.UiHandler
import ui.UiHandlerProvider
import java.util.concurrent.Executor

class DefaultEditorDependencies : QuestionEditorBase.EditorDependencies {
    override val profileRepository: ProfileRepository get() = ProfileRepository
    override val uiHandler: UiHandler get() = UiHandlerProvider.getInstance()
    override val executor: Executor get() = VoiceStormApp.instance.taskExecutor
}
