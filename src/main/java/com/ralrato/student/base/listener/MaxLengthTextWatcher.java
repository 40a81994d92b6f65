/*
 * Limits an EditText to maxLength characters by cutting off the excess after each change, keeping
 * the cursor within the text and showing a toast.
 */
package com.ralrato.student.base.listener;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralrato.reader.base.util.ToastUtils;

@SuppressWarnings("all")
public class MaxLengthTextWatcher implements TextWatcher {

    private int maxLength = 0;
    private EditText editText = null;

    public MaxLengthTextWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int len = editable.length();
        // A maxLength of 0 or less turns the limit off. Only the first maxLength characters are
        // kept, so extra text typed in the middle pushes characters off the end.
        if (maxLength > 0 && len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            // setText fires this watcher again, but the new length equals maxLength, so the check
            // fails and the recursion stops.
            editText.setText(newStr);
            editable = editText.getText();
            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                // For example, with maxLength 5, the text abcdefg with the cursor at 7 becomes
                // abcde with the cursor at 5; a cursor at 2 stays at 2.
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex <= newLen ? selEndIndex : newLen);
            //可以在这里实现对达到最大输入值是的响应：弹出Toast或者Dialog
            ToastUtils.showToast("最多只能输入" + maxLength + "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
