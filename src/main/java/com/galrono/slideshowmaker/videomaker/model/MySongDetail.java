/*
 * An immutable song record: every field is set once by the constructor and read back through
 * getters.
 */
package com.galrono.slideshowmaker.videomaker.model;

/**
 * One song that a music screen lists: a device song from MediaStore or a bundled one from the
 * app's audio folder.
 */
public class MySongDetail {
    private final boolean selected;
    private final int id;
    private final int albumId;
    private final String artist;
    private final String title;
    private final String path;
    private final String displayName;
    private final String duration;
    private final String album;

    /**
     * @param duration the length in milliseconds as MediaStore gives it, or "" when unknown
     * @param album    the album, or the folder that holds the file
     */
    public MySongDetail(boolean selected, int id, int albumId, String artist, String title, String path,
                        String displayName, String duration, String album) {
        this.selected = selected;
        this.id = id;
        this.albumId = albumId;
        this.artist = artist;
        this.title = title;
        this.path = path;
        this.displayName = displayName;
        this.duration = duration;
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    /** The audio file's path. */
    public String getPath() {
        return path;
    }

    /**
     * Returned as the raw text, so callers must handle the empty string before parsing it as
     * milliseconds.
     */
    public String getDuration() {
        return duration;
    }
}
