/*
 * Shows one interactive block from an EPUB page on its own screen. The chapter, page index and
 * block index come from the launching intent. The shared EpubReaderController's layout renders
 * that block into a DrawInteractiveBlockHandler, and the handler's bitmap and size are passed to
 * an InteractiveBlockImageView. A tap closes the screen with a fade, and the result code is set up
 * front so the caller receives RESULT_BLOCK_VIEWED.
 */
package com.dangdang.reader.dread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.core.epub.InteractiveBlockImageView;
import com.dangdang.reader.dread.jni.DrawInteractiveBlockHandler;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.InteractiveBlockRenderer;
import com.dangdang.zframework.BaseActivity;

public class InteractiveBlockViewActivity extends BaseActivity {

    public static final String EXTRA_CHAPTER = "chapter";
    public static final String EXTRA_PAGE_INDEX = "pageIndex";
    public static final String EXTRA_BLOCK_INDEX = "blockIndex";

    /**
     * The result code the caller gets once the block screen has been opened.
     */
    public static final int RESULT_BLOCK_VIEWED = 100;

    private EpubReaderController readerEngine;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.read_interactiveblock_activity);

        Intent intent = getIntent();
        // If an index extra is missing, it falls back to 0, which means the first page or the
        // first block.
        int blockIndex = intent.getIntExtra(EXTRA_BLOCK_INDEX, 0);
        int pageIndex = intent.getIntExtra(EXTRA_PAGE_INDEX, 0);
        ChapterInfo chapterInfo = (ChapterInfo) intent.getSerializableExtra(EXTRA_CHAPTER);

        DrawInteractiveBlockHandler drawHandler = new DrawInteractiveBlockHandler();
        readerEngine = EpubReaderController.getInstance();
        // Assumes the singleton's current layout implements InteractiveBlockRenderer; if it does
        // not, the cast throws ClassCastException and the screen fails to open.
        InteractiveBlockRenderer renderer = (InteractiveBlockRenderer) readerEngine.getLayout();
        renderer.renderInteractiveBlock(chapterInfo, pageIndex, blockIndex, 0, 0, drawHandler);

        InteractiveBlockImageView imageView = (InteractiveBlockImageView) findViewById(R.id.interactiveBlockImageView);
        imageView.bindScrollParents();
        // The bitmap and dimensions are read from drawHandler straight after the render call, so
        // they rely on that call having filled them in.
        imageView.setImageBitmap(drawHandler.getBitmap());
        imageView.setImageWidth(drawHandler.getRenderWidth());
        imageView.setImageHeight(drawHandler.getRenderHeight());
        imageView.invalidate();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish so that the closing animation is a fade instead of the
                // default transition.
                InteractiveBlockViewActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // Set before any user action, so the caller sees this code whether the screen is closed by
        // a tap or by back.
        setResult(RESULT_BLOCK_VIEWED);
    }

    @Override
    protected void releaseResources() {
    }

}
