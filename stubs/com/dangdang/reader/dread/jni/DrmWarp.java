/*
 * Stand-in for the reader's native DRM module (com.dangdang.reader.dread.jni), which can't be had.
 * It holds no keys: there is no public key to hand out and nothing is encrypted. The reader opens
 * no protected book (EpubWrap refuses them), so a picture it asks for is a plain file whose bytes
 * come back as they are.
 */
package com.dangdang.reader.dread.jni;

public class DrmWarp {
    private static DrmWarp instance;
    private byte[] encrypted;
    private byte[] decrypted;

    public static synchronized DrmWarp getInstance() {
        if (instance == null) {
            instance = new DrmWarp();
        }
        return instance;
    }

    /** The length of the device's public key; -1: there is none. */
    public int getPublicKeyN() {
        return -1;
    }

    public String getPublicKey() {
        return "";
    }

    /** Without a key nothing can be encrypted; the result stays empty. */
    public int enCrypt(byte[] data) {
        encrypted = new byte[0];
        return -1;
    }

    public byte[] getEnCryptData() {
        return encrypted;
    }

    /** Reads a plain picture file; 0 when it was read, -1 (and no data) when it can't be. */
    public int deCryptPic(String path, int bookType) {
        try {
            decrypted = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
            return 0;
        } catch (Exception e) {
            decrypted = null;
            return -1;
        }
    }

    public byte[] getDeCryptAfterData() {
        return decrypted;
    }
}
