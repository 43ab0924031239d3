package com.garlevio.dsapi.v1.type

/** One block of a custom page: its cards, its documents, or its quick links. */
data class DsApiCustomPageSection(
    @JvmField var cards: List<DsApiCustomPageCard>? = null,
    @JvmField var documents: List<DsApiDocumentInfo>? = null,
    @JvmField var links: List<DsApiCustomLink>? = null,
)
