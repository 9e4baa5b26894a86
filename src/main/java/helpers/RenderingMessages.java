/*
 * Four fixed lines; any index used to read them must stay within 0 to 3, or the array read throws.
 */
package helpers;

/**
 * The messages the save screen takes turns with while a video renders; it keeps the index of the
 * next one in the preferences.
 */
public class RenderingMessages {
    public static final String[] messages = {
            "Rendering your slideshow...",
            "Adding the transitions...",
            "Mixing the music...",
            "Almost done..."
    };
}
