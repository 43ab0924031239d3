package com.garlevio.android.voicestorm.sharepost

/**
 * Sealed: a when over ShareMode names each kind. Story and Post are the two ways a post goes to
 * Instagram.
 */
sealed class ShareMode {
    object Confirm : ShareMode()

    object Cancel : ShareMode()

    object Story : ShareMode()

    object Post : ShareMode()
}
