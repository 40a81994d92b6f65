/*
 * The base class reports false for every kind, so a plain instance means text. Each nested kind
 * overrides only its own flags and carries data fixed at construction. Callers test the is methods
 * and then cast to the subclass to read its fields. Media serves both audio and video through one
 * flag. No class here reports an interactive image or an interactive block.
 */
package com.dangdang.reader.dread.model.format;

import android.graphics.Rect;

/**
 * What a tap on a page hit: plain text (this class), or a picture, a note mark, a link, or a
 * piece of audio or video (the nested kinds).
 */
public class ClickResult {
    public boolean isImage() {
        return false;
    }

    public boolean isNote() {
        return false;
    }

    public boolean isLink() {
        return false;
    }

    public boolean isAudio() {
        return false;
    }

    public boolean isVideo() {
        return false;
    }

    public boolean isInteractiveImage() {
        return false;
    }

    public boolean isInteractiveBlock() {
        return false;
    }

    /** A picture: its file, caption, place on the page and background colour. */
    public static class Image extends ClickResult {
        private final String src;
        private final String desc;
        private final Rect rect;
        /**
         * An int colour kept with the picture's rectangle.
         */
        private final int bgColor;

        /**
         * All four values are stored as given, with no checks.
         */
        public Image(String src, String desc, Rect rect, int bgColor) {
            this.src = src;
            this.desc = desc;
            this.rect = rect;
            this.bgColor = bgColor;
        }

        @Override
        public boolean isImage() {
            return true;
        }

        public String getSrc() {
            return src;
        }

        public String getDesc() {
            return desc;
        }

        public Rect getRect() {
            return rect;
        }

        public int getBgColor() {
            return bgColor;
        }
    }

    /** A footnote mark: its place and the note's text. */
    public static class Note extends ClickResult {
        private final Rect rect;
        private final String text;

        public Note(Rect rect, String text) {
            this.rect = rect;
            this.text = text;
        }

        @Override
        public boolean isNote() {
            return true;
        }

        public Rect getRect() {
            return rect;
        }

        public String getText() {
            return text;
        }
    }

    /** A link: inside the book (a file and anchor) or to a web address. */
    public static class Link extends ClickResult {
        private final String href;
        private final String anchor;
        /**
         * True for a place inside the book and false for a web address; isInnerLink and isUrlLink
         * are always opposites.
         */
        private final boolean inner;

        /**
         * For an inner link the href names the file and the anchor the place within it; neither is
         * checked here.
         */
        public Link(String href, String anchor, boolean inner) {
            this.href = href;
            this.anchor = anchor;
            this.inner = inner;
        }

        @Override
        public boolean isLink() {
            return true;
        }

        public boolean isInnerLink() {
            return inner;
        }

        public boolean isUrlLink() {
            return !inner;
        }

        public String getHref() {
            return href;
        }

        public String getAnchor() {
            return anchor;
        }
    }

    /** Audio or video: its file and place on the page. */
    public static class Media extends ClickResult {
        private final String src;
        private final Rect rect;
        /**
         * Decides which flag is true: video gives isVideo, anything else gives isAudio, so exactly
         * one of them holds.
         */
        private final boolean video;

        public Media(String src, Rect rect, boolean video) {
            this.src = src;
            this.rect = rect;
            this.video = video;
        }

        @Override
        public boolean isAudio() {
            return !video;
        }

        @Override
        public boolean isVideo() {
            return video;
        }

        public String getSrc() {
            return src;
        }

        public Rect getRect() {
            return rect;
        }
    }
}
