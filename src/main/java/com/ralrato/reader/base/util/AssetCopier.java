/*
 * Copies bundled app assets into the app's external files directory, skipping any that already
 * exist there. copyAssets reads the asset names from a list asset, one name per line. It collects
 * the names with no matching file in the external directory and then copies only those. copyAsset
 * builds its target path from externalDir, which only copyAssets sets, so copyAssets must run
 * first.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AssetCopier {
    private static final String LIST_FILE = "assets.lst";
    private final Context context;
    private final AssetManager assets;
    /**
     * Assigned on each copyAssets call and null before the first one.
     */
    private File externalDir;

    public AssetCopier(Context context) {
        this.context = context;
        assets = context.getAssets();
    }

    public boolean copyAssets() throws IOException {
        List<String> assetsToCopy = new ArrayList<>();
        // Returns false without copying anything when getExternalFilesDir gives null, for example
        // when external storage is unavailable.
        externalDir = context.getExternalFilesDir(null);
        if (externalDir == null) {
            return false;
        }
        // Every name is checked before any copy starts. A file that already exists is never
        // overwritten, even if the bundled asset has changed.
        for (String assetName : readAssetList()) {
            File file = new File(externalDir, assetName);
            if (!file.exists()) {
                assetsToCopy.add(assetName);
            }
        }
        for (String assetName : assetsToCopy) {
            copyAsset(assetName);
        }
        return true;
    }

    protected List<String> readAssetList() throws IOException {
        List<String> list = new ArrayList<String>();
        // Each line of the list becomes one entry, blank lines included. Reading stops when
        // readLine returns null at the end of the asset.
        InputStream stream = assets.open(new File(LIST_FILE).getPath());
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line;
        while ((line = reader.readLine()) != null) {
            list.add(line);
        }
        return list;
    }

    protected File copyAsset(String assetName) throws IOException {
        InputStream in = assets.open(new File(assetName).getPath());
        File out = new File(externalDir, assetName);
        // Creates the parent folders so that a name with subfolders, such as "fonts/a.ttf", lands
        // in a matching folder under externalDir.
        out.getParentFile().mkdirs();
        final int EOF = -1;
        OutputStream o = new FileOutputStream(out);
        byte[] data = new byte[1024];
        while (true) {
            int count = in.read(data);
            if (count == EOF) {
                break;
            } else if (count != 0) {
                o.write(data, 0, count);
            } else {
                final int r = in.read();
                if (r < 0) {
                    break;
                } else {
                    o.write(r);
                }
            }
        }
        o.close();
        return out;
    }
}
