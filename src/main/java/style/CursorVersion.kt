package style

import android.os.Build

object CursorVersion {
    /**
     * Android 10 exposes the cursor and selection handle drawables through TextView.
     */
    fun hasTextCursorDrawableApi(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * From Android 9 the editor keeps only the cursor resource id, no mCursorDrawable field.
     */
    fun hasCursorResField(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
