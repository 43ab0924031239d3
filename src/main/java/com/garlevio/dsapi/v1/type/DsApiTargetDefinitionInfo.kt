package com.garlevio.dsapi.v1.type

data class DsApiTargetDefinitionInfo(
    @JvmField var id: Long = 0L,
    @JvmField var name: String = "",
    @JvmField var getUserConfirmation: Boolean = false,
    @JvmField var selectionRequired: Boolean = false,
    @JvmField var allowMultipleSelections: Boolean = false,
    @JvmField var childTargets: List<DsApiTargetInfo>? = null,
)
