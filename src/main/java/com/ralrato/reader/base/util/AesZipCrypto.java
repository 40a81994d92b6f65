/*
 * Rewrites an AES-protected zip into a new zip in which text-like entries are decrypted and
 * images, fonts and media are copied byte for byte. The public overloads either take the zip key
 * directly, or first recover it by Base64-decoding and AES-decrypting an encoded key under a key
 * built from two more strings. Every key string is hashed to a 32-byte SHA-256 digest and paired
 * with a fixed IV to build one CBC decrypting cipher, which then serves every protected entry in
 * turn. Errors are caught and logged, and the outcome is reported only as a boolean.
 */
package com.ralrato.reader.base.util;

import android.util.Base64;

import com.ralrato.reader.base.callback.ZipCallback;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: AES加密zip工具类
 */

public class AesZipCrypto {
    private static final String AES_ALGORITHM = "AES";
    /**
     * Each protected entry is read as CBC ciphertext in whole 16-byte blocks, and its padding is
     * stripped as the entry is read.
     */
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * onStart fires before the key is recovered, so it runs even when recovery fails. If
     * decryptBase64Aes returns null, sha256 also returns null and building the key spec throws, so
     * the call returns false without onFinish.
     */
    public static boolean decryptZip(String sourceZip, String targetZip, String key, String salt, String code, ZipCallback callback) {
        callback.onStart();
        return decryptZip(sourceZip, targetZip, decryptBase64Aes(key, salt, code), callback);
    }

    public static boolean decryptZip(String sourceZip, String targetZip, String key, String salt, String code) {
        return decryptZip(sourceZip, targetZip, decryptBase64Aes(key, salt, code));
    }

