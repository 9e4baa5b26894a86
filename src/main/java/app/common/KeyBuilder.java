/*
 * Static helpers for strings and element lists that other code builds up step by step.
 */
package app.common;

import app.frame.TextElement;

import java.util.List;

/**
 * Starts the strings that the app builds piece by piece: keys, paths and messages; and chains
 * the elements of a frame template.
 */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    /** A builder that starts with {@code start}. */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** The key of {@code name} with {@code number} after it. */
    public static String keyOf(String name, int number) {
        // Plain concatenation with no separator: keyOf("img", 12) gives "img12", the same as
        // keyOf("img1", 2).
        return name + number;
    }

    /** Adds {@code element} to {@code items} and returns a new, empty element to fill next. */
    public static TextElement addAndCreate(List<TextElement> items, TextElement element) {
        // The passed element itself goes into the list, so later edits to it change the stored
        // item; the caller goes on with the returned element.
        items.add(element);
        return new TextElement();
    }
}
