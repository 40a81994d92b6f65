/*
 * Image view that marks an interactive block on a reader page and carries its chapter, page index,
 * block index and rect. openBlockActivity opens the block viewer for a result with request code
 * 100 and a fade transition, so the view's context must be a ReadActivity.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;

import com.dangdang.reader.dread.InteractiveBlockViewActivity;
import com.dangdang.reader.dread.ReadActivity;
import com.dangdang.reader.dread.model.ChapterInfo;

public class InteractiveBlockIconView extends AppCompatImageView {

    private ChapterInfo chapter;
    private int pageIndex;
//  页内的交互元素索引
    private int interactiveBlockIndex;
    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private Rect rect;

    public InteractiveBlockIconView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

    }

    /**
     * The indexes go as "blockIndex" and "pageIndex" extras, and the chapter as a Serializable
     * under "chapter".
     */
    public void openBlockActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), InteractiveBlockViewActivity.class);
        intent.putExtra("blockIndex",interactiveBlockIndex);
        intent.putExtra("pageIndex",pageIndex);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chapter",chapter);
        intent.putExtras(bundle);
        ((ReadActivity) getContext()).startActivityForResult(intent,100);
        ((ReadActivity) getContext()).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    public ChapterInfo getChapter() {
        return chapter;
    }

    public void setChapter(ChapterInfo chapter) {
        this.chapter = chapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getInteractiveBlockIndex() {
        return interactiveBlockIndex;
    }

    public void setInteractiveBlockIndex(int interactiveBlockIndex) {
        this.interactiveBlockIndex = interactiveBlockIndex;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
