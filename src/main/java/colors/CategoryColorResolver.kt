/*
 * Maps a key onto one of six fixed colours; floorMod keeps negative keys in range, so key -1 gets
 * the last one.
 */
package colors

import android.graphics.Color

object CategoryColorResolver {
    private val palette = intArrayOf(
        Color.rgb(0, 105, 192), Color.rgb(0, 137, 123), Color.rgb(142, 36, 170),
        Color.rgb(230, 81, 0), Color.rgb(194, 24, 91), Color.rgb(84, 110, 122),
    )

    /** The same key always gets the same colour. */
    @JvmStatic
    fun resolve(key: Long): Int = palette[Math.floorMod(key, palette.size.toLong()).toInt()]
}
