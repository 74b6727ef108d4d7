// Stand-in for the device's media store (Android's provider for the authority "media"), compiled
// with the tests: it answers queries from the files under the folder it is given (path, names,
// folder name, size, date, media type by extension) and deletes a file by its path. A selection is
// one "column=?". Tests and the start command register it under Robolectric with
// ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider(folder)).
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    private static final String[] COLUMNS = {"_data", "_display_name", "title", "bucket_display_name",
            "_size", "date_modified", "date_added", "media_type"};
    private final File root;

    public MediaStoreProvider(File root) {
        this.root = root;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        for (Map<String, Object> row : rows(selection, selectionArgs)) {
            Object[] values = new Object[cursor.getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(cursor.getColumnName(i));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;
        for (Map<String, Object> row : rows(selection, selectionArgs)) {
            if (new File((String) row.get("_data")).delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    private List<Map<String, Object>> rows(String selection, String[] selectionArgs) {
        List<File> files = new ArrayList<>();
        collect(root, files);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            Map<String, Object> row = new HashMap<>();
            row.put("_data", file.getAbsolutePath());
            row.put("_display_name", name);
            row.put("title", dot > 0 ? name.substring(0, dot) : name);
            row.put("bucket_display_name", file.getParentFile().getName());
            row.put("_size", file.length());
            row.put("date_modified", file.lastModified() / 1000);
            row.put("date_added", file.lastModified() / 1000);
            row.put("media_type", mediaType(dot > 0 ? name.substring(dot + 1).toLowerCase() : ""));
            if (selection == null
                    || String.valueOf(row.get(selection.replace("=?", "").trim())).equals(selectionArgs[0])) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child);
            }
        }
    }

    /**
     * MediaStore.Files.FileColumns: 1 image, 2 audio, 3 video, 0 anything else.
     */
    private static int mediaType(String extension) {
        switch (extension) {
            case "jpg": case "jpeg": case "png": case "gif":
                return 1;
            case "mp3": case "m4a": case "ogg": case "wav":
                return 2;
            case "mp4": case "mkv": case "3gp": case "webm": case "avi":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives null here, where Android's media store returns a MIME type for each uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the media store stand-in only reads and deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in only reads and deletes");
    }
}
