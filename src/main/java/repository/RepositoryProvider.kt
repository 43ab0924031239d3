package repository

/** The repositories screens read through. */
object RepositoryProvider {
    val publicFeed: PublicFeedRepository
        get() = PublicFeedRepository
}
