/*
 * Edits one note, then hands the result back to the reading screen. Saving takes one of two paths:
 * a new note goes through the page controller from the selection's element indexes, while an
 * existing note found by id in the note manager is changed in place and sent as an update. Both
 * paths rely on the shared reader controller of the book that is open.
 */
package com.dangdang.reader.dread;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BaseReaderActivity;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.core.epub.ReadPageController;
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.manager.MarkNoteManager;

/**
 * Writes a note on a passage of the open book: a new note on the selected text, or the note of
 * a line already drawn ("_id"). The passage and its place come as the extras that the page
 * controller puts; saving stores a new note as the page controller stores a line (kept on the
 * device and uploaded to the user's notes) and returns RESULT_OK so that the page shows it.
 */
public class BookNoteActivity extends BaseReaderActivity {
    private EditText noteEdit;
    private boolean isNew;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.read_booknote_reader);
        // Defaults to true, so an intent without this extra always creates a new note.
        isNew = getIntent().getBooleanExtra("book_note_save_or_update", true);
        ((TextView) findViewById(R.id.common_title)).setText(R.string.booknote);
        ((TextView) findViewById(R.id.read_booknote_source)).setText(getIntent().getStringExtra("book_note_source_text"));
        noteEdit = (EditText) findViewById(R.id.read_booknote_edit);
        BookNote current = findNote(getIntent().getIntExtra("_id", -1));
        // An existing note's text wins; otherwise the intent's content is used, and a null there
        // leaves the field empty.
        noteEdit.setText(current != null && current.getNoteText() != null ? current.getNoteText()
                : getIntent().getStringExtra("book_note_content"));
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.common_menu_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private BookNote findNote(int id) {
        // Any negative id, including the -1 default, skips the search.
        if (id < 0) {
            return null;
        }
        for (BookNote note : EpubReaderController.getInstance().getNoteManager().getBookNotes()) {
            if (note.getId() == id) {
                return note;
            }
        }
        return null;
    }

    /** An empty note is not saved. */
    private void save() {
        // Trimmed first, so a note of only spaces counts as empty.
        String text = noteEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToastResource(R.string.reader_note_empty);
            return;
        }
        BookNote note = findNote(getIntent().getIntExtra("_id", -1));
        // Creates a note when the id is missing or no longer found, so editing a note removed
        // meanwhile saves a new one instead of losing the text.
        if (isNew || note == null) {
            ReadPageController controller = (ReadPageController) EpubReaderController.getInstance().getPageController();
            // Missing index extras default to 0.
            controller.addNoteFromSelection(new BaseJniWarp.ElementIndex(getIntent().getIntExtra("startindex", 0)),
                    new BaseJniWarp.ElementIndex(getIntent().getIntExtra("endindex", 0)),
                    getIntent().getStringExtra("book_note_source_text"), text);
        } else {
            note.setNoteText(text);
            note.setModifyTime(String.valueOf(System.currentTimeMillis()));
            EpubReaderController.getInstance().getNoteManager().operateNote(note, MarkNoteManager.OperateType.UPDATE);
        }
        // When ReadMainActivity is the caller, RESULT_OK makes it redraw its pages. Leaving by
        // back keeps the default canceled result, so nothing is redrawn.
        setResult(RESULT_OK);
        finish();
    }
}
