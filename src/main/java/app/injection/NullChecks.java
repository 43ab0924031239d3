/*
 * Returns its argument unchanged, or throws NullPointerException with the given message when the
 * argument is null.
 */
package app.injection;

public final class NullChecks {
    private NullChecks() {
    }

    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
