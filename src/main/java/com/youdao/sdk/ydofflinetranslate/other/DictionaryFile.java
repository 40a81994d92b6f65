/*
 * Loads a dictionary file's header and block index into memory, then answers lookups by reading
 * only the blocks it needs from disk. Construction opens the file, reads the header and then the
 * index from one sequential stream, and closes it, so readHeader must run before readIndex. A
 * lookup binary-searches the index for the block whose key is at or below the word. It loads that
 * block's word list into the shared WordCache and finds the word's offset there. Then it reads the
 * block's definition data, decrypts it when flagged and inflates it, and pulls out one
 * length-prefixed string. Each block read reopens the file and closes it afterwards.
 */
package com.youdao.sdk.ydofflinetranslate.other;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * DictionaryFile
 * [NOTE] 用于加载字典到内存中，然后进行查询
 */
public class DictionaryFile {



    private String path = null;
    private DataInput input = null;
    private BinaryReaders.DictHeader header = null;
    /**
     * Sorted by text ignoring case, which findIndex's binary search requires.
     */
    private BinaryReaders.IndexRecord[] index;
    /**
     * One Inflater serves every instance; inflate resets it on each call, so all calls share its
     * state.
     */
    private static Inflater inflater;

    /**
     * XORs each of the first len bytes with the low byte of (3i² + 7i + 6) mod 63219, so applying
     * it twice restores the data; byte 0 is XORed with 6 and byte 1 with 16.
     */
    public static void xorDecrypt(byte[] buf, int len){
        int a = 3;
        int b = 7;
        int c = 6;
        int code = 63219;

        for(int i = 0; i < len; i++){
            int t = a * i * i + b * i + c;
            t = t % code;
            buf[i] ^= t;
        }
    }

    static {
        inflater = new Inflater();
    }

