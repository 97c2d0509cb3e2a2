// Stand-in for the device's media store (authority "media"): the image files on external storage, queried as its table.
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public final class MediaStoreProvider extends ContentProvider {
    public static final String IMAGES = "/external/images/media";
    public final HashMap ids = new HashMap();
    public long nextId = 1;

    public boolean onCreate() {
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the images collection is served; any other URI, including a single image's URI,
        // gives null here, where the real store answers.
        if (!IMAGES.equals(uri.getPath())) {
            return null;
        }
        SQLiteDatabase db = load();
        try {
            Cursor rows = db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
            // copied out, so the cursor outlives the table
            MatrixCursor result = new MatrixCursor(rows.getColumnNames());
            while (rows.moveToNext()) {
                Object[] row = new Object[rows.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    int type = rows.getType(i);
                    row[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : type == Cursor.FIELD_TYPE_NULL ? null : rows.getString(i);
                }
                result.addRow(row);
            }
            rows.close();
            result.setNotificationUri(getContext().getContentResolver(), uri);
            return result;
        } finally {
            db.close();
        }
    }

    // deletes the files of the matching rows, as the store does
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor rows = query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        int count = 0;
        while (rows != null && rows.moveToNext()) {
            if (new File(rows.getString(0)).delete()) {
                count++;
            }
        }
        if (rows != null) {
            rows.close();
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Adds no row: the id is kept for the path, but the image is listed only if that file exists
     * on disk.
     */
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        return path == null ? null : ContentUris.withAppendedId(uri, idOf(path));
    }

    /**
     * Changes nothing and reports zero rows, unlike the real store, which updates the matching
     * rows.
     */
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    public synchronized long idOf(String path) {
        Long id = (Long) ids.get(path);
        if (id == null) {
            id = nextId++;
            ids.put(path, id);
        }
        return id;
    }

    // an in-memory table of every image file under external storage, read now
    public SQLiteDatabase load() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Only these seven columns exist, so a projection or selection naming any other store
        // column fails in SQLite.
        db.execSQL("CREATE TABLE images (_id INTEGER, _data TEXT, _display_name TEXT, _size INTEGER, datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        SQLiteStatement insert = db.compileStatement("INSERT INTO images VALUES (?, ?, ?, ?, ?, ?, ?)");
        // the root that holds the public folders (Pictures and the rest)
        walk(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile(), insert);
        insert.close();
        return db;
    }

    public void walk(File dir, SQLiteStatement insert) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                walk(file, insert);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp")) {
                String path = file.getAbsolutePath();
                insert.bindLong(1, idOf(path));
                insert.bindString(2, path);
                insert.bindString(3, file.getName());
                insert.bindLong(4, file.length());
                insert.bindLong(5, file.lastModified());
                // a folder is identified by its lower-cased path
                insert.bindLong(6, dir.getAbsolutePath().toLowerCase().hashCode());
                insert.bindString(7, dir.getName());
                insert.executeInsert();
            }
        }
    }
}
