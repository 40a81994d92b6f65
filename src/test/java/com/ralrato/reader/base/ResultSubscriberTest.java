package com.ralrato.reader.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * Requests through ApiClient to the backend stand-in, with the callbacks written the way the
 * presenters write them (a raw ResultCallback whose onResponse hands the bean to a typed handler).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultSubscriberTest {

    /** What one request ended with: the decoded bean, or the error code, message and data. */
    static class Outcome {
        BaseBean<List<String>> response;
        Object errorData;
        Integer errorCode;
        String errorMessage;
    }

    private static Outcome post(String url) {
        final Outcome outcome = new Outcome();
        Map<String, Object> params = new HashMap<>();
        ApiClient.getInstance().postJson(url, params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<List<String>>) response);
            }

            public void handleResponse(BaseBean<List<String>> response) {
                outcome.response = response;
            }

            @Override
            public void onError(Object errorData, int errorCode, Throwable t) {
                outcome.errorData = errorData;
                super.onError(errorData, errorCode, t);
            }

            @Override
            public void onError(int errorCode, Throwable t) {
                outcome.errorCode = errorCode;
                outcome.errorMessage = t.getMessage();
            }
        });
        TestSupport.waitUntil(() -> outcome.response != null || outcome.errorCode != null);
        return outcome;
    }

    @Test
    public void errcodeZeroDeliversTheDecodedRetobj() throws Exception {
        Backend.start().route("/test/base/books", request -> Arrays.asList("a", "b"));

        Outcome outcome = post("/test/base/books");

        assertNull(outcome.errorCode);
        assertNotNull(outcome.response);
        assertEquals(Arrays.asList("a", "b"), outcome.response.getRetobj());
    }

    @Test
    public void nonZeroErrcodeGoesToOnErrorWithTheServerMessage() throws Exception {
        Backend.start().route("/test/base/refused", request -> {
            throw new Backend.ApiError(11, "已被禁言");
        });

        Outcome outcome = post("/test/base/refused");

        assertNull(outcome.response);
        assertEquals(Integer.valueOf(11), outcome.errorCode);
        assertEquals("已被禁言", outcome.errorMessage);
        assertTrue(outcome.errorData instanceof BaseBean);
        assertEquals(11, ((BaseBean<?>) outcome.errorData).getErrcode());
    }
}
