/*
 * Compound text field built entirely in code: a ConstraintLayout holding a background view,
 * optional leading icon, single-line editor, clear button and error label, all created and
 * constrained in init. Its look follows one derived state (disabled, focused, error or idle),
 * computed from the editor and the error text. updateState applies that state to the background
 * drawable, the text and icon colors and the clear button's visibility. It runs on focus change,
 * on enable change and on each error assignment. Cursor and selection handles are tinted once at
 * setup, through public API where CursorVersion allows it and through reflection into TextView
 * internals otherwise.
 */
package com.garlevio.dscore.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import res.AttrIds
import res.Styleable
import state.ButtonState
import style.CursorVersion
import state.IconStateList
import state.IconStateListBuilder
import j5.ResourceUtils
import util.ViewVisibility
import kotlin.math.roundToInt

/**
 * defStyle goes both to the layout and to obtainStyledAttributes as the default style attribute;
 * the secondary constructors pass null and 0.
 */
class TextInput(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : ConstraintLayout(
    context,
    attrs,
    defStyle,
) {
    companion object {
        /**
         * Focused and error states get their own theme drawables; every other state, disabled
         * included, falls back to the idle drawable.
         */
        private fun createBackgroundStyle(context: Context): IconStateList {
            val backgroundIdle = ResourceUtils.getDrawable(context, AttrIds.textInputBackground)
            val backgroundFocused = ResourceUtils.getDrawable(context, AttrIds.textInputBackgroundFocused)
            val backgroundError = ResourceUtils.getDrawable(context, AttrIds.textInputBackgroundError)

            return IconStateListBuilder()
                .setForState(ButtonState.focused(), backgroundFocused)
                .setForState(ButtonState.error(), backgroundError)
                .setDefault(backgroundIdle)
        }

        /**
         * One color for the disabled state and a default for every other state; it is used for
         * text, icon tint, clear-button tint and the cursor.
         */
        private fun createTextStyle(): IconStateList {
            return IconStateListBuilder()
                .setForState(ButtonState.disabledState(), 0xFF666666.toInt())
                .setDefault(0xFF1A1A1A.toInt())
        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Invoked after the look is refreshed on each editor focus change, with the new focus flag.
     */
    var onFocusListener: ((TextInput, Boolean) -> Unit)? = null
    /**
     * Invoked on every error assignment with true when the new error is non-empty.
     */
    var onErrorStateChanged: ((TextInput, Boolean) -> Unit)? = null

    private val backgroundStyle: IconStateList
    private val textStyle: IconStateList
    internal val backgroundView: View

    internal val iconView: AppCompatImageView

    internal val textEdit: AppCompatEditText
    internal val clearBtn: AppCompatImageButton
    internal val errorView: AppCompatTextView

    /**
     * Checked in priority order: disabled beats focused, and focused beats error, so the error
     * look shows only while the editor is unfocused. Example: enabled, unfocused, error "Required"
     * gives error; the same input with focus gives focused.
     */
    private val currentState: ButtonState
        get() =
            when {
                textEdit.isEnabled.not() -> {
                    ButtonState.disabledState()
                }

                textEdit.isFocused -> {
                    ButtonState.focused()
                }

                else -> {
                    when (errorView.text.length > 0) {
                        true -> {
                            ButtonState.error()
                        }

                        else -> {
                            ButtonState.idle()
                        }
                    }
                }
            }

    var error: CharSequence?
        get() = errorView.text
        set(value) {
            errorView.text = value
            ViewVisibility.hideIf(errorView, value.isNullOrBlank())

            updateState()

            // The listener is detached while it runs, so if it sets error itself, that nested
            // assignment does not call it again; it is put back afterwards.
            onErrorStateChanged
                ?.let { listener ->
                    onErrorStateChanged = null
                    listener(
                        this,
                        !value.isNullOrEmpty(),
                    )
                    onErrorStateChanged = listener
                }
        }

    /**
     * Order matters: the editor exists before the clear button reads its focus, and every child
     * has an id and is added before the ConstraintSet clones the layout.
     */
    init {
        val dp8 = ResourceUtils.dpToPx(context, 8f)
        val dp16 = ResourceUtils.dpToPx(context, 16f)
        val dp32 = ResourceUtils.dpToPx(context, 32f)

        // Defaults when an attribute is absent: enabled, no icon, hint or text, IME_NULL options
        // and plain text input.
        val styled = context.theme.obtainStyledAttributes(attrs, Styleable.TextInput, defStyle, 0)
        val iconAttr = styled.getDrawable(Styleable.TextInput_icon)
        val isEnabled = styled.getBoolean(Styleable.TextInput_enabled, true)
        val hint = styled.getString(Styleable.TextInput_hint)
        val value = styled.getString(Styleable.TextInput_text)
        val imeOptions = styled.getInteger(Styleable.TextInput_imeOptions, EditorInfo.IME_NULL)
        val inputType = styled.getInteger(Styleable.TextInput_inputType, InputType.TYPE_CLASS_TEXT)
        styled.recycle()

        backgroundStyle = createBackgroundStyle(context)
        textStyle = createTextStyle()

        backgroundView =
            View(context).apply {
                id = ViewCompat.generateViewId()

                // The background and icon take no clicks or focus, so taps reach the container,
                // which forwards focus to the editor.
                isClickable = false
                isFocusable = false
                isFocusableInTouchMode = false
            }
        // A 0 size means match constraints: the view spans the full width and runs from the top to
        // the editor's bottom, which leaves the error label outside the background.
        addView(backgroundView, LayoutParams(0, 0))

        iconView =
            AppCompatImageView(context).apply {
                id = ViewCompat.generateViewId()

                isClickable = false
                isFocusable = false
                isFocusableInTouchMode = false

                setBackgroundColor(Color.TRANSPARENT)
                setImageDrawable(iconAttr)
                ViewVisibility.showIf(this, iconAttr != null)
            }
        // Fixed 16dp square.
        addView(iconView, LayoutParams(dp16, dp16))

        textEdit =
            AppCompatEditText(
                context,
            ).apply {
                id = ViewCompat.generateViewId()

                setOnFocusChangeListener { view, focused ->
                    onFocusChanged(this@TextInput, view, focused)
                }

                setBackgroundColor(Color.TRANSPARENT)
                this.hint = hint
                this.inputType = inputType
                typeface = Typeface.SANS_SERIF
                maxLines = 1
                gravity = Gravity.CENTER_VERTICAL
                this.imeOptions = imeOptions
                setText(value)
            }
        // Width 0 lets the editor fill the space between the icon and the clear button.
        addView(textEdit, LayoutParams(0, LayoutParams.WRAP_CONTENT))

        clearBtn =
            AppCompatImageButton(context).apply {
                id = ViewCompat.generateViewId()

                isFocusable = false
                isFocusableInTouchMode = false

                setBackgroundColor(Color.TRANSPARENT)
                setImageDrawable(ResourceUtils.getDrawable(context, AttrIds.clearIcon))
                setOnClickListener { view ->
                    onClearClicked(this@TextInput, view)
                }

                // Visible only when the editor is focused and the initial text is non-empty.
                // Example: text "abc" with no focus gives a hidden button.
                val editorFocused = textEdit.isFocused
                val editorEmpty = value.isNullOrEmpty()
                ViewVisibility.hideIf(this, (editorFocused && editorEmpty.not()).not())
            }
        addView(clearBtn, LayoutParams(dp32, dp32))

        errorView =
            AppCompatTextView(
                context,
            ).apply {
                id = ViewCompat.generateViewId()

                isClickable = false
                isFocusable = false
                isFocusableInTouchMode = false

                setBackgroundColor(Color.TRANSPARENT)
                setTextColor(0xFFCF4937.toInt())
            }
        addView(errorView, LayoutParams(0, LayoutParams.WRAP_CONTENT))

        // applying layout constraints
        val layoutConstraints = ConstraintSet()
        // Cloning copies the children's current layout params, so the connect calls below add to
        // them rather than starting empty.
        layoutConstraints.clone(this)

        // background
        layoutConstraints.connect(
            backgroundView.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            0,
        )
        layoutConstraints.connect(
            backgroundView.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            0,
        )
        layoutConstraints.connect(
            backgroundView.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            0,
        )
        layoutConstraints.connect(
            backgroundView.id,
            ConstraintSet.BOTTOM,
            textEdit.id,
            ConstraintSet.BOTTOM,
            0,
        )

        // icon
        layoutConstraints.connect(
            iconView.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            dp16,
        )
        // Tying top and bottom to the editor with equal 8dp margins centers the icon vertically on
        // the editor line.
        layoutConstraints.connect(
            iconView.id,
            ConstraintSet.TOP,
            textEdit.id,
            ConstraintSet.TOP,
            dp8,
        )
        layoutConstraints.connect(
            iconView.id,
            ConstraintSet.BOTTOM,
            textEdit.id,
            ConstraintSet.BOTTOM,
            dp8,
        )

        // edit text
        layoutConstraints.connect(
            textEdit.id,
            ConstraintSet.START,
            iconView.id,
            ConstraintSet.END,
            dp8,
        )
        layoutConstraints.connect(
            textEdit.id,
            ConstraintSet.END,
            clearBtn.id,
            ConstraintSet.START,
            dp8,
        )
        layoutConstraints.connect(
            textEdit.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            0,
        )
        // The editor sits 8dp above the error label; when the label is gone, the gone margin of 0
        // lets the editor reach the container's bottom.
        layoutConstraints.connect(
            textEdit.id,
            ConstraintSet.BOTTOM,
            errorView.id,
            ConstraintSet.TOP,
            dp8,
        )
        layoutConstraints.setGoneMargin(
            textEdit.id,
            ConstraintSet.BOTTOM,
            0,
        )

        // clear button
        layoutConstraints.connect(
            clearBtn.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            dp8,
        )
        // Top and bottom tied to the editor center the 32dp button on the editor line.
        layoutConstraints.connect(
            clearBtn.id,
            ConstraintSet.TOP,
            textEdit.id,
            ConstraintSet.TOP,
            0,
        )
        layoutConstraints.connect(
            clearBtn.id,
            ConstraintSet.BOTTOM,
            textEdit.id,
            ConstraintSet.BOTTOM,
            0,
        )

        // error text
        layoutConstraints.connect(
            errorView.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
        )
        layoutConstraints.connect(
            errorView.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
        )
        layoutConstraints.connect(
            errorView.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
        )

        layoutConstraints.applyTo(this)

        // The container stays transparent; the visible frame is backgroundView's drawable.
        setBackgroundColor(0)

        // A tap anywhere on the container moves focus into the editor.
        setOnClickListener { view ->
            onContainerClicked(this@TextInput, view)
        }
        // The container takes focus only when no child wants it, so focus lands on the editor.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        textEdit.addTextChangedListener(ClearButtonWatcher(textEdit, this))

        // The cursor color is read once, before any updateState call, and is not refreshed when
        // the state later changes.
        val cursorColor = textStyle.currentValue() as Int?
        if (cursorColor != null) {
            applyCursorTint(textEdit, cursorColor)
        }
        // Both steps run updateState, which sets the first background, colors and clear-button
        // visibility; error = null also hides the error label.
        setEnabled(isEnabled)
        error = null
    }

    private fun onFocusChanged(
        input: TextInput,
        view: View,
        focused: Boolean,
    ) {
        // The look is refreshed before the listener runs, so the listener sees the new state.
        input.updateState()
        input.onFocusListener?.invoke(input, focused)
    }

    private fun onClearClicked(
        input: TextInput,
        view: View,
    ) {
        // This text change fires the text watchers, which clear the error; requesting focus then
        // refreshes the state if the editor was unfocused.
        input.textEdit.setText(null)
        input.textEdit.requestFocus()
    }

    private fun onContainerClicked(
        input: TextInput,
        view: View,
    ) {
        input.textEdit.requestFocus()
    }

    /**
     * Where the public API exists, the cursor and the three selection handles are tinted in place
     * and set back; otherwise the reflection path runs. The highlight is the same color at 40% of
     * its alpha: an opaque color gives 255 * 0.4 = 102.
     */
    private fun applyCursorTint(
        view: TextView,
        color: Int,
    ) {
        when {
            CursorVersion.hasTextCursorDrawableApi() -> {
                var tintDrawable = view.textCursorDrawable
                tintDrawable?.setTint(color)
                view.textCursorDrawable = tintDrawable

                tintDrawable = view.textSelectHandle
                if (tintDrawable != null) {
                    tintDrawable.setTint(color)
                    view.textSelectHandle = tintDrawable
                }

                tintDrawable = view.textSelectHandleLeft
                if (tintDrawable != null) {
                    tintDrawable.setTint(color)
                    view.textSelectHandleLeft = tintDrawable
                }

                tintDrawable = view.textSelectHandleRight
                if (tintDrawable != null) {
                    tintDrawable.setTint(color)
                    view.textSelectHandleRight = tintDrawable
                }
            }

            else -> {
                setCursorColor(view, color)
            }
        }

        val alpha = (Color.alpha(color) * 0.4).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val highLightColor = Color.argb(alpha, red, green, blue)

        view.highlightColor = highLightColor
    }

    /**
     * Runs the caller's action for IME_ACTION_GO or for an Enter key-down event and returns its
     * result as the handled flag. Any other action, Done or Next for example, returns false, so
     * the default handling goes on.
     */
    private fun onEditorAction(
        action: (TextInput) -> Boolean,
        input: TextInput,
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        return when {
            actionId == EditorInfo.IME_ACTION_GO ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) -> {
                action(input)
            }

            else -> {
                false
            }
        }
    }

    /**
     * Reads the drawable resource id held in the named private TextView field, loads that
     * drawable, and tints it. Unless drawableFieldName is empty, it then writes the drawable into
     * that field of obj. A missing field is logged and ends the step; a null drawable ends it
     * silently.
     */
    private fun setDrawableTint(
        color: Int,
        view: TextView,
        resField: String,
        obj: Any,
        drawableFieldName: String,
    ) {
        val fieldValue =
            try {
                val field = TextView::class.java.getDeclaredField(resField)
                field.isAccessible = true
                field.getInt(view)
            } catch (e: NoSuchFieldException) {
                Log.e(
                    "TextInput",
                    "${resources.getResourceEntryName(id)}: setDrawableColor: no field \"$resField\"",
                    e,
                )
                return
            }
        val tintDrawable = ContextCompat.getDrawable(view.context, fieldValue) ?: return
        tintDrawable.setTint(color)

        // An empty name skips the write, so the tinted drawable is not stored anywhere.
        if (drawableFieldName.isNotEmpty()) {
            try {
                val field = obj.javaClass.getDeclaredField(drawableFieldName)
                field.isAccessible = true

                val fieldType = field.type
                if (fieldType.isArray) {
                    // Array-typed fields get the same drawable in both slots.
                    field.set(obj, arrayOf(tintDrawable, tintDrawable))
                } else {
                    field.set(obj, tintDrawable)
                }
            } catch (e: NoSuchFieldException) {
                Log.e(
                    "TextInput",
                    "${resources.getResourceEntryName(id)}: setCursorColor: no field \"$drawableFieldName\"",
                    e,
                )
            }
        }
    }

    /**
     * Reflection path for older platforms: fetches the TextView's private editor object, then
     * tints the cursor and the center, left and right handles through setDrawableTint. The cursor
     * field name is passed only when CursorVersion reports no cursor resource field.
     */
    private fun setCursorColor(
        view: TextView,
        color: Int,
    ) {
        val editor =
            try {
                val field = TextView::class.java.getDeclaredField("mEditor")
                field.isAccessible = true
                field.get(view)
            } catch (e: NoSuchFieldException) {
                Log.e(
                    "TextInput",
                    "${resources.getResourceEntryName(id)}: setCursorColor: no field \"mEditor\"",
                    e,
                )
                return
            }

        // With no editor object, nothing is tinted.
        if (editor != null) {
            setDrawableTint(
                color,
                view,
                "mCursorDrawableRes",
                editor,
                if (CursorVersion.hasCursorResField()) "" else "mCursorDrawable",
            )
            setDrawableTint(
                color,
                view,
                "mTextSelectHandleRes",
                editor,
                "mSelectHandleCenter",
            )
            setDrawableTint(
                color,
                view,
                "mTextSelectHandleLeftRes",
                editor,
                "mSelectHandleLeft",
            )
            setDrawableTint(
                color,
                view,
                "mTextSelectHandleRightRes",
                editor,
                "mSelectHandleRight",
            )
        }
    }

    /**
     * The only place that maps the derived state onto the views. Any change that affects
     * currentState (enabled flag, focus, error text) needs this call afterwards, since nothing
     * else observes those values.
     */
    private fun updateState() {
        val state = currentState

        // A state without an entry of its own shows the default, idle look.
        backgroundStyle.updateState(state)
        ViewCompat.setBackground(backgroundView, backgroundStyle.currentValue() as Drawable?)

        textStyle.updateState(state)
        // The non-null assertion relies on the default set in createTextStyle, which gives every
        // state a value.
        val current = (textStyle.currentValue()!! as Number).toInt()
        val colorList = ColorStateList.valueOf(current)

        iconView.imageTintList = colorList
        textEdit.setTextColor(current)
        clearBtn.imageTintList = colorList

        // Same rule as in init: the button shows only while focused with text. While the user
        // types, ClearButtonWatcher only hides it when the text becomes empty.
        ViewVisibility.hideIf(clearBtn, textEdit.isFocused.not() || text.isNullOrEmpty())
    }

    /**
     * Each call adds another watcher and earlier ones stay attached, so calling this twice runs
     * both actions on every change.
     */
    fun setOnTextChanged(action: (TextInput, CharSequence) -> Unit) {
        textEdit.addTextChangedListener(TextInputWatcher(textEdit, action, this))
    }

    fun setOnEditorActionListener(action: (TextInput) -> Boolean) {
        // TextView holds a single editor-action listener, so a later call replaces the earlier
        // action.
        textEdit.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(action, this, view, actionId, event)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The editor's enabled flag is what currentState reads for the disabled state, so it must
        // be set before updateState.
        textEdit.isEnabled = enabled
        updateState()
    }

    fun hasText(): Boolean = !isEmpty()

    /**
     * Counts a null editable as empty too.
     */
    fun isEmpty(): Boolean = textEdit.text.isNullOrEmpty()

    var text: CharSequence?
        get() = textEdit.text as CharSequence
        set(value) {
            // Goes through the editor, so the text watchers fire and the error is cleared.
            textEdit.setText(value)
        }

    var hint: CharSequence?
        get() = textEdit.hint
        set(value) {
            textEdit.hint = value
        }

    var iconBeforeText: Drawable?
        get() = iconView.drawable
        set(value) {
            iconView.setImageDrawable(value)
            // Hiding the icon view when the drawable is null keeps an empty slot from showing.
            ViewVisibility.showIf(iconView, value != null)
        }

    var imeOptions: Int
        get() = textEdit.imeOptions
        set(value) {
            textEdit.imeOptions = value
        }

    fun selectAll() {
        val view = textEdit
        // Selects from 0 to the current length; it does not request focus.
        view.setSelection(0, view.length())
    }
}
