/*
 * Each property is an R.attr id, so it must be resolved through a theme before it names a drawable
 * or colour, as ResourceUtils.getDrawable does for ids of type attr.
 */
package res

import com.cooperhealth.pulseplus.dysi.R

/**
 * Theme attributes the UI kit resolves. DsCoreTheme (values/dscore_styles.xml) gives them values.
 */
object AttrIds {
    /**
     * The name background stands for the primaryButtonBackground attribute.
     */
    val background = R.attr.primaryButtonBackground
    val loadingIndicator = R.attr.loadingIndicator
    val defaultIcon = R.attr.defaultIcon

    val textInputBackground = R.attr.textInputBackground
    val textInputBackgroundFocused = R.attr.textInputBackgroundFocused
    val textInputBackgroundError = R.attr.textInputBackgroundError
    val clearIcon = R.attr.clearIcon

    /**
     * Three snackbar levels, each pairing a background attribute with an icon attribute.
     */
    val snackbarPrimary = R.attr.snackbarPrimary
    val snackbarPrimaryIcon = R.attr.snackbarPrimaryIcon
    val snackbarSecondary = R.attr.snackbarSecondary
    val snackbarSecondaryIcon = R.attr.snackbarSecondaryIcon
    val snackbarTertiary = R.attr.snackbarTertiary
    val snackbarTertiaryIcon = R.attr.snackbarTertiaryIcon
}
