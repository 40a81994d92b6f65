/*
 * Handles the actions of the note popup menu for a ReadPageController, reading and writing the
 * controller's selection, current-note and line-colour fields directly. Most actions dismiss the
 * popup, do their work through the controller and then reset touch state, and several record a
 * timed tracking event. Copy puts the selected text on the clipboard, converted between Chinese
 * scripts when both the reader setting and the book allow it. Delete removes the note from the
 * page, its picture tap area, the local database record and then the server copy, deleting the
 * server note before its quote.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.graphics.Point;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.dangdang.reader.R;
import com.dangdang.reader.buybook.BookPresenter;
import com.dangdang.reader.dread.core.base.IReaderController;
import com.dangdang.reader.dread.model.ChapterSettings;
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.dread.util.ReadingNoteApi;
import com.dangdang.reader.util.LogUtil2;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.manager.BookNoteDbUtils;

import java.util.List;

class ReadPageNoteMenuListener implements NoteMenuManager.NoteMenuListener {

	final ReadPageController readPageController;

	ReadPageNoteMenuListener(ReadPageController readPageController){
		this.readPageController = readPageController;
	}
	@Override
	public void onCopy() {
		readPageController.dismissPopup();
		ClipboardManager cm = (ClipboardManager)readPageController.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		String selectedText = readPageController.mSelectedText;
		String copyText = selectedText;
		// without chapter settings only the reader config decides
		boolean supportChinese = true;
		// Conversion needs both this reader-wide switch and the book's own support flag.
		boolean isConvert = ReaderConfig.getInstance().isChineseConvert();
		ChapterSettings chapterSettings = readPageController.mReaderContext.getBook();
		if(chapterSettings != null){
			supportChinese = chapterSettings.isSupportConvert();
		}
		if (isConvert && supportChinese) {
			copyText = BaseJniWarp.ConvertToGBorBig5(selectedText, 0);
		}
		cm.setText(copyText);
		readPageController.showToastRes(R.string.reader_copy_success);
		readPageController.resetTouch();
		BookPresenter.getInstance(readPageController.getActivity()).trackEvent("copyInReading", "operateTime",System.currentTimeMillis()+"");
	}

	@Override
	public void onLineAction(boolean create, String text, int drawLinesColor, boolean isCopy) {
		readPageController.dismissPopup();
		// A negative colour means keep the current line colour.
		if(drawLinesColor >= 0) readPageController.drawLineColor = drawLinesColor;
		
		// A new note is built from the touch start and end indexes and stored as the current note,
		// so a later edit or delete acts on it.
		if(create) {
			readPageController.printLog(" onMarkSelected " + readPageController.mTouchStartTextIndex + ", " 
					+ readPageController.mTouchEndTextIndex);
			BaseJniWarp.ElementIndex start = readPageController.mTouchStartTextIndex;
			BaseJniWarp.ElementIndex end = readPageController.mTouchEndTextIndex;
			String sourceText = readPageController.getSelectedText(start, end);
			readPageController.mCurrentOptionBookNote = readPageController.addNoteFromSelection(start, end, sourceText, text);
		}else{
			BookNote bookNote = readPageController.mCurrentOptionBookNote;
			if(bookNote != null){
				// With isCopy the existing note text is kept and only the colour can change.
				if(! isCopy) bookNote.setNoteText(text);
				if (drawLinesColor >= 0) bookNote.setDrawLineColor(drawLinesColor);
				readPageController.updateNote(bookNote);
			}
		}
		readPageController.resetTouch();
		BookPresenter.getInstance(readPageController.getActivity()).trackEvent("doLineInReading", "operateTime", System.currentTimeMillis() + "");
	}

	@Override
	public void onBrokenLine(boolean create, String text, int drawLinesColor, boolean isCopy) {
		// All parameters are ignored. It adds a BrokenLine mark at (0, 0) and neither dismisses
		// the popup nor resets touch.
		readPageController.addMark(IReaderController.MarkType.BrokenLine, new Point(0, 0), false, false);
	}

	@Override
	public void onNoteAction(boolean isEdit) {
		readPageController.dismissPopup();
		readPageController.openBookNote(isEdit);
		readPageController.resetTouch();
		BookPresenter.getInstance(readPageController.getActivity()).trackEvent("doNoteInReading","operateTime",System.currentTimeMillis()+"");
	}

	@Override
	public void onDelete() {
		readPageController.dismissPopup();
		BookNote bookNote = readPageController.mCurrentOptionBookNote;
		if(bookNote != null){
			LogUtil2.info("删除划线");
			readPageController.deleteNote(bookNote);
			readPageController.updatePageFlags(true, true);
			// Must run while bookNote is still available. It looks the tap area up under the page
			// currently shown.
			removeNotePicRect(bookNote);
			// The local record is found by user id (passed as both of the first two arguments),
			// book id and quoted source text. Only the first match is deleted.
			List<BaseBookNote> bookNotes = BookNoteDbUtils.getInstance(readPageController.getActivity()).getBookNotesByQuoteAndBook(App.getmUserId(), App.getmUserId(), bookNote.bookId, bookNote.getSourceText());
			if (bookNotes.size() > 0) {
				BaseBookNote baseBookNote = bookNotes.get(0);
				BookNoteDbUtils.getInstance(readPageController.getActivity()).deleteBookNote(baseBookNote);
				// A non-zero note id means the server holds a note, and its quote is deleted only
				// after that note deletion succeeds. With id 0 only the quote is deleted.
				if (baseBookNote.getNoteId() != 0) {
					deleteNoteOnServer(String.valueOf(baseBookNote.getNoteId()), baseBookNote);
				} else if (baseBookNote.getNoteId() == 0) {
					deleteQuoteOnServer(String.valueOf(baseBookNote.getQuoteId()));
				}
				LogUtil2.info("要删除的QuoteId-----" + baseBookNote.getQuoteId());
				LogUtil2.info("要删除的NoteId-----" + baseBookNote.getNoteId());
			}
		}else{
			readPageController.printLogE(" delete booknote is null ...");
		}
	}

	/**
	 * 删除服务器上的笔记
	 */
	private void deleteNoteOnServer(String noteId, final BaseBookNote bookNote) {
		// onError does nothing, so a failed note deletion never goes on to delete the quote.
		ReadingNoteApi.deleteNote(noteId, new ResultCallback() {
			@Override
			public void onResponse(Object response) {
				BaseBean<String> baseBean = (BaseBean) response;
				onNoteDeleted(baseBean);
			}

			@Override
			public void onError(int code, Throwable error) {

			}

			public void onNoteDeleted(BaseBean<String> baseBean){
				LogUtil2.info("删除笔记成功");
				deleteQuoteOnServer(String.valueOf(bookNote.getQuoteId()));
			}
		});
	}

	/**
	 * 删除服务器上的划线
	 */
	private void deleteQuoteOnServer(String quoteId) {
		ReadingNoteApi.deleteQuote(quoteId, new ResultCallback() {
			@Override
			public void onResponse(Object response) {
				BaseBean<String> baseBean = (BaseBean) response;
				onLineDeleted(baseBean);
			}

			@Override
			public void onError(int code, Throwable error) {

			}

			public void onLineDeleted(BaseBean<String> baseBean){
				LogUtil2.info("删除划线成功");
			}
		});
	}

	protected void removeNotePicRect(BookNote booknote){
		// Only notes with text are looked up. The anchor is rebuilt from chapter, note start and
		// note end, and removal matches all three fields.
		if(!TextUtils.isEmpty(booknote.getNoteText())){
			int key = booknote.getChapterIndex();
			// The current page in the chapter is used, so the area is found only if it was
			// registered under the page being shown.
			int pageIndex = readPageController.getCurrentPageIndexInChapter();
			NotePicRectManager.Anchor anchor = new NotePicRectManager.Anchor();
			anchor.setChapter(key);
			anchor.setPage(booknote.getNoteStart());
			anchor.setOffset(booknote.getNoteEnd());
			NotePicRectManager.getInstance().removePicRect(key, pageIndex, anchor);
		}
	}

	@Override
	public void onDismiss() {
		readPageController.resetTouch();
	}

	@Override
	public void onColorChanged(int drawLinesColor) {
		// Only records the colour; an existing note keeps its colour until onLineAction updates
		// it.
		readPageController.drawLineColor = drawLinesColor;
	}

}
