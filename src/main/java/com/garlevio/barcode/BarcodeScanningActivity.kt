package com.garlevio.barcode

import a5.ScannerController
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import be.Barcode
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.dscore.ui.components.PrimaryButton

/**
 * A screen that scans codes with the camera: the camera's picture with the scanner's graphics
 * over it, a title, a description and a prompt. Each code found goes to [onBarcodeDetected], and
 * detection holds until the scanner controller is set to detect again.
 */
abstract class BarcodeScanningActivity : AppCompatActivity() {
    private lateinit var controller: ScannerController

    abstract fun onBarcodeDetected(barcode: Barcode)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_scanning)
        navigationIconView()?.setOnClickListener { onBackPressed() }
        controller = ScannerController { barcode -> runOnUiThread { onBarcodeDetected(barcode) } }
    }

    override fun onResume() {
        super.onResume()
        CameraSource.start(controller::onFrame)
    }

    override fun onPause() {
        CameraSource.stop()
        super.onPause()
    }

    fun contentView(): View? = findViewById(R.id.barcode_scanning_content)

    fun titleView(): TextView? = findViewById(R.id.barcode_scanning_title)

    fun descriptionView(): TextView? = findViewById(R.id.barcode_scanning_description)

    fun navigationIconView(): ImageView? = findViewById(R.id.barcode_scanning_navigation)

    fun auxiliaryView(): View? = findViewById(R.id.barcode_scanning_auxiliary)

    fun promptButton(): PrimaryButton? = findViewById(R.id.barcode_scanning_prompt)

    fun graphicOverlay(): GraphicOverlay? = findViewById(R.id.barcode_scanning_overlay)

    fun scannerController(): ScannerController? = controller
}
