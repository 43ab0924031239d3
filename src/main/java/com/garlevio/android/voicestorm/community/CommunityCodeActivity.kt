/*
 * Builds the screen in onCreate from the current community in the app config: the logo through
 * Glide, the name, the share message and, when the code is not empty, a QR bitmap drawn by qrCode.
 * The share button sends the text of the message view as plain text through a chooser, so what is
 * shared is exactly what is shown.
 */
package com.garlevio.android.voicestorm.community

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import app.databinding.CommunityCodeShareBinding
import com.bumptech.glide.Glide
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import core.AppConfigAccess

/** The community's code to pass on: its logo and name, the code as text and as a QR code, and a share button. */
class CommunityCodeActivity : HelperActivity() {
    override fun getTitleResource() = R.string.profile_community_drawer_item_community_code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CommunityCodeShareBinding.inflate(layoutInflater, findViewById(R.id.container), true)
        val community = AppConfigAccess.getInstance().currentCommunity()
        // A missing code becomes empty: no QR image is drawn, but the message is still formatted
        // with the empty code.
        val code = community.code.orEmpty()
        // The bundled logo shows as a placeholder while the community logo loads.
        Glide.with(this).load(community.logoUrl).placeholder(R.drawable.ic_footer_logo).into(binding.communityLogo)
        binding.communityName.text = community.translatedName
        if (code.isNotEmpty()) binding.communityQrCode.setImageBitmap(qrCode(code))
        binding.shareMessage.text = getString(R.string.community_code_message, code)
        binding.shareButton.text = getString(R.string.community_code_share)
        binding.shareButton.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, binding.shareMessage.text.toString())
            startActivity(Intent.createChooser(share, getString(R.string.community_code_share)))
        }
    }

    /** The code as a QR picture, which the sign-in page's QR scanner reads. */
    private fun qrCode(code: String): Bitmap {
        // Requests a 400 by 400 matrix; the matrix's own size is read back below rather than
        // assumed.
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400)
        // RGB_565 has no alpha channel, which is enough for a picture that is only black and
        // white.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                // Each module becomes one pixel: black where the matrix bit is set, white
                // elsewhere.
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
