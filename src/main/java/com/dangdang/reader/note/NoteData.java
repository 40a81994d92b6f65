/*
 * Holds notes in two independent forms, a JSONArray and a list of BookNote objects, with an
 * emptiness check for each; nothing here keeps the two in sync.
 */
package com.dangdang.reader.note;

import com.dangdang.reader.dread.data.BookNote;

import java.util.List;

import org.json.JSONArray;

public class NoteData {
    private JSONArray notesJson;
    private List<BookNote> notes;
    
    public JSONArray getNotesJson() {
        return notesJson;
    }
    public void setNotesJson(JSONArray notesJson) {
        this.notesJson = notesJson;
    }
    
    /**
     * Returns an empty string when the JSON array is null or has no elements.
     */
    public String toJsonString(){
        String json = "";
        if(!isNotesJsonEmpty()){
            json = notesJson.toString();
        }
        return json;
    }
    public List<BookNote> getNotes() {
        return notes;
    }
    public void setNotes(List<BookNote> notes) {
        this.notes = notes;
    }
    
    public boolean isNotesJsonEmpty(){
        return notesJson == null || notesJson.length() == 0; 
    }
    
    public boolean isNotesEmpty(){
        return notes == null || notes.size() == 0;
    }
}
