/*
 * Stand-in for the device's MediaStore, which Robolectric does not have: a content provider for
 * the "media" authority that answers from the files in the folders given to it (the host's sample
 * photos and songs, and the folders the app saves to). It does what the app asks of MediaStore:
 * queries of images, audio and video with a projection, a selection of `col = ?`, `col LIKE ?`,
 * `col IN (?, ...)`, `col < ?` and `col > ?` joined by AND, and an ORDER BY; opening a row's file;
 * deleting a row with its file; a delete request (MediaStore.createDeleteRequest), answered with the
 * system's confirmation screen as a PendingIntent carrying the rows, which the host plays. The host registers it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
package mediastore;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.bytedeco.javacv.FFmpegFrameGrabber;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each query walks the roots afresh, so files added or removed there show at once, where
 * MediaStore only knows scanned or inserted files; ids are given per path on first sight, for this
 * provider object only.
 */
public class MediaStoreProvider extends ContentProvider {
    /** The folders whose files are the device's media. */
    public static final List<File> roots = new ArrayList<>();

    private static final String[] COLUMNS = {"_id", "_data", "bucket_id", "bucket_display_name", "date_added",
            "date_modified", "title", "artist", "album", "album_id", "duration", "_display_name", "mime_type", "_size"};
    private static final Pattern CONDITION = Pattern.compile(
            "\\s*(\\w+)\\s*(=|<|>|LIKE|IN)\\s*(\\(\\s*\\?(?:\\s*,\\s*\\?)*\\s*\\)|\\?)\\s*", Pattern.CASE_INSENSITIVE);

    private final Map<String, Long> ids = new HashMap<>();
    private final Map<String, Long> durations = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (File file : files(uri)) {
            Map<String, Object> row = row(file);
            if (matches(row, selection, selectionArgs)) {
                rows.add(row);
            }
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            rows.sort(order(sortOrder));
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file always opens read-only, unlike MediaStore, which also
        // opens items for writing.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = fileOf(uri);
        return file != null && file.delete() ? 1 : 0;
    }

    /** MediaStore.createDeleteRequest: the screen that asks the user, with the rows to delete. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only the delete request is answered here; MediaStore's provider handles many other
        // calls.
        if (!"create_delete_request".equals(method)) {
            return null;
        }
        Intent ask = new Intent("android.provider.action.DELETE_REQUEST");
        ask.setClipData((ClipData) extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, ask, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        File file = fileOf(uri);
        return file == null ? null : mimeType(file);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts nothing and returns null, and update below changes nothing, where MediaStore
        // creates and edits rows.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** The files of the kind that {@code uri} asks for (images, audio, video or all). */
    private List<File> files(Uri uri) {
        // The volume segment (external, internal) is ignored, so every uri sees the same roots.
        String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
        List<File> out = new ArrayList<>();
        for (File root : roots) {
            collect(root, kind, out);
        }
        long id = idIn(uri);
        if (id >= 0) {
            out.removeIf(file -> idOf(file) != id);
        }
        return out;
    }

    private void collect(File dir, String kind, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, kind, out);
            } else {
                String mime = mimeType(child);
                if (mime != null && (kind.equals("file") || mime.startsWith(kind.equals("images") ? "image/" : kind + "/"))) {
                    out.add(child);
                }
            }
        }
    }

    private static long idIn(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private File fileOf(Uri uri) {
        List<File> found = files(uri);
        return found.isEmpty() ? null : found.get(0);
    }

    private synchronized long idOf(File file) {
        return ids.computeIfAbsent(file.getAbsolutePath(), path -> (long) ids.size() + 1);
    }

    private Map<String, Object> row(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File parent = file.getParentFile();
        Map<String, Object> row = new HashMap<>();
        row.put("_id", idOf(file));
        row.put("_data", file.getAbsolutePath());
        row.put("bucket_id", String.valueOf(parent.getAbsolutePath().hashCode()));
        row.put("bucket_display_name", parent.getName());
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("title", dot > 0 ? name.substring(0, dot) : name);
        row.put("title_key", ((String) row.get("title")).toLowerCase(Locale.ROOT));
        // Always the unknown marker, and album is the folder's name; MediaStore reads both from
        // the file's tags.
        row.put("artist", "<unknown>");
        row.put("album", parent.getName());
        row.put("album_id", (long) parent.getAbsolutePath().hashCode());
        row.put("duration", duration(file));
        row.put("_display_name", name);
        row.put("mime_type", mimeType(file));
        row.put("_size", file.length());
        return row;
    }

    /** A song's or video's length in ms, as the media scanner measures it; 0 for a photo. */
    private synchronized long duration(File file) {
        String mime = mimeType(file);
        if (mime == null || mime.startsWith("image/")) {
            return 0;
        }
        return durations.computeIfAbsent(file.getAbsolutePath() + file.lastModified(), key -> {
            try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(file)) {
                grabber.start();
                return grabber.getLengthInTime() / 1000;
            } catch (Exception e) {
                return 0L;
            }
        });
    }

    static String mimeType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (name.endsWith(".m4a")) {
            return "audio/mp4";
        } else if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        return null;
    }

    private static boolean matches(Map<String, Object> row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        int next = 0;
        for (String condition : selection.split("(?i)\\s+AND\\s+")) {
            Matcher m = CONDITION.matcher(condition);
            if (!m.matches()) {
                // Only the forms matched by CONDITION joined by AND are understood; anything else
                // throws here, where MediaStore takes any SQLite expression.
                throw new IllegalArgumentException("selection not understood: " + condition);
            }
            String value = String.valueOf(row.get(m.group(1)));
            String op = m.group(2).toUpperCase(Locale.ROOT);
            int params = m.group(3).length() - m.group(3).replace("?", "").length();
            List<String> values = Arrays.asList(args).subList(next, next + params);
            next += params;
            boolean ok;
            switch (op) {
                case "=":
                    ok = value.equals(values.get(0));
                    break;
                case "IN":
                    ok = values.contains(value);
                    break;
                case "LIKE":
                    String like = values.get(0).toLowerCase(Locale.ROOT).replace("%", ".*").replace("_", ".");
                    ok = value.toLowerCase(Locale.ROOT).matches(like);
                    break;
                default:
                    int compared = compare(value, values.get(0));
                    ok = op.equals("<") ? compared < 0 : compared > 0;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static Comparator<Map<String, Object>> order(String sortOrder) {
        Comparator<Map<String, Object>> result = null;
        for (String term : sortOrder.split(",")) {
            String[] parts = term.trim().split("\\s+");
            String column = parts[0];
            Comparator<Map<String, Object>> by = (a, b) -> compare(String.valueOf(a.get(column)), String.valueOf(b.get(column)));
            if (parts.length > 1 && parts[1].equalsIgnoreCase("DESC")) {
                by = by.reversed();
            }
            result = result == null ? by : result.thenComparing(by);
        }
        return result;
    }
}
