package utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Pictures the app hands to other apps. */
object ImageUtilities {
    /** A name for a saved picture, by the time it was made. */
    @JvmStatic
    fun generateImageName(): String = "share_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

    /** Saves the picture to the device's pictures; its address there, or null when it couldn't be saved. */
    @JvmStatic
    fun saveBitmapToUri(context: Context, bitmap: Bitmap): Uri? =
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, generateImageName(), null)?.let { Uri.parse(it) }
}
