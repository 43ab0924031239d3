package com.garlevio.android.voicestorm.sharepost

import androidx.appcompat.app.AlertDialog
import app.databinding.ImageSharingBinding

/**
 * Reading either lateinit field before it is assigned throws.
 */
class ShareResult(private var enabled: Boolean = true) {
    lateinit var imageSharingTemplateBinding: ImageSharingBinding

    lateinit var dialog: AlertDialog
}
