/*
 * Stand-in for the reader's native layout engine (the JNI side of com.dangdang.reader.dread.jni),
 * which can't be had. It lays out the chapters of the book opened with EpubWrap into lines and
 * pages with android.graphics.Paint, draws pages to a canvas, and answers the reader's queries
 * on them: page ranges, the element (character) under a point, the rectangles of a range, and
 * text. An element index is a character offset in the chapter's text (EpubWrap.ChapterText);
 * ranges include both ends. It has no simplified/traditional Chinese tables, so the conversion
 * hands the text back unchanged.
 */
package com.dangdang.reader.dread.jni;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseJniWarp {

    /** A position in a chapter: the offset of one character of its text. */
    public static class ElementIndex {
        private int index;

        public ElementIndex() {
        }

        public ElementIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public static ElementIndex min(ElementIndex a, ElementIndex b) {
            return a.index <= b.index ? a : b;
        }

        public static ElementIndex max(ElementIndex a, ElementIndex b) {
            return a.index >= b.index ? a : b;
        }

        @Override
        public String toString() {
            return String.valueOf(index);
        }
    }

    /** A page of a chapter: the chapter's path, the page (from 1, -1 for the whole chapter). */
    public static class EPageIndex {
        public String filePath;
        public int pageIndexInChapter;
        public int bookType;
        public int startByte;
        public int endByte;
    }

    /** How pages are laid out: size, margins, text size and colour, typeface. */
    public static class LayoutParams {
        public int width;
        public int height;
        public int padding;
        public float textSize;
        public float lineSpacing = 1.5f;
        public int textColor = Color.BLACK;
        public Typeface typeface;
    }

    /** One laid-out line: its characters [start, end), position and size. */
    public static class Line {
        public int start;
        public int end;
        public float x;
        public float top;
        public float baseline;
        public float bottom;
        public boolean heading;
        float[] advances;
    }

    /** A chapter's lines and where its pages start and end (indexes into lines). */
    public static class ChapterLayout {
        final String text;
        final List<Line> lines = new ArrayList<Line>();
        final List<int[]> pages = new ArrayList<int[]>();

        ChapterLayout(String text) {
            this.text = text;
        }
    }

    private static EpubWrap book;
    private static LayoutParams params;
    private static final Map<String, ChapterLayout> layouts = new HashMap<String, ChapterLayout>();

    public static synchronized void openBook(EpubWrap opened) {
        book = opened;
        layouts.clear();
    }

    public static synchronized void closeBook() {
        book = null;
        layouts.clear();
    }

    public static synchronized void setLayoutParams(LayoutParams layoutParams) {
        params = layoutParams;
        layouts.clear();
    }

    public static synchronized LayoutParams getLayoutParams() {
        return params;
    }

    /** The stand-in keeps no conversion tables: the text comes back as it went in. */
    public static String ConvertToGBorBig5(String text, int type) {
        return text;
    }

    private static Paint paint(boolean heading) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(params.textColor);
        paint.setTextSize(heading ? params.textSize * 1.3f : params.textSize);
        Typeface face = params.typeface == null ? Typeface.DEFAULT : params.typeface;
        paint.setTypeface(heading ? Typeface.create(face, Typeface.BOLD) : face);
        return paint;
    }

    public synchronized ChapterLayout layout(String chapterPath) {
        ChapterLayout layout = layouts.get(chapterPath);
        if (layout == null && book != null && params != null) {
            layout = compose(book.getChapterText(chapterPath));
            layouts.put(chapterPath, layout);
        }
        return layout;
    }

    private static ChapterLayout compose(EpubWrap.ChapterText chapter) {
        ChapterLayout layout = new ChapterLayout(chapter.text());
        float width = params.width - 2 * params.padding;
        float pageBottom = params.height - params.padding;
        float y = params.padding;
        int pageFirstLine = 0;
        int offset = 0;
        for (int p = 0; p < chapter.paragraphs.size(); p++) {
            String para = chapter.paragraphs.get(p);
            boolean heading = chapter.headings.get(p);
            Paint paint = paint(heading);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // a typeface without metrics (a bare Paint) takes the text size as its height
            float fontHeight = fm.descent - fm.ascent > 0 ? fm.descent - fm.ascent : paint.getTextSize();
            float lineHeight = fontHeight * params.lineSpacing;
            float indent = heading ? 0 : params.textSize * 2;
            float[] adv = new float[para.length()];
            for (int i = 0; i < para.length(); i++) {
                adv[i] = paint.measureText(para, i, i + 1);
            }
            int pos = 0;
            boolean first = true;
            while (pos < para.length()) {
                float x0 = first ? indent : 0;
                int end = pos;
                float w = x0;
                while (end < para.length() && w + adv[end] <= width) {
                    w += adv[end++];
                }
                if (end == pos) {
                    end = pos + 1;
                } else if (end < para.length() && para.charAt(end) != ' ' && para.charAt(end - 1) != ' '
                        && para.charAt(end) < 0x2E80) {
                    int space = para.lastIndexOf(' ', end - 1);
                    if (space > pos) {
                        end = space + 1;
                    }
                }
                if (y + lineHeight > pageBottom && layout.lines.size() > pageFirstLine) {
                    layout.pages.add(new int[]{pageFirstLine, layout.lines.size() - 1});
                    pageFirstLine = layout.lines.size();
                    y = params.padding;
                }
                Line line = new Line();
                line.start = offset + pos;
                line.end = offset + end;
                line.x = params.padding + x0;
                line.top = y;
                line.baseline = y + (fm.ascent < 0 ? -fm.ascent : paint.getTextSize());
                line.bottom = y + lineHeight;
                line.heading = heading;
                line.advances = new float[end - pos];
                System.arraycopy(adv, pos, line.advances, 0, end - pos);
                layout.lines.add(line);
                y += lineHeight;
                pos = end;
                first = false;
            }
            y += params.textSize / 2;
            offset += para.length() + 1;
        }
        if (layout.lines.size() > pageFirstLine || layout.pages.isEmpty()) {
            layout.pages.add(new int[]{pageFirstLine, layout.lines.size() - 1});
        }
        return layout;
    }

    public int getPageCount(String chapterPath) {
        ChapterLayout layout = layout(chapterPath);
        return layout == null ? 0 : layout.pages.size();
    }

    /** The first and last element of a page (from 1); a page out of range is clamped. */
    public int[] getPageRange(String chapterPath, int pageIndex) {
        ChapterLayout layout = layout(chapterPath);
        if (layout == null || layout.lines.isEmpty()) {
            return new int[]{0, 0};
        }
        int[] page = layout.pages.get(Math.max(0, Math.min(pageIndex, layout.pages.size()) - 1));
        return new int[]{layout.lines.get(page[0]).start, layout.lines.get(page[1]).end - 1};
    }

    /** The page (from 1) that shows the element, or the next page after it. */
    public int getPageIndexByElement(String chapterPath, int element) {
        ChapterLayout layout = layout(chapterPath);
        if (layout == null) {
            return 1;
        }
        for (int i = 0; i < layout.pages.size(); i++) {
            int[] page = layout.pages.get(i);
            if (page[1] >= 0 && element < layout.lines.get(page[1]).end) {
                return i + 1;
            }
        }
        return layout.pages.size();
    }

    public String getChapterText(String chapterPath) {
        ChapterLayout layout = layout(chapterPath);
        return layout == null ? "" : layout.text;
    }

    /** The text from start to end, both included, clamped to the chapter. */
    public String getText(String chapterPath, int start, int end) {
        String text = getChapterText(chapterPath);
        int s = Math.max(0, Math.min(start, end));
        int e = Math.min(text.length(), Math.max(start, end) + 1);
        return s < e ? text.substring(s, e) : "";
    }

    /** The paragraphs that the range from start to end (both included) touches, each cut to it. */
    public String[] getTextWithPara(EPageIndex index, int start, int end) {
        String text = getText(index.filePath, start, end);
        return text.isEmpty() ? new String[0] : text.split("\n");
    }

    private List<Line> pageLines(ChapterLayout layout, int pageIndex) {
        if (layout == null || layout.lines.isEmpty() || pageIndex < 1 || pageIndex > layout.pages.size()) {
            return new ArrayList<Line>();
        }
        int[] page = layout.pages.get(pageIndex - 1);
        return layout.lines.subList(page[0], page[1] + 1);
    }

    /** The element under the point on a page: the nearest character of the nearest line; -1 on an empty page. */
    public int getElementAt(String chapterPath, int pageIndex, int x, int y) {
        List<Line> lines = pageLines(layout(chapterPath), pageIndex);
        if (lines.isEmpty()) {
            return -1;
        }
        Line hit = lines.get(lines.size() - 1);
        for (Line line : lines) {
            if (y < line.bottom) {
                hit = line;
                break;
            }
        }
        float cx = hit.x;
        for (int i = 0; i < hit.advances.length; i++) {
            if (x < cx + hit.advances[i]) {
                return hit.start + i;
            }
            cx += hit.advances[i];
        }
        return Math.max(hit.start, hit.end - 1);
    }

    /** The rectangles that cover the elements from start to end (both included) on a page, one per line. */
    public Rect[] getRects(String chapterPath, int pageIndex, int start, int end) {
        List<Rect> rects = new ArrayList<Rect>();
        int s = Math.min(start, end);
        int e = Math.max(start, end);
        for (Line line : pageLines(layout(chapterPath), pageIndex)) {
            int from = Math.max(s, line.start);
            int to = Math.min(e, line.end - 1);
            if (from > to) {
                continue;
            }
            float left = line.x;
            for (int i = line.start; i < from; i++) {
                left += line.advances[i - line.start];
            }
            float right = left;
            for (int i = from; i <= to; i++) {
                right += line.advances[i - line.start];
            }
            rects.add(new Rect((int) left, (int) line.top, (int) Math.ceil(right), (int) line.bottom));
        }
        return rects.toArray(new Rect[0]);
    }

    /** Draws the text of a page onto the canvas, whose size is the layout's page size. */
    public void drawPage(String chapterPath, int pageIndex, Canvas canvas) {
        ChapterLayout layout = layout(chapterPath);
        List<Line> lines = pageLines(layout, pageIndex);
        Paint body = paint(false);
        Paint heading = paint(true);
        for (Line line : lines) {
            canvas.drawText(layout.text, line.start, line.end, line.x, line.baseline, line.heading ? heading : body);
        }
    }
}
