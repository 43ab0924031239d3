/*
 * Holds the accent colour's resource id as one property for other code to read.
 */
package i5

import com.cooperhealth.pulseplus.dysi.R

object ColorResources {
    val accent = R.color.accent
}
