/*
 * Stand-in for the cloud file storage that the app uploads pictures and recordings to (a Qiniu
 * form upload: a multipart POST of token, key and file to the upload host). The app's server
 * hands out upload tokens made by token(); the files are kept in memory and served back under
 * /files/<key> until the server deletes them (delete()). The app's upload host is the server
 * setting (ServerConfig.uploadConfiguration()).
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UploadApi implements Backend.Part {

    private static final Set<String> issued = new HashSet<>();
    private static final Map<String, byte[]> files = new HashMap<>();

    /** An upload token in the storage's form (access key, signature, policy), good for one scope. */
    public static synchronized String token(String scope) {
        String policy = "{\"scope\":\"" + scope + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        String token = "stand-in:" + Backend.hex("SHA-1", encoded.getBytes(StandardCharsets.UTF_8)) + ":" + encoded;
        issued.add(token);
        return token;
    }

    /** The address under which an uploaded file is served. */
    public static String url(String key) {
        return Backend.get().baseUrl() + "/files/" + key;
    }

    /** What was uploaded under a key, or null. */
    public static synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** Removes what was uploaded under a key (the pictures taken out of a lesson evaluation). */
    public static synchronized void delete(String key) {
        files.remove(key);
    }

    @Override
    public void register(Backend backend) {
        synchronized (UploadApi.class) {
            // back to no uploads, as the other parts start again from their seed
            issued.clear();
            files.clear();
        }
        backend.route("/", this::upload);
        backend.route("/files/*", r -> {
            byte[] body = file(r.path.substring("/files/".length()));
            return body == null ? new Backend.Raw(404, "text/plain", new byte[0])
                    : new Backend.Raw("application/octet-stream", body);
        });
    }

    private Object upload(Backend.Request r) {
        Map<String, byte[]> parts = multipart(r);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        JsonObject answer = new JsonObject();
        synchronized (UploadApi.class) {
            if (token == null || !issued.contains(token) || !parts.containsKey("file")) {
                answer.addProperty("error", token == null || !issued.contains(token) ? "bad token" : "file not specified");
                return new Backend.Raw(401, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
            byte[] body = parts.get("file");
            String hash = Backend.hex("SHA-1", body);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            files.put(key, body);
            answer.addProperty("key", key);
            answer.addProperty("hash", hash);
        }
        return new Backend.Raw("application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(Backend.Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                int from = headersEnd + 4, to = next - 2; // the part ends with CRLF before the boundary
                byte[] value = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, value, 0, value.length);
                parts.put(field, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
