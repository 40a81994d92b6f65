/*
 * Names each file kind along with the lower-case string it stands for; getFormat returns that
 * string, so Kind.Pdf gives "pdf".
 */
package com.dangdang.reader.dread.format;

/**
 * The kinds of file the reader opens or serves.
 */
public class BookFormat {

    public enum Kind {
        Epub("epub"), Txt("txt"), Pdf("pdf"), Audio("audio"), Video("video");

        private final String format;

        Kind(String format) {
            this.format = format;
        }

        public String getFormat() {
            return format;
        }
    }
}
