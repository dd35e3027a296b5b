/*
 * Stores notes in a single SQLite table through SQLiteOpenHelper and maps rows to NoteRecord.
 * getNote looks a row up by its tag-id string, and updateNote writes the text and tag ids back by
 * numeric id, so a record read by getNote carries the id that updateNote needs. Both methods log
 * general exceptions, swallow out-of-memory errors, and return null or 0 on failure.
 */
package app.notes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.AppHelper;

public class NotesDbHelper extends SQLiteOpenHelper {

    static String dbName = "notes_db",
            tableNotes = "notes",
            colId = "id",
            colIds = "ids", colNote = "note", colTime = "timestamp";

    // constructor
    public NotesDbHelper(Context context) {
        // Schema version 1. Raising it makes the framework call onUpgrade, which discards all
        // stored notes.
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns the id, and the timestamp defaults to the insertion time, so neither
        // needs to be supplied when a row is written.
        String create = "CREATE TABLE " + tableNotes + "(" + colId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                colIds + " TEXT," + colNote + " TEXT," + colTime + " DATETIME DEFAULT CURRENT_TIMESTAMP)";
        db.execSQL(create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String drop = "DROP TABLE IF EXISTS " + tableNotes;
        db.execSQL(drop);
        onCreate(db);
    }

    // return note by ids
    public NoteRecord getNote(String noteIds) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Matches the whole ids string exactly; when several rows share it, only the first row
            // the cursor returns is used.
            Cursor cursor = db.query(tableNotes, new String[]{colId, colIds, colNote, colTime}, colIds + "=?",
                    new String[]{String.valueOf(noteIds)}, null, null, null, null);

            if (cursor == null) return null;
            cursor.moveToFirst();

            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            NoteRecord noteRecord = new NoteRecord(cursor.getInt(cursor.getColumnIndex(colId)),
                    cursor.getString(cursor.getColumnIndex(colIds)), cursor.getString(cursor.getColumnIndex(colNote)),
                    cursor.getString(cursor.getColumnIndex(colTime)));

            cursor.close();
            db.close();

            return noteRecord;
        } catch (OutOfMemoryError ignored) {
        } catch (Exception ex) {
            AppHelper.logError(ex);
        }
        return null;

    }

    // update note
    public int updateNote(NoteRecord noteRecord) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(colNote, noteRecord.noteText);
            values.put(colIds, noteRecord.tagIds);

            // Returns the number of rows changed, which is 0 when no row has that id.
            int rowsChanged = db.update(tableNotes, values, colId + " = ?", new String[]{String.valueOf(noteRecord.noteId)});
            db.close();
            return rowsChanged;
        } catch (OutOfMemoryError ignored) {
        } catch (Exception ex) {
            AppHelper.logError(ex);
        }
        return 0;
    }
}
