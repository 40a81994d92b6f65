/*
 * Decodes the primitive values of the dictionary's binary format: tab-ended byte runs, big-endian
 * and little-endian integers, a packed length whose first byte holds its own width in the top two
 * bits, and strings with a length prefix. Stream readers take a DataInput and advance it. Array
 * readers take a byte array and a position, and the caller must advance past what they read. The
 * nested records are plain holders that the dictionary loader fills from these readers.
 */
package com.youdao.sdk.ydofflinetranslate.other;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class BinaryReaders {
    private static String charset = "utf-8";

    /**
     * Header that readHeader fills field by field; type also carries the language code and the
     * encryption flag as bit fields.
     */
    public static class DictHeader {
        public long id;
        public long wordCount;
        public long contentOffset;
        String title;
        String moreInfo;
        public long type;
        public int size;
    }

    /**
     * One record per block: text is the block's sort key, the words fields locate its compressed
     * word list and the text fields locate its compressed definitions.
     */
    public static class IndexRecord {
        public String text;
        public int wordsLength;
        public int textOffset;
        public int wordsOffset;
        public int textLength;
        public int wordCount;
    }

    /**
     * A word from a block's word list and the byte offset of its entry inside the inflated
     * definition data.
     */
    public static class WordEntry {
        public String word;
        public int offset;
    }


    /**
     * 读取直到遇到 \t 为止的byte
     */
    public static byte[] readTabTerminated(DataInput input) throws IOException{
        // The tab is consumed but not returned; a stream that ends before a tab makes readByte
        // throw EOFException.
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        byte tmp = input.readByte();

        while(tmp != '\t'){
            ret.write(tmp);
            tmp = input.readByte();
        }
        return ret.toByteArray();
    }

    /**
     * 读取直到遇到 \t 为止的byte
     */
    public static byte[] readTabTerminatedAt(byte[] dict_arr, int index){
        int byte_num = 0;
        int position1 = index;

        byte tmp = dict_arr[position1++];

        while(tmp != '\t'){
            byte_num += 1;
            tmp = dict_arr[position1++];
        }

        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        // position1 stops one past the tab, so position1 - 1 - byte_num equals index; for "ab\t"
        // at index 10, position1 ends at 13 and 2 bytes are copied from 10.
        ret.write(dict_arr, position1 - 1 - byte_num, byte_num);


        return ret.toByteArray();
    }

    public static String decodeString(byte[] dict_arr, int position, int len) throws UnsupportedEncodingException{
        // Decodes with the class charset, whatever the dictionary's own encoding.
        return new String(dict_arr, position, len, charset);
    }

    public static long readInt(byte[] dict_arr, int position){
        int position1 = position;
        int b1 = dict_arr[position1++] & 0xff;
        int b2 = dict_arr[position1++] & 0xff;
        int b3 = dict_arr[position1++] & 0xff;
        int b4 = dict_arr[position1++] & 0xff;

        // Big-endian: bytes 00 00 01 02 give 258.
        return b1 << 24 | b2 << 16 | b3 << 8 | b4;
    }

    public static long readPackedInt(byte[] dict_arr, int position, int len){
        long ret = 0;
        if(len > 4){
            ret = -1;
        }

        else {
            // shift starts at 8 * (len - 1), so the first byte lands in the highest used byte; a
            // len above 4 returns -1 instead.
            int shift = 32 - (4 - len) * 8 - 8;
            int position1 = position;
            for(int i = 0; i < len; i++){
                int b = dict_arr[position1++] & 0xff;

                if(i ==0){
                    // The top two bits of the first byte hold the width, not the value; bytes 0x41
                    // 0x05 with len 2 give (0x01 << 8) | 0x05 = 261.
                    b = b & 63;
                }

                ret |= b << shift;
                shift -= 8;
            }
        }
        return ret;
    }

    public static String readPrefixedString(DataInput input, byte[] tmp) throws IOException{
        // The prefix is a single signed byte, so tmp must be at least that long.
        int n = input.readByte();
        return BinaryReaders.readString(input, n, tmp);
    }

    public static String readString(DataInput input, int n, byte[] tmp){
        try {
            input.readFully(tmp, 0, n);
            return new String(tmp, 0, n, charset);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String readLengthPrefixedString(DataInput input){
        String str = null;
        try{
            // Little-endian 32-bit length, with a new array allocated at exactly that size.
            long stringLengthLong = BinaryReaders.readInt32(input);
            int stringLength = (int)stringLengthLong;

            byte[] stringBytes = new byte[stringLength];
            str = BinaryReaders.readString(input, stringLength, stringBytes);
        } catch (Exception e){
            throw e;
        }

        return str;
    }

    public static long readInt32(DataInput input){
        byte[] buf = new byte[4];
        try {
            input.readFully(buf, 0, 4);

            // Little-endian: buf[0] is the lowest byte, so bytes 02 01 00 00 give 258.
            int b1 = buf[3] & 0xff;
            int b2 = buf[2] & 0xff;
            int b3 = buf[1] & 0xff;
            int b4 = buf[0] & 0xff;

            return b1 << 24 | b2 << 16 | b3 << 8 | b4;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static long readInt64(DataInput input) throws IOException {
        byte[] buf = new byte[8];

        input.readFully(buf, 0, 8);

        // Each byte is widened to long before shifting, so the shifts past 31 keep their bits.
        long b1 = (long) buf[7] & 0xff;
        long b2 = (long) buf[6] & 0xff;
        long b3 = (long) buf[5] & 0xff;
        long b4 = (long) buf[4] & 0xff;
        long b5 = (long) buf[3] & 0xff;
        long b6 = (long) buf[2] & 0xff;
        long b7 = (long) buf[1] & 0xff;
        long b8 = (long) buf[0] & 0xff;


        return b1 << 56 | b2 << 48 | b3 << 40 | b4 << 32 | b5 << 24 | b6 << 16 | b7 << 8 | b8;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
