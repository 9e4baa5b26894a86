package app.common;

/**
 * Starts the strings that the app builds piece by piece: keys, paths and messages.
 */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    /** A builder that starts with {@code start}. */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
