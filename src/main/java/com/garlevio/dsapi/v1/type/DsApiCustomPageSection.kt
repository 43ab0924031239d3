package com.garlevio.dsapi.v1.type

/** One block of a custom page: its cards, or its documents. */
data class DsApiCustomPageSection(
    @JvmField var cards: List<DsApiCustomPageCard>? = null,
    @JvmField var documents: List<DsApiDocumentInfo>? = null,
)
