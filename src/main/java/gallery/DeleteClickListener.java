/*
 * Confirms and carries out deletion of one row's video. The click opens a dialog, and OK records
 * the row in CreationAdapter.pendingDeleteIndex and disables that row's delete button. On Android
 * 11 and above it looks up the MediaStore id for the path and passes a content URI to
 * requestDeleteUris, which asks the system for consent; the list is not touched here. Below that
 * it scans the file to get its URI and deletes it through the ContentResolver. A second later it
 * removes the row only if the file is gone. CANCEL re-enables the button.
 */
package gallery;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galrono.slideshowmaker.videomaker.R;

import java.io.File;
import java.util.ArrayList;

public class DeleteClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    /**
     * Row index fixed when the row was bound; it is used both to read adapter.paths and to remove
     * the row.
     */
    public final int position;
    public final CreationAdapter.CreationHolder holder;

    public DeleteClickListener(CreationAdapter adapter, int position, CreationAdapter.CreationHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        builder.setTitle("Delete Video");
        builder.setMessage("Are you sure you want to delete this Video?");

        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Written to a static field shared by all adapters; this listener never clears it.
                CreationAdapter.pendingDeleteIndex = position;
                // Stops a second tap from starting another delete. On the Android 11 path nothing
                // in this class turns the button back on.
                holder.deleteButton.setEnabled(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // For SDK 30 and above, use MediaStore.createDeleteRequest
                    String[] projection = { MediaStore.Video.Media._ID };
                    // Matches rows whose DATA column equals the full file path exactly, passed as
                    // a bound argument.
                    String selection = MediaStore.Video.Media.DATA + "= ?";
                    String[] selectionArgs = { adapter.paths.get(position) };
                    Cursor cursor = null;
                    try {
                        // A null cursor makes getColumnIndex throw, which the catch logs. Either
                        // that or an empty result means no deletion is requested.
                        cursor = adapter.activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                        int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                        if (cursor.moveToFirst()) {
                            String videoId = String.valueOf(cursor.getInt(columnIndex));
                            Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                            // A fresh list replaces any earlier pendingUris, so only this video is
                            // pending.
                            adapter.pendingUris = new ArrayList<>();
                            adapter.pendingUris.add(uri);
                            adapter.requestDeleteUris(adapter.activity, adapter.pendingUris);  // Pass the list of URIs
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    // For SDK below 30, use MediaScannerConnection
                    final ContentResolver contentResolver = adapter.activity.getContentResolver();
                    // The path is read now, so the delayed check looks at this file even if the
                    // list changes meanwhile.
                    final File videoFile = new File(adapter.paths.get(position));
                    // scanFile works asynchronously; its callback delivers the content URI used
                    // for the delete.
                    MediaScannerConnection.scanFile(adapter.activity, new String[]{adapter.paths.get(position)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            // uri is null when the scan failed; there is nothing to delete then.
                            if (uri != null) contentResolver.delete(uri, null, null);
                        }
                    });
                    // The list update runs after a fixed 1000 ms. If the file is still there then,
                    // the delete failed: the row stays and its button works again.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (videoFile.exists()) {
                                holder.deleteButton.setEnabled(true);
                                return;
                            }
                            Toast.makeText(adapter.activity, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();
                            try {
                                // remove(int) removes by index. If the list no longer has that
                                // index, the empty catch swallows the exception and only the
                                // refresh below runs.
                                adapter.paths.remove(position);
                                adapter.notifyItemRangeRemoved(position, 1);
                                if (adapter.paths.isEmpty()) {
                                    adapter.emptyView.setVisibility(View.VISIBLE);
                                    adapter.recyclerView.setVisibility(View.GONE);
                                } else {
                                    adapter.emptyView.setVisibility(View.GONE);
                                    adapter.recyclerView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                            // Rebinds every row so each listener receives its current position
                            // after the removal.
                            adapter.notifyDataSetChanged();
                            // re-enable the delete button once the item is gone
                            if (holder != null && !holder.deleteButton.isEnabled()) {
                                holder.deleteButton.setEnabled(true);
                            }
                        }
                    }, 1000L);
                }
            }

        };
        builder.setPositiveButton("OK", confirmListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                holder.deleteButton.setEnabled(true);
                dialogInterface.cancel();
            }
        };
        builder.setNegativeButton("CANCEL", cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons are styled after show(), because getButton returns them only once the dialog has
        // been created.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.adapter.activity.getResources().getColor(R.color.app_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.ripple_effect_corner_5);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.adapter.activity.getResources().getColor(R.color.app_color));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundResource(R.drawable.ripple_effect_corner_5);
    }
}
