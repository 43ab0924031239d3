/*
 * Icon-only button built on PrimaryButton: the icon sits in the left-icon state list, and a
 * separate tint state list chooses its color for each button state. Setters record the icon or
 * tint and ask for a state update; updateStateListWith advances the tint list and forces a refresh
 * when that list defines the state, and updateViews then tints the icon. onInitAttributes reads
 * the icon and tint from XML, removes padding, sets the pressed and disabled colors, sizes the
 * button around the icon and builds the tint list last.
 */
package com.garlevio.dscore.ui.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import res.AttrIds
import res.Styleable
import j5.ResourceUtils
import state.ButtonState
import state.IconStateList
import state.IconStateListBuilder

class IconButton : PrimaryButton {
    companion object {
        private val pressedColor = ResourceUtils.parseColor("#000000", 5)

        private val disabledTintColor = ResourceUtils.parseColor("#1A1A1A", 30)
    }

    private var icon: Drawable? = null
    /**
     * Tint requested by callers; defaultTint and disabledTint hold what the tint list uses for the
     * default and disabled states.
     */
    private var tint: Int? = null
    private var defaultTint: Int? = null
    private var disabledTint: Int? = null
    /**
     * Tint state list; while it is null, the tint setters only store their value, which
     * buildStateList reads later.
     */
    private var iconStates: IconStateList? = null

    private val iconStateList: IconStateList?
        get() {
            return stateList?.leftIconStates()
        }

    fun getIcon(): Drawable? {
        return icon
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        setIcon(ResourceUtils.getDrawable(getContext(), iconResId))
    }

    fun setIcon(icon: Drawable?) {
        // An unchanged drawable skips both the list update and the state refresh.
        if (icon != this.icon) {
            this.icon = icon
            iconStateList?.setDefault(this.icon)
            requestStateUpdate()
        }
    }

    fun getTint(): Int? {
        return tint
    }

    fun setTint(tint: Int?) {
        if (tint != this.tint) {
            this.tint = tint
            setTintForDefaultState(tint)
        }
    }

    private fun setTintForDefaultState(tint: Int?) {
        if (defaultTint != tint) {
            defaultTint = tint
            iconStates?.setDefault(tint)
            requestStateUpdate()
        }
    }

    private fun setTintForDisabledState(tint: Int?) {
        if (disabledTint != tint) {
            disabledTint = tint
            iconStates?.setForState(ButtonState.disabledState(), tint)
            requestStateUpdate()
        }
    }

    private fun buildStateList(): IconStateList {
        return IconStateListBuilder()
            .setDefault(defaultTint)
            .setForState(ButtonState.disabledState(), disabledTint)
    }

    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) { initAttributes(context, attrs, defStyleAttr) }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {}

    override fun createLeftIconState(): IconStateList {
        return IconStateListBuilder().setDefault(icon)
    }

    override fun createDefaultBackground(): IconStateList {
        // The background appears only while pressed: this drawable is tinted with
        // backgroundColorPressed, and every other state has no background.
        val pressedBackground = ResourceUtils.getDrawable(getContext(), AttrIds.defaultIcon)
        pressedBackground?.apply {
            setTint(backgroundColorPressed)
        }
        return IconStateListBuilder()
            .setForState(ButtonState.pressedState(), pressedBackground)
            .setDefault(null)
    }

    override fun updateStateListWith(state: ButtonState, force: Boolean) {
        var tintNow = force
        iconStates?.apply {
            updateState(state)
            // When the tint list defines this state, the views are refreshed even if no other
            // list changes.
            if (hasValueFor(state)) {
                tintNow = true
            }
        }
        super.updateStateListWith(state, tintNow)
    }

    override fun updateViews() {
        super.updateViews()

        // Read after the superclass refresh; a null tint clears the drawable's tint list so its
        // own colors show.
        val iconTint = iconStates?.currentValue() as Int?
        icon?.apply {
            if (iconTint != null) {
                setTint(iconTint)
            } else {
                setTintList(null)
            }
        }
    }

    override fun onInitAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        super.onInitAttributes(attrs, defStyleAttr)

        val ta = getContext().theme
            .obtainStyledAttributes(attrs, Styleable.IconButton, defStyleAttr, 0)
        setIcon(ta.getDrawable(Styleable.icon))
        if (ta.hasValue(Styleable.tint)) {
            setTint(ta.getColor(Styleable.tint, Color.BLACK))
        }

        // Defaults
        verticalPaddingInDp = 0f
        horizontalPaddingInDp = 0f
        drawableHorizontalMarginInDp = 0f
        backgroundColorPressed = pressedColor
        setTintForDisabledState(disabledTintColor)
        stateListAnimator = null

        // Size
        val contextX = getContext()
        val padding = ResourceUtils.dpToPx(contextX, 12f)
        // Icon plus 12dp on each side. Example: if dpToPx returns 24 and the icon is 48px wide,
        // the minimum width is 24 + 24 + 48 = 96; with no icon it is just 48.
        minimumWidth = padding + padding + (icon?.intrinsicWidth ?: 0)
        minimumHeight = padding + padding + (icon?.intrinsicHeight ?: 0)
        // Also applied to TextView's own minimum, which is kept apart from the View minimum.
        minWidth = minimumWidth
        minHeight = minimumHeight

        // Built last so it picks up the default and disabled tints set above.
        iconStates = buildStateList()
    }
}
