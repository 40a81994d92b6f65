/*
 * Stand-in for the file downloads of the app's server (part of the backend stand-in): serves
 * each file of seed/download.json under /download/<name>. A Range header ("bytes=a-b",
 * "bytes=a-", "bytes=-n") is answered with 206 and those bytes, as the download module's
 * threads ask for them; a range past the end with 416. A file's bytes are computed from its
 * name, so every file has its own content.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

public final class DownloadApi implements Backend.Part {

    @Override
    public void register(Backend backend) {
        for (JsonElement e : Backend.seed("download").getAsJsonArray("files")) {
            JsonObject file = e.getAsJsonObject();
            String name = file.get("name").getAsString();
            byte[] content = content(name, file.get("size").getAsInt());
            backend.route("/download/" + name, request -> serve(request, content));
        }
    }

    /** A pseudo-random byte sequence seeded by the name. */
    private static byte[] content(String name, int size) {
        byte[] bytes = new byte[size];
        int x = name.hashCode();
        for (int i = 0; i < size; i++) {
            x = x * 1103515245 + 12345;
            bytes[i] = (byte) (x >>> 16);
        }
        return bytes;
    }

    private static Backend.Raw serve(Backend.Request request, byte[] file) {
        String type = "application/octet-stream";
        String range = request.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return new Backend.Raw(type, file);
        }
        String[] bounds = range.substring("bytes=".length()).split("-", 2);
        long from;
        long to;
        if (bounds[0].isEmpty()) {
            from = Math.max(0, file.length - Long.parseLong(bounds[1]));
            to = file.length - 1;
        } else {
            from = Long.parseLong(bounds[0]);
            to = bounds[1].isEmpty() ? file.length - 1 : Math.min(Long.parseLong(bounds[1]), file.length - 1);
        }
        if (from >= file.length || from > to) {
            return new Backend.Raw(416, type, new byte[0]);
        }
        return new Backend.Raw(206, type, Arrays.copyOfRange(file, (int) from, (int) to + 1));
    }
}
