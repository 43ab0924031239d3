package sharing;

/** The two lists of a user's shares. */
public enum CategoryPresenter {
    SHARED,
    SCHEDULED
}
