package com.garlevio.android.voicestorm.sharepost

/**
 * Sealed, so a when over ShareMode needs only Confirm and Cancel.
 */
sealed class ShareMode {
    object Confirm : ShareMode()

    object Cancel : ShareMode()
}
