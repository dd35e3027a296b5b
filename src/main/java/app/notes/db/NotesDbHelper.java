package app.notes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.AppHelper;

/**
 * Stores notes in one table. Notes are looked up by the text "ids" column and updated by the
 * numeric id.
 */
public class NotesDbHelper extends SQLiteOpenHelper {

    static String dbname = "notes_db",
            tb_notes = "notes",
            rowId = "id",
            rowIds = "ids", rowNote = "note", rowTime = "timestamp";

    // constructor
    public NotesDbHelper(Context context) {
        // Schema version 1. Raising this number runs onUpgrade, which drops the table and every
        // note stored in it.
        super(context, dbname, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id. The database fills in timestamp at insert time when the insert gives
        // no value.
        String create = "CREATE TABLE " + tb_notes + "(" + rowId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                rowIds + " TEXT," + rowNote + " TEXT," + rowTime + " DATETIME DEFAULT CURRENT_TIMESTAMP)";
        db.execSQL(create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no data: the table is dropped and then rebuilt empty.
        String drop = "DROP TABLE IF EXISTS " + tb_notes;
        db.execSQL(drop);
        onCreate(db);
    }

    // return note by ids
    public NoteRecord getNote(String noteIds) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The ids column must match exactly. If several rows share that value, only the first
            // row the cursor returns is used.
            Cursor cursor = db.query(tb_notes, new String[]{rowId, rowIds, rowNote, rowTime}, rowIds + "=?",
                    new String[]{String.valueOf(noteIds)}, null, null, null, null);

            if (cursor == null) return null;
            cursor.moveToFirst();

            // When no row matches, the result is null, the same as when the query throws.
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            NoteRecord noteRecord = new NoteRecord(cursor.getInt(cursor.getColumnIndex(rowId)),
                    cursor.getString(cursor.getColumnIndex(rowIds)), cursor.getString(cursor.getColumnIndex(rowNote)),
                    cursor.getString(cursor.getColumnIndex(rowTime)));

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
            values.put(rowNote, noteRecord.noteText);
            values.put(rowIds, noteRecord.tagIds);

            // Writes only note and ids, so timestamp keeps its insert value. Returns the number of
            // rows changed: 0 when no row has noteId, and 0 after an error.
            int rs = db.update(tb_notes, values, rowId + " = ?", new String[]{String.valueOf(noteRecord.noteId)});
            db.close();
            return rs;
        } catch (OutOfMemoryError ignored) {
        } catch (Exception ex) {
            AppHelper.logError(ex);
        }
        return 0;
    }
}
