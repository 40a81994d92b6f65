/*
 * Looks up phonetic and part-of-speech info for a word in bucket text files, caching hits in two
 * static maps shared by all instances. loadInfo picks one of 1024 files from the word's hash and
 * scans its lines of the form key@value@value. It returns the values of the first line whose key
 * matches ignoring case. Misses are not cached, so each later call for the same word reads the
 * file again and returns the shared empty array.
 */
package com.youdao.sdk.ydofflinetranslate.other;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PhraseInfoLoader {
    private static final String[] EMPTY = new String[0];
    /**
     * Keyed by the exact string passed in, so different casings of one word are cached separately.
     */
    private static final Map<String, String[]>phoInfoCache = new ConcurrentHashMap<String, String[]>();
    private static final Map<String, String[]>posInfoCache = new ConcurrentHashMap<String, String[]>();
    /**
     * 获取音标信息列表
     * @return 肯定不返回null，一定返回一个String[]
     */
    public String[] getPhoInfo(String key){
        String[] rez = phoInfoCache.get(key);
        if(rez==null)  {
            rez = loadInfo(key, "phoInfo");
            if(rez != null) {
                if(key != null) {
                    putCapped(phoInfoCache, key, rez);
                }
            } else {
                rez = EMPTY;
            }
        }
        return rez;
    }

    public String[] getPosInfo(String key){
        String[] rez = posInfoCache.get(key);
        if(rez==null) {
            rez = loadInfo(key, "posInfo");
            if(rez != null) {
                if(key != null) {
                    putCapped(posInfoCache, key, rez);
                }
            } else {
                rez = EMPTY;
            }
        }
        return rez;
    }

    /**
     * Clears the whole map once it holds more than 100 entries before adding, so a map never
     * exceeds 101 entries.
     */
    public synchronized void putCapped(Map<String, String[]> map, String key, String[] value){
        if(map.size()>100){
            map.clear();
        }
        map.put(key, value);
    }
    public static String[] loadInfo(String key, String kind){
        BufferedReader bis = null;
        // The remainder lies between -1023 and 1023, so its absolute value picks bucket 0 to 1023;
        // "cat" hashes to 98262, giving bucket 982 and a file name ending in phoInfo982.
        int hashCode = Math.abs(key.hashCode() % 1024);
        File file = new File(WordLemmatizer.getDictDir() + kind+hashCode);
        try {
            if (WordLemmatizer.getContext() == null) {
                bis = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            } else {
                // With a context, the same name is opened from the app's private files instead of
                // as a plain path.
                bis = new BufferedReader(new InputStreamReader(WordLemmatizer.getContext().openFileInput(WordLemmatizer.getDictDir() + kind+hashCode)));
            }
            String line, lineKey;

            while((line = bis.readLine())!=null){
                int colon = line.indexOf("@");
                lineKey = line.substring(0, colon);
                // Text before the first "@" is the key; the rest is split on "@" into the returned
                // values.
                String[] ret = line.substring(colon + 1).split("@");
                if(lineKey.equalsIgnoreCase(key)){
                    return ret;
                }
            }
        } catch (IOException e) {
            try {
                bis.close();
            } catch (Exception e1) {
            }
        } finally {
            try {
                bis.close();
            } catch (Exception e1) {
            }
        }
        return null;
    }

}
