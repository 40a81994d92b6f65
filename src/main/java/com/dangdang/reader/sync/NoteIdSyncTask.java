/*
 * Serializes the upload beans to JSON with Gson, compresses the string and sends it through
 * ReadingNoteApi.createNotesInBulk, then writes the ids the server returns into the local note
 * database. run builds and logs the payload and passes it to uploadCompressed. The response
 * callback matches each returned entry to local notes by uniqueId, marks every match as synced,
 * sets its quote, note and post ids, and updates it through BookNoteDbUtils. The context given to
 * the constructor is used by the callback for each lookup and update.
 */
package com.dangdang.reader.sync;

import android.content.Context;

import com.dangdang.reader.dread.entity.response.AddBookNoteResponseBean;
import com.dangdang.reader.dread.util.ReadingNoteApi;
import com.dangdang.reader.util.LogUtil2;
import com.google.gson.Gson;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.bean.UploadBookNoteBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.manager.BookNoteDbUtils;
import com.ralrato.reader.base.util.CompressUtil;

import java.util.Iterator;
import java.util.List;

public class NoteIdSyncTask implements Runnable {

    private List<UploadBookNoteBean> uploadBeans;
    private List<BaseBookNote> notes;
    private String bookId;
    private Context context;

    public NoteIdSyncTask(Context context, List<UploadBookNoteBean> uploadBeans, List<BaseBookNote> notes, String bookId) {
        this.uploadBeans = uploadBeans;
        this.notes = notes;
        this.bookId = bookId;
        this.context = context;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        // The length of the uncompressed JSON is kept only so it can be logged next to the
        // compressed length.
        String json = gson.toJson(uploadBeans);
        int length1 = json.length();

        Iterator<UploadBookNoteBean> iterator = uploadBeans.iterator();
        int i = 0;
        // Logs each bean with its position; the loop only reads the list, so the JSON built above
        // is not affected.
        while (iterator.hasNext()) {
            UploadBookNoteBean uploadBookNoteBean = iterator.next();
            LogUtil2.info("i=" + i + ", uploadBookNoteBean=" + uploadBookNoteBean);
            i++;
        }

        String compressed = CompressUtil.compress(json);

        LogUtil2.info("compressed size=" + uploadBeans.size());
        LogUtil2.info("compressed json=" + compressed);
        LogUtil2.info("compressed length1=" + length1 + ",length2=" + compressed.length());

        // The upload is asynchronous: results arrive in the callback built in uploadCompressed,
        // not back in run.
        uploadCompressed(compressed);
    }

    private void uploadCompressed(String compressed) {
        ReadingNoteApi.createNotesInBulk(compressed, new ResultCallback() {
            @Override
            public void onResponse(Object data) {
                // The response is cast without a check to a BaseBean whose retobj is a list of
                // AddBookNoteResponseBean; a different payload type fails here with a
                // ClassCastException.
                handleResponse((BaseBean<List<AddBookNoteResponseBean>>) data);
            }

            @Override
            public void onError(int errcode, Throwable ex) {
            }

            public void handleResponse(BaseBean<List<AddBookNoteResponseBean>> data) {
                // A null response skips the write-back, so no local note is changed.
                if (data != null) {
                    LogUtil2.debug("上传笔记---->onNext------>上传成功");
                    List<AddBookNoteResponseBean> bookNoteResponseBean = data.getRetobj();
                    for (int i = 0; i < bookNoteResponseBean.size(); i++) {

                        int noteId = bookNoteResponseBean.get(i).getNoteId();
                        int postId = bookNoteResponseBean.get(i).getPostId();
                        String uniqueId = bookNoteResponseBean.get(i).getUniqueId();
                        int quoteId = bookNoteResponseBean.get(i).getQuoteId();
                        // Entries are matched by uniqueId. If no local note has that id, the inner
                        // loop runs zero times and the entry has no effect. If several notes share
                        // it, all of them get the same ids.
                        List<BaseBookNote> bookNotes = BookNoteDbUtils.getInstance(context).getBookNotesByUniqueId(uniqueId);

                        for (int j = 0; j < bookNotes.size(); j++) {
                            LogUtil2.error("根据uniqueId 查询到的唯一划线---->" + bookNotes.get(j).toString());
                            bookNotes.get(j).setIsSyncSuccess(true);
                            bookNotes.get(j).setQuoteId(quoteId);
                            bookNotes.get(j).setNoteId(noteId);
                            bookNotes.get(j).setPostId(postId);
                            // The result of the update only decides whether a log line is written;
                            // nothing else depends on it.
                            boolean update = BookNoteDbUtils.getInstance(context).updateBookNote(bookNotes.get(j));
                            if (update) {
                                LogUtil2.error("更新划线的NoteId成功==" + bookNotes.get(j).toString());
                            }
                        }

                    }
                }
            }
        });


    }
}
