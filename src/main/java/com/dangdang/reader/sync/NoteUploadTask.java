/*
 * Uploads a batch of book notes and stores the ids the server assigns, following the same flow as
 * NoteIdSyncTask. run serializes the beans to JSON with Gson, logs and compresses the string, and
 * passes it to uploadCompressed, which calls ReadingNoteApi.createNotesInBulk. On a response, each
 * returned entry is matched to local notes by uniqueId. Every match is marked synced and gets the
 * returned quote, note and post ids plus the share flag given to the constructor, and is then
 * saved through BookNoteDbUtils. Errors are only logged.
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

/**
 * 上传笔记的线程
 */
public class NoteUploadTask implements Runnable {

    private List<UploadBookNoteBean> uploadBeans;
    private List<BaseBookNote> notes;
    private String bookId;
    private Context context;
    /**
     * Share value written onto every note that the response matches, alongside the returned ids.
     */
    private int shareFlag;

    public NoteUploadTask(Context context, List<UploadBookNoteBean> uploadBeans, List<BaseBookNote> notes, String bookId,
                          int shareFlag) {
        this.uploadBeans = uploadBeans;
        this.notes = notes;
        this.bookId = bookId;
        this.context = context;
        this.shareFlag = shareFlag;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        String json = gson.toJson(uploadBeans);
        // Uncompressed length, kept only to log beside the compressed length as a size comparison.
        int length1 = json.length();

        Iterator<UploadBookNoteBean> iterator = uploadBeans.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            UploadBookNoteBean uploadBookNoteBean = iterator.next();
            LogUtil2.info("i=" + i + ", uploadBookNoteBean=" + uploadBookNoteBean);
            i++;
        }

        // The compressed string, not the raw JSON, is what gets sent.
        String compressed = CompressUtil.compress(json);
        LogUtil2.info("compressed size=" + uploadBeans.size());
        LogUtil2.info("compressed json=" + compressed);
        LogUtil2.info("compressed length1=" + length1 + ",length2=" + compressed.length());

        uploadCompressed(compressed);
    }

    private void uploadCompressed(String compressed) {
        LogUtil2.error("上传划线");
        ReadingNoteApi.createNotesInBulk(compressed, new ResultCallback() {
            @Override
            public void onResponse(Object data) {
                // The response is cast without a check to a BaseBean holding a list of
                // AddBookNoteResponseBean; any other payload type throws a ClassCastException
                // here.
                handleResponse((BaseBean<List<AddBookNoteResponseBean>>) data);
            }

            @Override
            public void onError(int errcode, Throwable ex) {
                // No local note is touched on error, so the notes keep the state they had before
                // the upload.
                LogUtil2.debug("uploadBookNotes---->onError" + ex.getMessage());
            }

            public void handleResponse(BaseBean<List<AddBookNoteResponseBean>> data) {
                // A null response skips the write-back.
                if (data != null) {
                    LogUtil2.debug("上传划线---->onNext------>上传成功");
                    List<AddBookNoteResponseBean> bookNoteResponseBean = data.getRetobj();
                    for (int i = 0; i < bookNoteResponseBean.size(); i++) {

                        int noteId = bookNoteResponseBean.get(i).getNoteId();
                        int postId = bookNoteResponseBean.get(i).getPostId();
                        String uniqueId = bookNoteResponseBean.get(i).getUniqueId();
                        int quoteId = bookNoteResponseBean.get(i).getQuoteId();
                        // If no stored note has this uniqueId, the inner loop runs zero times and
                        // the entry has no effect. If several share it, each one receives the same
                        // ids.
                        List<BaseBookNote> bookNotes = BookNoteDbUtils.getInstance(context).getBookNotesByUniqueId(uniqueId);

                        for (int j = 0; j < bookNotes.size(); j++) {
                            LogUtil2.error("根据uniqueId 查询到的唯一划线---->" + bookNotes.get(j).toString());
                            bookNotes.get(j).setIsSyncSuccess(true);
                            bookNotes.get(j).setQuoteId(quoteId);
                            bookNotes.get(j).setNoteId(noteId);
                            bookNotes.get(j).setPostId(postId);
                            // Unlike the ids, which come from each response entry, this value is
                            // the same for every matched note in the batch.
                            bookNotes.get(j).setShare(shareFlag);
                            // The boolean result only decides whether the success line is logged.
                            boolean update = BookNoteDbUtils.getInstance(context).updateBookNote(bookNotes.get(j));
                            if (update) {
                                LogUtil2.error("更新划线的QuoteId成功==" + bookNotes.get(j).toString());
                            }
                        }

                    }
                }
            }
        });
    }
}
