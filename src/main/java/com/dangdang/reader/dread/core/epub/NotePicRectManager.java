/*
 * Keeps, for each chapter-and-page key, the list of tap areas drawn for note pictures, so that a
 * touch point can be matched back to the note anchor it belongs to. Callers add an area built from
 * an anchor and the picture's size and position, remove it by anchor or drop a whole page, and
 * hit-test with findPicRect; clearAll and reset empty everything. One shared instance holds the
 * map. Lookups depend on PageKey's value equality and on NotePicRect equality, which compares
 * anchors only.
 */
package com.dangdang.reader.dread.core.epub;

import android.graphics.Rect;

import com.dangdang.zframework.log.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class NotePicRectManager {
    
    private static NotePicRectManager instance = null;
    
    private Map<PageKey, List<NotePicRect>> noteRects = new Hashtable<PageKey, List<NotePicRect>>();
    
    public static synchronized NotePicRectManager getInstance(){
        if(instance == null){
            instance = new NotePicRectManager();
        }
        return instance;
    }
    
    /**
     * The area is wider and taller than the picture so it is easy to hit. Example: x=100, y=200,
     * width 20, height 10 gives left 100, top 190, right 100+20+10=130, bottom 200+20=220. That is
     * 1.5 widths to the right of x and from one height above y to two heights below it; picWidth /
     * 2 is integer division.
     */
    private NotePicRect buildPicRect(Anchor anchor, int picWidth, int picHeight, float x, float y){
        Rect rect     = new Rect();
        rect.left     = (int)x;
        rect.top      = (int)(y - picHeight);
        rect.right    = (int)(x + picWidth + picWidth / 2);
        rect.bottom   = (int)(y + picHeight + picHeight);
        
        NotePicRect pic = new NotePicRect();
        pic.setFlag(anchor);
        pic.setRect(rect);
        
        return pic;
    }
    
    public void addPicRect(int chapterIndex, int pageIndex, Anchor anchor, int picWidth, int picHeight, float x, float y){
        NotePicRect pic = buildPicRect(anchor, picWidth, picHeight, x, y);
        addToMap(chapterIndex, pageIndex, pic);
    }
    
    /**
     * A key is built fresh on each call and found only through PageKey equality. A chapter or page
     * index of -1 gives a key that equals nothing, so each add under it creates a new entry that
     * get and remove never reach; only clearAll removes those entries.
     */
    private void addToMap(int chapterIndex, int pageIndex, NotePicRect pic){
        PageKey key = makeKey(chapterIndex, pageIndex);
        
        List<NotePicRect> picList = noteRects.get(key);
        if(picList == null){
            picList = new ArrayList<NotePicRect>();
        }
        
        // contains relies on NotePicRect.equals, which compares anchors only. Adding a second area
        // with an equal anchor therefore keeps the first rect and drops the new one.
        if(!picList.contains(pic)){
            picList.add(pic);
        }
        
        // The put is needed for a newly created list; for an existing list it just stores the same
        // reference again.
        noteRects.put(key, picList);
    }
    
    private PageKey makeKey(int chapterIndex, int pageIndex){
        PageKey key = new PageKey();
        key.setChapterIndex(chapterIndex);
        key.setPageIndex(pageIndex);
        return key;
    }
    
    public void removePicRect(int chapterIndex, int pageIndex, Anchor anchor){
        PageKey key = makeKey(chapterIndex, pageIndex);
        
        List<NotePicRect> picList = noteRects.get(key);
        
        if(picList != null){
            int i = -1;
            int len = picList.size();
            // The loop runs to the end, so i ends at the last matching index. Only that one entry
            // is removed, even if several match.
            for(int k=0; k<len; k++){
                NotePicRect subRect = picList.get(k);
                i = anchor.equals(subRect.getFlag()) ? k : i ;
            }
            
            if(i != -1){
                picList.remove(i);
            }
            
            // The list stays mapped even when it becomes empty; only removeKey or clearAll drops
            // the key.
            noteRects.put(key, picList);
        }
    }
    
    public void removeKey(int chapterIndex, int pageIndex){
        PageKey key = makeKey(chapterIndex, pageIndex);
        if(noteRects.containsKey(key)){
            noteRects.remove(key);
        }
    }
    
    public NotePicRect findPicRect(int chapterIndex, int pageIndex, int x, int y){
        PageKey key = makeKey(chapterIndex, pageIndex);
        
        List<NotePicRect> picList = noteRects.get(key);
        if(picList != null){
            // The scan follows insertion order, so when areas overlap the earliest added wins.
            // Rect.contains counts the left and top edges as inside and the right and bottom edges
            // as outside.
            for(NotePicRect pic : picList){
                if(pic.getRect().contains(x, y)){
                    return pic;
                }
            }
        }
        return null;
    }
    
    public void clearAll(){
        if(noteRects.size() > 0){
            try {
                Set<PageKey> keys = noteRects.keySet();
                Iterator<PageKey> it = keys.iterator();
                // Each list is emptied before its key is removed through the iterator. Any
                // exception is printed and the remaining entries are left in place.
                while(it.hasNext()){
                    PageKey key = it.next();
                    noteRects.get(key).clear();
                    it.remove();
                }
                noteRects.clear();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
    
    public void reset(){
        clearAll();
    }
    
    private void logInfo(String msg){
        Logger.info(getClass().getSimpleName(), msg);
    }
    
    /**
     * Pairs a tap area with the anchor of the note it belongs to.
     */
    public static class NotePicRect {
        @Override
		public String toString() {
			return "NotePicRect{" +
					"rect=" + rect +
					", flag=" + flag +
					'}';
		}

		/**
		 * Two rects are equal when their anchors are equal, whatever their geometry; this is what
		 * addToMap's duplicate check uses.
		 */
		@Override
		public boolean equals(Object o) {
			if(o instanceof NotePicRect){
				NotePicRect pr = (NotePicRect)o;
				return pr.getFlag().equals(getFlag());
			}
			return false;
		}
		
		private Rect rect;
        private Anchor flag;

        public Rect getRect() {
            return rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }

        public Anchor getFlag() {
            return flag;
        }

        public void setFlag(Anchor flag) {
            this.flag = flag;
        }
    }
    
    /**
     * Identifies a note by three numbers. ReadPageNoteMenuListener fills page with the note's
     * start and offset with its end.
     */
    public static class Anchor {
        private int chapter;
        private int page;
        private int offset;
        
        public int getChapter() {
            return chapter;
        }
        public void setChapter(int chapter) {
            this.chapter = chapter;
        }
        public int getPage() {
            return page;
        }
        public void setPage(int page) {
            this.page = page;
        }
        public int getOffset() {
            return offset;
        }
        public void setOffset(int offset) {
            this.offset = offset;
        }
        
        @Override
        public boolean equals(Object o) {
            // Equal only when all three fields match. Against any non-Anchor the check falls back
            // to identity.
            if(o instanceof Anchor){
                Anchor flag = (Anchor)o;
                return flag.getChapter() == getChapter() && flag.getPage() == getPage() && flag.getOffset() == getOffset();
            }
            return super.equals(o);
        }
        
	}
    
	public static class PageKey {
        /**
         * -1 marks an index as unset; see isUnset.
         */
        private int chapterIndex = -1;
        private int pageIndex = -1;
        
        @Override
        public boolean equals(Object o) {
            // Only the receiver is checked for being unset. An unset key equals nothing, not even
            // itself.
            if(o instanceof PageKey && !isUnset()){
                PageKey key = (PageKey)o;
                return this.chapterIndex == key.chapterIndex && this.pageIndex == key.pageIndex;
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            // A set key hashes its "chapter:page" text, so key 3:7 hashes "3:7" and agrees with
            // equals. An unset key uses identity hashing.
            return isUnset() ? super.hashCode() : this.toString().hashCode();
        }
        
        private boolean isUnset(){
            return this.chapterIndex == -1 || this.pageIndex == -1;
        }
        
        public int getChapterIndex() {
            return chapterIndex;
        }
        public void setChapterIndex(int chapterIndex) {
            this.chapterIndex = chapterIndex;
        }
        public int getPageIndex() {
            return pageIndex;
        }
        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }
        
        @Override
        public String toString() {
            return chapterIndex+":"+pageIndex;
        }
	}
}
