/*
 * A single-method callback the save code calls when writing ends.
 */
package ui;

/**
 * Told when the save screen's video is written.
 */
public interface SaveCallback {
    void onComplete();
}
