/*
 * Scans the external image store off the main thread and groups images into albums keyed by bucket
 * ID. doInBackground builds a map from each bucket ID to its kept images. Whenever a new bucket
 * appears, it publishes a copy of the list holding one image per bucket seen so far, which
 * onProgressUpdate passes to the listener. onPostExecute then hands the map to onSuccess, or calls
 * onFail if it is null.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.galrono.slideshowmaker.videomaker.model.AlbumObject;
import com.galrono.slideshowmaker.videomaker.model.LoadImageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class AlbumLoadTask extends AsyncTask<Void, ArrayList<AlbumObject>, HashMap<String, ArrayList<AlbumObject>>> {

    public Context context;
    public LoadImageListener listener;

    public AlbumLoadTask(Context context2, LoadImageListener loadImageListener) {
        this.context = context2;
        this.listener = loadImageListener;
    }

    @Override
    public void onPostExecute(HashMap<String, ArrayList<AlbumObject>> hashMap) {
        HashMap<String, ArrayList<AlbumObject>> album = hashMap;
        AlbumLoadTask albumLoadTask = this;
        cancel(true);
        if (album != null) {
            albumLoadTask.listener.onSuccess(album);
        } else {
            albumLoadTask.listener.onFail();
        }

    }

    @Override
    public void onProgressUpdate(ArrayList<AlbumObject>[] profileickarraylsts) {
        ArrayList<AlbumObject>[] profileickarraylst = profileickarraylsts;
        // Each update receives a snapshot of the albums found so far.
        listener.onLoaddingAlbum(profileickarraylst[0]);
    }

    @Override
    public HashMap<String, ArrayList<AlbumObject>> doInBackground(Void[] voids) {
        HashMap<String, ArrayList<AlbumObject>> album_map = new HashMap<>();
        ArrayList<AlbumObject> albums = new ArrayList<>();
        // Rows come newest-modified first, so each bucket's first row is its latest image; the
        // column indices 0, 1 and 2 read below follow this projection's order.
        @SuppressLint("Recycle") Cursor mediaCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (mediaCursor != null) {
            String albumId;
            String albumName;
            String imagePath;

            while (mediaCursor.moveToNext()) {
                albumId = mediaCursor.getString(0);
                albumName = mediaCursor.getString(1);
                imagePath = mediaCursor.getString(2);
                // Rows without a bucket name, paths containing ".gif" and files of 1024 bytes or
                // less are skipped; a missing file reports length 0 and is skipped too.
                if (albumName != null) {
                    if (!imagePath.contains(".gif")) {
                        if (new File(imagePath).length() <= 1024) {
                            continue;
                        }

                        AlbumObject album = new AlbumObject(albumId, albumName, imagePath, false, 0);
                        // Later images of a known bucket only extend that bucket's list and
                        // publish nothing.
                        if (album_map.containsKey(albumId)) {
                            ArrayList<AlbumObject> save = album_map.get(albumId);
                            if (save != null) {
                                save.add(album);
                                continue;
                            } else {
                                continue;
                            }

                        } else {
                            // The first image of a bucket starts its list and becomes its entry in
                            // albums. Example: rows A1, A2, B1 give A→[A1, A2] and B→[B1], with
                            // progress updates of sizes 1 then 2.
                            ArrayList<AlbumObject> save = new ArrayList<>();
                            save.add(album);
                            album_map.put(albumId, save);
                            albums.add(album);
                            // A copy is sent so that later additions on this worker thread don't
                            // alter the list the listener already holds.
                            publishProgress(new ArrayList[]{new ArrayList<>(albums)});
                            continue;
                        }
                    } else {
                        continue;
                    }

                } else {
                    continue;
                }
            }
            mediaCursor.close();
        }
        return album_map;
    }

}
