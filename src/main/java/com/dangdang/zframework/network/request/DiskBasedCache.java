/*
 * Stores cache entries as Java-serialized files under one root folder, one file per key, named by
 * HashUtils.hash so that any key becomes a valid file name. get, put and remove lock the cache
 * object, so calls on one instance never interleave.
 */
package com.dangdang.zframework.network.request;

import com.dangdang.zframework.util.HashUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps each cached answer in one file under the root folder, named by the hash of its key.
 */
public class DiskBasedCache implements Cache2 {
    private final File root;

    public DiskBasedCache(File root) {
        this.root = root;
    }

    private File fileFor(String key) {
        return new File(root, HashUtils.hash(key));
    }

    @Override
    public synchronized CacheEntry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        // A missing file is a miss. A file that fails to open or deserialize is printed, deleted
        // and also reported as a miss, so a damaged entry costs one refetch instead of failing
        // every later read.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (CacheEntry) in.readObject();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, CacheEntry entry) {
        // The folder is created on the first put; get and remove work without it.
        if (!root.exists()) {
            root.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeObject(entry);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public synchronized void remove(String key) {
        fileFor(key).delete();
    }
}
