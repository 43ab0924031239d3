package com.garlevio.android.voicestorm.customlayouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A layer over content that is loading, shown while it loads and holding its progress indicator. */
class ProgressLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
