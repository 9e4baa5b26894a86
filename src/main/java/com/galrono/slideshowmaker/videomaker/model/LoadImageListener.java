package com.galrono.slideshowmaker.videomaker.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the albums that AlbumLoadTask finds, on the main thread.
 */
public interface LoadImageListener {

    /** Called each time a new album is found, with every album found so far (cover images). */
    void onLoaddingAlbum(ArrayList<AlbumObject> albums);

    /** Called once the scan ends, with every image grouped by album (bucket) id. */
    void onSuccess(HashMap<String, ArrayList<AlbumObject>> albumMap);

    /** Called when the scan gives no result. */
    void onFail();
}
