/*
 * Plain holder for one note row's id, tag-id string and text; the constructor takes tag ids before
 * text.
 */
package app.notes.db;

public class NoteRecord {
    public int noteId;
    public String noteText, tagIds;


    public NoteRecord(int noteId, String tagIds, String noteText, String timestamp){
        this.noteId = noteId;
        this.noteText = noteText;
        this.tagIds = tagIds;
    }

}