    /**
     * The key string is hashed to 32 bytes, so AES-256 is used whatever its length; a 5-character
     * key still gives a 256-bit key. onFinish runs only after both zips are closed, and any
     * exception logs and returns false with no callback.
     */
    public static boolean decryptZip(String sourceZip, String targetZip, String key, ZipCallback callback) {

        try {
            byte[] bkey = sha256(key);
            Cipher cipher = createDecryptCipher(bkey);
            // The target is created or truncated before the source is opened, so a missing source
            // still leaves a target file behind.
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(targetZip));
            ZipFile zipFile = new ZipFile(sourceZip);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Directory entries are skipped, but file entries keep their full path names, so
                // the folder layout survives without explicit directory entries.
                if (entry.isDirectory())
                    continue;
                // The suffix test decides each entry: "text/ch1.html" is decrypted, while
                // "img/Cover.PNG" is copied as is.
                if (shouldEncrypt(entry.getName())) {
                    InputStream in = zipFile.getInputStream(entry);
                    // One cipher is shared by all protected entries, so each entry's stream is
                    // read to the end and closed before the next entry starts.
                    CipherInputStream cin = new CipherInputStream(in, cipher);

                    // Only the name carries over, so the new entry gets ZipOutputStream's default
                    // compression and no size, time or comment from the source.
                    zos.putNextEntry(new ZipEntry(entry.getName()));
                    byte[] buffer = new byte[4 * 800];
                    int c;

                    while ((c = cin.read(buffer)) != -1)
                        zos.write(buffer, 0, c);

                    cin.close();
                    in.close();
                    zos.closeEntry();
                } else {
                    zos.putNextEntry(new ZipEntry(entry.getName()));
                    InputStream in = zipFile.getInputStream(entry);
                    byte[] buffer = new byte[4 * 800];
                    int c;

                    while ((c = in.read(buffer)) != -1)
                        zos.write(buffer, 0, c);

                    in.close();
                    zos.closeEntry();
                }
            }
            // Closing zos writes the zip's central directory; the target cannot be read as a zip
            // without it.
            zos.close();
            zipFile.close();
            callback.onFinish();
            return true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    /**
     * Same steps as the callback version, but with a 1600-byte buffer, which changes speed only
     * and not output.
     */
    public static boolean decryptZip(String sourceZip, String targetZip, String key) {

        try {
            byte[] bkey = sha256(key);
            Cipher cipher = createDecryptCipher(bkey);
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(targetZip));
            ZipFile zipFile = new ZipFile(sourceZip);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory())
                    continue;
                if (shouldEncrypt(entry.getName())) {
                    InputStream in = zipFile.getInputStream(entry);
                    CipherInputStream cin = new CipherInputStream(in, cipher);

                    zos.putNextEntry(new ZipEntry(entry.getName()));
                    byte[] buffer = new byte[4 * 400];
                    int c;

                    while ((c = cin.read(buffer)) != -1)
                        zos.write(buffer, 0, c);

                    cin.close();
                    in.close();
                    zos.closeEntry();
                } else {
                    zos.putNextEntry(new ZipEntry(entry.getName()));
                    InputStream in = zipFile.getInputStream(entry);
                    byte[] buffer = new byte[4 * 400];
                    int c;

                    while ((c = in.read(buffer)) != -1)
                        zos.write(buffer, 0, c);

                    in.close();
                    zos.closeEntry();
                }
            }
            zos.close();
            zipFile.close();
            return true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    /**
     * The AES key here is the SHA-256 of sha1 + "-" + packageName, so "ab" and "com.x" hash
     * "ab-com.x". encode is Base64 ciphertext decrypted in one doFinal call, and the bytes become
     * a String in the platform default charset. Any failure, such as bad Base64, is logged and
     * yields null.
     */
    private static String decryptBase64Aes(String encode, String packageName, String sha1) {
        try {
            String code = sha1 + "-" + packageName;
            byte[] bkey = sha256(code);
            Cipher ciper = createDecryptCipher(bkey);
            byte[] ciphertext = ciper.doFinal(Base64.decode(encode, Base64.NO_WRAP));
            return new String(ciphertext);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * Returns the 32-byte SHA-256 of the string's default-charset bytes, or null if hashing fails,
     * including for a null code. Callers pass the result straight on as an AES key.
     */
    private static byte[] sha256(String code) {
        byte[] sha256 = null;
        try {
            // Generate the SHA-256 Hash.
            MessageDigest Digester = MessageDigest.getInstance("SHA-256");
            Digester.update(code.getBytes());
            sha256 = Digester.digest();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return sha256;
    }

    /**
     * True for every name that is not an image, font or media file by suffix, so unknown
     * extensions and names without one are decrypted. Here it selects the entries to decrypt.
     */
    private static boolean shouldEncrypt(String filename) {
        return !isImage(filename) && !isFont(filename) && !isMedia(filename);
    }

    private static boolean isFont(String filename) {
        if (filename != null) {
            // Lower-casing makes the suffix test case-insensitive, so "A.TTF" counts as a font.
            filename = filename.toLowerCase();
            if (filename.endsWith(".ttf") || filename.endsWith(".otf"))
                return true;
        }
        return false;
    }

    private static boolean isMedia(String filename) {
        if (filename != null) {
            filename = filename.toLowerCase();
            if (filename.endsWith(".mp3") || filename.endsWith(".wav") || filename.endsWith(".wma") || filename.endsWith(".flac") || filename.endsWith(".mp4"))
                return true;
        }
        return false;
    }

    private static boolean isImage(String filename) {
        if (filename != null) {
            filename = filename.toLowerCase();
            if (filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".png") || filename.endsWith(".bmp") || filename.endsWith(".gif") || filename.endsWith(".webp"))
                return true;
        }
        return false;
    }

    /**
     * Every cipher built here uses the same IV, so the input must have been encrypted with that IV
     * and the same derived key.
     */
    private static Cipher createDecryptCipher(byte[] key) throws Exception {
        byte[] initVector = createIvString().getBytes();
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(initVector);
        SecretKeySpec skeySpec = new SecretKeySpec(key, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
        return cipher;
    }

    /**
     * i / (i + 1) is integer division and is 0 for every i from 0 to 15 (3 / 4 = 0, for example).
     * The result is always sixteen '0' characters, whose 16 bytes match the AES block size an IV
     * needs.
     */
    private static String createIvString() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < 16; i++)
            stringBuffer.append("" + i / (i + 1));
        return stringBuffer.toString();
    }
}
