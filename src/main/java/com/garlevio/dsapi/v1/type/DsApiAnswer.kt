/*
 * An answer: question and option ids, display order, text and free-form flag.
 */
package com.garlevio.dsapi.v1.type

data class DsApiAnswer(
    @JvmField var questionId: Long = 0L,
    @JvmField var optionId: Long = 0L,
    @JvmField var displayOrder: Int = 0,
    @JvmField var text: String? = null,
    @JvmField var isFreeForm: Boolean = false,
)
