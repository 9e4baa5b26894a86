/*
 * A static helper that finishes a StringBuilder's text with two appended parts and returns the
 * result; the builder keeps the appended text.
 */
package strings;

/**
 * Ends a message that a builder has started.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    /** Appends {@code first} and {@code second} to {@code builder} and returns the whole text. */
    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
