/*
 * Sends a purchase request for the book the EPUB controller has open, using the app's token, and
 * turns the server's reply into a handler message. A reply with error code 0 becomes what=101. Any
 * other code, or a transport error, becomes what=102. Either way the message carries a request
 * entry named "buyBook" with the status code as text, so the dialog can tell outcomes apart by
 * what and show the code.
 */
package com.dangdang.reader.util;

import android.os.Handler;
import android.os.Message;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.request.ParamType;
import com.dangdang.reader.request.RequestEntry;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Buys the open book with the reader's balance through the server, and tells the buy dialog's
 * handler the outcome: 101 when the server sold it, 102 (with the server's code) when it did not.
 */
public class BuyHelper {
    private static BuyHelper instance;

    /**
     * A lazily created shared instance. The method is synchronized so two first calls cannot
     * create two helpers.
     */
    public static synchronized BuyHelper getInstance() {
        if (instance == null) {
            instance = new BuyHelper();
        }
        return instance;
    }

    public void buy(String from, final Handler handler) {
        ReadInfo readInfo = EpubReaderController.getInstance().getReadInfo();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", App.getmToken());
        // With no book open, the request still goes out, carrying an empty book id.
        params.put("bookId", readInfo == null ? "" : readInfo.getDefaultPid());
        params.put("from", from);
        ApiClient.getInstance().postJson("/reader/buyBook", params, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                // An error code of 0 counts as sold (101); for example, a code of 3 sends what=102
                // with status "3".
                reply(handler, response.getErrcode() == 0 ? 101 : 102, String.valueOf(response.getErrcode()));
            }

            @Override
            public void onError(int code, Throwable error) {
                // A transport failure is reported like a refused sale (102), with the client's
                // error code as the status.
                reply(handler, 102, String.valueOf(code));
            }
        });
    }

    private static void reply(Handler handler, int what, String statusCode) {
        RequestEntry entry = new RequestEntry();
        entry.setName("buyBook");
        ParamType type = new ParamType();
        type.statusCode = statusCode;
        // The failure text is attached on both outcomes; the handler decides by what whether to
        // show it.
        type.messageResId = R.string.reader_buy_failed;
        entry.setType(type);
        // obtainMessage takes a pooled Message already aimed at this handler, with the entry as
        // its obj.
        Message message = handler.obtainMessage(what, entry);
        handler.sendMessage(message);
    }
}
