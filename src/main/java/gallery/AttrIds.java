/*
 * Holds two fixed integer tables as public static arrays: attrGroupTwo with eight consecutive
 * values and attrGroupOne with seven.
 */
package gallery;

public final class AttrIds {

    public static final int[] attrGroupTwo = {
        2130903385,
        2130903386,
        2130903387,
        2130903388,
        2130903389,
        2130903390,
        2130903391,
        2130903392,
    };
    public static final int[] attrGroupOne = {
        2130903367,
        2130903433,
        2130903444,
        2130903800,
        2130903811,
        2130903814,
        2130903906,
    };
}