    /**
     * Returns an empty array if inflation throws; input that never finishes with no further output
     * is treated as a failure.
     */
    public static byte[] inflate(byte[] src){
        byte[] output = new byte[0];
        inflater.reset();
        inflater.setInput(src);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(src.length);
        try {
            int BUFSIZE = 1024;
            byte[] buffer = new byte[BUFSIZE];
            while(!inflater.finished()){
                int count = inflater.inflate(buffer);
                // Zero output while unfinished and waiting for input or a dictionary means the
                // data is cut short; without this check the loop would never end.
                if (count == 0 && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("incomplete compressed data");
                }
                baos.write(buffer, 0 ,count);
            }
            output = baos.toByteArray();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally{
            try {
                baos.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return output;
    }

    /**
     * Either constructor leaves index filled and the file closed; a failed open or header read is
     * only logged.
     */
    public DictionaryFile(String path, String title) {
        super();
        this.path = path;
        header = new BinaryReaders.DictHeader();
        this.key = title;
        this.openFile();
        this.readHeader();

        // read index
        this.readIndex();
        this.closeFile();
    }

        Context context;
        boolean ff;
        /**
         * With a context, path names an asset that is copied into the cache directory first; ff
         * forces a fresh copy even when one exists.
         */
        public DictionaryFile(String path, String title, Context context, boolean ff) {
            this.context = context;
            this.path = path;
            header = new BinaryReaders.DictHeader();
            this.key = title;
            this.ff = ff;
            this.openFile();
            this.readHeader();

        // read index
        this.readIndex();
        this.closeFile();
    }

    public int getId() {
        return (int) header.id;
    }

    private int getFlag(int mask) {
        return (int) (header.type & mask);
    }

    public int getLangCode() {
        // Bits 8 to 10 of type; type 0x1300 gives language code 3 and, through bit 12, also marks
        // the file encrypted.
        return getFlag(0x700) >> 8;
    }

    public boolean isEncrypted() {
        return (getFlag(0x1000) != 0);
    }

    private boolean isEnHanDict() {
        return getId() == 13;
    }

    private String getEncoding() {
        int langCode = getLangCode();
        // Language codes 1 and 3 read index keys and words as UTF-8, all others as US-ASCII.
        return (langCode == 1 || langCode == 3) ? "utf-8" : "US-ASCII";
    }

    RandomAccessFile file = null;
    File opened;
        private void openFile() {
            try {
                File f;
                if(context == null){
                    f = new File(path);
                } else {
                    String startsWithString = "aaaa";
                    int slashPos = path.indexOf("/");
                    // The cache name is the part of path between the first slash and the first
                    // dot, plus "aaaa" and ".dat"; "dict/en.bin" becomes "enaaaa.dat".
                    String fileName = path.substring(slashPos+1, path.indexOf("."))+startsWithString;
                    f = new File(context.getCacheDir()+"/"+fileName+".dat");
                    if(!f.exists() || ff){
                        InputStream inputStream = context.getAssets().open(path);
                        f = copyToCache(inputStream);
                        inputStream.close();
                    }
                }
                // input reads sequentially for the header and index; file allows seeks later.
                // input is closed by closeFile.
                opened = f;
                input = new DataInputStream(new FileInputStream(f));
                file = new RandomAccessFile(f, "r");
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
        private File copyToCache(InputStream input) {
            File cacheFile = null;
            try {
                int slashPos = path.indexOf("/");
                String fileName = path.substring(slashPos+1, path.indexOf("."))+"aaaa";
                cacheFile = new File(context.getCacheDir()+"/"+fileName+".dat");
                if(cacheFile.exists()){
                    cacheFile.delete();
                }
                FileOutputStream out = new FileOutputStream(cacheFile);
                byte buf[] = new byte[1024];
                int c;
                // read returns -1 at the end, which stops the copy; on failure null is returned,
                // so opening the stream in openFile throws and is logged.
                while((c=input.read(buf))>0){
                    out.write(buf, 0, c);
                }
                out.flush();
                input.close();
                out.close();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                cacheFile = null;
            }
            return cacheFile;
        }
    private void closeFile() {
        if (input instanceof DataInputStream) {
            try {
                ((DataInputStream) input).close();
            } catch (IOException e) {
            }
            input = null;
        }
        if (file != null) {
            try {
                file.close();
                file = null;
            } catch (IOException e) {
            }
        }
    }

    private static final List<String> reservedNames = Arrays.asList("devalpha",
            "devbeta", "devgamma", "devdelta", "Devepsilon", "张三", "李四", "牛逼", "唐七公子",
            "华胥引");

    /**
     * Replaces the title read from the file for ids 9, 13 and 14 only.
     */
    private void setTitleById() {
        if (header != null) {
            if (header.id == 9) {
                header.title = "现代汉语大词典";
            } else if (header.id == 13) {
                header.title = "豪华版英汉词库";
            } else if (header.id == 14) {
                header.title = "豪华版汉英词库";
            }
        }
    }

    /**
     * Header fields are read in file order: type, id, title, content offset, word count, size,
     * more info. On failure the file is closed and the opened file deleted, so a later index read
     * from input may also fail.
     */
    private void readHeader() {
        byte[] tmp = new byte[256];
        try {
            header.type = BinaryReaders.readInt64(input);
            header.id = BinaryReaders.readInt64(input);
            header.title = BinaryReaders.readPrefixedString(input, tmp);
            header.contentOffset = BinaryReaders.readInt64(input);
            header.wordCount = BinaryReaders.readInt64(input);
            header.size = (int) BinaryReaders.readInt32(input);
            header.moreInfo = BinaryReaders.readLengthPrefixedString(input);
            setTitleById();
            String Log = "mBasicinfo.type = " + header.type +
                    "\nmBasicinfo.id = " + header.id +
                    "\nmBasicinfo.title = " + header.title +
                    "\nmBasicinfo.content = " + header.contentOffset +
                    "\nmBasicinfo.num = " + header.wordCount +
                    "\nmBasicinfo.size = " + header.size +
                    "\nmBasicinfo.more = " + header.moreInfo;
            System.out.println(Log);
        } catch (Exception e) {
            try {
                file.close();
            } catch (IOException e1) {
                ThrowableExtension.printStackTrace(e1);
            }
            file = null;
            File f = opened;
            if(f.exists()) {
                f.delete();
            }
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void readIndex() {
        try {
            // get record count
            int count = (int)BinaryReaders.readInt32(input);
            int temp = 0;
            index = new BinaryReaders.IndexRecord[count];

            String encoding = this.getEncoding();

            // read records
            for (int i = 0; i < count; ++i) {
                index[i] = new BinaryReaders.IndexRecord();
                byte[] bt = BinaryReaders.readTabTerminated(input);
                index[i].text = new String(bt, encoding);
                index[i].wordsOffset = (int)BinaryReaders.readInt32(input);
                index[i].wordCount = (int)BinaryReaders.readInt32(input);
                index[i].wordsLength = (int)BinaryReaders.readInt32(input);
                index[i].textOffset = (int)BinaryReaders.readInt32(input);
                index[i].textLength = (int)BinaryReaders.readInt32(input);
                temp += bt.length + 20;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private String key;

    public String lookup(String word) {
        // -1 means the word sorts before every block key, so no block can hold it.
        int index = findIndex(word);
        if (index == -1)
            return null;
        return lookupEntry(word, index);
    }

    private String lookupEntry(String key, int index) {
        this.loadWordIndex(index);

        // Cache key joins dictionary id and block number, e.g. "13:42", so blocks of different
        // dictionaries do not collide.
        String dictKey = getId() + ":" + index;
        int pos = WordCache.getInstance().indexOf(dictKey, key, isEnHanDict());
        String text = null;
        if (pos != -1) {
            // pos is the entry's byte offset inside this block's inflated definition data.
            text = readDefinition(index, pos);
        }

        return text;
    }

    private String readDefinition(int index, int position) {
        this.openFile();

        long offset = this.index[index].textOffset;
        int len = this.index[index].textLength;

        String text = "";
        byte[] data = new byte[len];
        RandomAccessFile file = this.file;
        try {
            file.seek(offset);
            file.read(data, 0, len);

            if (this.isEncrypted()) {
                // Decryption comes before inflation because the XOR covers the compressed bytes.
                DictionaryFile.xorDecrypt(data, len);
            }

            data = inflate(data);
            text = readText(data, position);
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        }

        this.closeFile();
        return text;
    }

    /**
     * Maps the top two bits of the length's first byte to the number of length bytes: 00 to 1, 01
     * to 2, 10 to 3, 11 to 4.
     */
    private int lengthByteCount(int readBytes) {
        switch (readBytes) {
            case 0x00: return 1;
            case 0x40: return 2;
            case 0x80: return 3;
            case 0xc0: return 4;
            default: return readBytes;
        }

    }

    private String readText(byte[] data, int position) {
        String text = "";
        if(position >= data.length){
            return text;
        }
        // A first byte of 0x85 has top bits 0x80, so the length takes 3 bytes and the text begins
        // 3 bytes after position.
        int width = data[position] & 0xC0;
        width = lengthByteCount(width);
        int textLength = (int) BinaryReaders.readPackedInt(data, position, width);
        position += width;
        try {
            // A length that runs past the data is caught and gives empty text, as does a position
            // past the end.
            text = BinaryReaders.decodeString(data, position, textLength);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        } catch(StringIndexOutOfBoundsException sioobe){

        }

        return text;
    }

    private void loadWordIndex(int index) {
        String dictKey = getId() + ":" + index;
        // Blocks already in the cache are not read again.
        if (WordCache.getInstance().isCached(dictKey)) {
            return;
        }
        this.openFile();

        BinaryReaders.WordEntry[] words = new BinaryReaders.WordEntry[this.index[index].wordCount];
        RandomAccessFile file = this.file;
        long offset = this.index[index].wordsOffset;
        int len = this.index[index].wordsLength;
        int wordCount = this.index[index].wordCount;
        byte[] data = new byte[len];
        try {
            file.seek(offset);
            file.read(data, 0, len);

            if (this.isEncrypted()) {
                DictionaryFile.xorDecrypt(data, len);
            }

            data = inflate(data);
            String encoding = this.getEncoding();
            int pos = 0, n = 0;
            for (int i = 0; i < wordCount; ++i) {
                words[i] = new BinaryReaders.WordEntry();
                // Each entry is a tab-ended word followed by a 4-byte big-endian offset into the
                // definition data.
                byte[] bt = BinaryReaders.readTabTerminatedAt(data, pos);
                words[i].word = new String(bt, encoding);
                n = bt.length;
                // Skips the word and its tab; "cat" moves pos by 4, then the offset takes 4 more.
                pos += n + 1;
                words[i].offset = (int) BinaryReaders.readInt(data, pos);
                pos += 4;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        WordCache.getInstance().cacheWords(dictKey, words);
        this.closeFile();
    }

    private int findIndex(String key) {
        if (key == null)
            return -1;
        int position = -1;
        int first = 0;
        int last = index.length - 1;

        while (first <= last) {
            // Case-insensitive binary search; with no exact match it returns the last key below
            // the word.
            int middle = first + ((last - first) >> 1);
            int cmp = index[middle].text.compareToIgnoreCase(key);

            if (cmp == 0) {
                return middle;
            }

            if (cmp < 0) {
                first = middle + 1;
            } else if (cmp > 0) {
                last = middle - 1;
            }
        }

        // After the loop first is the insertion point; for keys "a", "f", "m" and word "h", first
        // ends at 2 and block 1 ("f") is returned, while a word before "a" leaves first at 0 and
        // gives -1.
        position = (0 <= first - 1 && first - 1 < index.length) ? first - 1
                : -1;
        return position;
    }
}
