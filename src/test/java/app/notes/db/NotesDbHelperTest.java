/*
 * Robolectric test of NotesDbHelper: a row inserted straight into the "notes" table is found by
 * getNote through its whole ids string, and updateNote returns the number of rows it changed.
 */
package app.notes.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotesDbHelperTest {

    @Test
    public void noteIsReadByItsIdsAndUpdatedByItsId() {
        NotesDbHelper db = new NotesDbHelper(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("ids", "3,7");
        values.put("note", "first");
        long id = db.getWritableDatabase().insert("notes", null, values);

        NoteRecord note = db.getNote("3,7");
        assertEquals("first", note.noteText);
        assertEquals(id, note.noteId);
        note.noteText = "second";
        assertEquals(1, db.updateNote(note));
        assertEquals("second", db.getNote("3,7").noteText);

        // An ids value with no row gives null, and an update to a missing noteId changes 0 rows
        // without throwing.
        assertNull(db.getNote("8"));
        note.noteId = 999;
        assertEquals(0, db.updateNote(note));
    }
}
