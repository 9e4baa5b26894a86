package paths;

/**
 * Joins path pieces onto a builder.
 */
public class PathUtil {

    /** The builder's text with a and b after it. */
    public static String join(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
