/*
 * Computes MD5 digests as lowercase 32-character hex strings, for a string, a file, a raw resource
 * or every file in a directory. fileMd5 and rawResourceMd5 return null on any read or digest
 * error. directoryMd5s calls fileMd5 for each entry and leaves out entries whose digest is null.
 * md5 instead returns its input unchanged if MD5 is unavailable.
 */
package com.ralrato.student.read.navigation2;

import android.content.Context;
import android.support.annotation.RawRes;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class Md5Utils {

    /**
     * md5加密
     * @param psw 原文
     * @return 十六进制的消息摘要字符串，失败时返回原文
     */
    public static String md5( String psw) {

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");// 获取MD5消息摘要算法
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that encoding.
            digest.update(psw.getBytes());// 更新被加密的字节
            StringBuffer sb=new StringBuffer();
            byte[] bs = digest.digest();//获取消息摘要字节
            for (int i = 0; i < bs.length; i++) {//摘要字节是128位，每4位拆分，创造一个16进制的值
                int d = bs[i];
                // Java bytes are signed, so this maps them to 0–255; for example, -1 becomes 255,
                // which prints as "ff".
                if(d<0){
                    d=d+256;
                }
                // Values below 16 get a leading zero so each byte yields exactly two hex
                // characters (10 gives "0a"), and the 16 digest bytes give 32 characters.
                if (d<16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(d));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return psw;
    }

    public static String fileMd5(File filePath) {
        if(filePath == null || !filePath.isFile()){
            return null;
        }

        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;

        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(filePath);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }

            in.close();
        }catch(Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }

        // Signum 1 keeps the digest positive, and %032x pads with leading zeros so a digest that
        // starts with a zero byte still gives 32 characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    public static String rawResourceMd5(android.content.Context context,@RawRes int rawResId) {
        InputStream in;
        MessageDigest digest;
        byte buffer[] = new byte[1024];
        int len;

        in = context.getResources().openRawResource(rawResId);

        if(in == null){
            return null;
        }

        try {
            digest = MessageDigest.getInstance("MD5");
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        }catch(Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }

        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    public static Map<String, String> directoryMd5s(File directoryFile, boolean recursive) {

        if(!directoryFile.isDirectory()){
            return null;
        }

        Map<String, String> md5Map = new HashMap<>();

        File[] files = directoryFile.listFiles();
        for(int i=0; i < files.length; i++) {
            // Subdirectories are merged only when recursive is true; otherwise fileMd5 returns
            // null for them and they are left out of the map.
            if(files[i].isDirectory() && recursive){
                md5Map.putAll(directoryMd5s(files[i], recursive));
                continue;
            }
            String md5 = fileMd5(files[i]);
            if(md5 != null) {
                // Keys come from File.getPath on the listed children, so they are relative or
                // absolute just as directoryFile was.
                md5Map.put(files[i].getPath(), md5);
            }
        }

        return md5Map;
    }
}
