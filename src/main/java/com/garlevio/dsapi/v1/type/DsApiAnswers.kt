/*
 * Wraps a list of answers, which stays null when none is set.
 */
package com.garlevio.dsapi.v1.type

data class DsApiAnswers(
    @JvmField var answers: List<DsApiAnswer>? = null,
)
