/*
 * Stand-in for the cloud file storage that the app uploads pictures and recordings to, as the
 * Qiniu SDK uploads: a form upload (a multipart POST of token, key and file to the upload host)
 * and, for files past the SDK's put threshold, the resumable upload (mkblk/<size> starts a block
 * with its first chunk, bput/<ctx>/<offset> writes the next chunk at its offset, each answered
 * with the block's ctx and the chunk's crc32; mkfile/<size>/.../key/<URL-safe base64 key> joins
 * the blocks of the ctx list in its body into the file; token in "Authorization: UpToken ...").
 * The app's server hands out upload tokens made by token(); the files are kept in memory and
 * served back under /files/<key> until the server deletes them (delete()). The app's upload host
 * is the server setting (ServerConfig.uploadConfiguration()).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;

public class UploadApi implements Backend.Part {

    private static final Set<String> issued = new HashSet<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    /** The blocks of resumable uploads, by ctx. */
    private static final Map<String, byte[]> blocks = new HashMap<>();

    /** An upload token in the storage's form (access key, signature, policy), good for one scope. */
    public static synchronized String token(String scope) {
        String policy = "{\"scope\":\"" + scope + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        // Qiniu signs the encoded policy with HMAC-SHA1 under the secret key and puts the URL-safe
        // base64 of that digest in the middle of the token. Here the middle part is an unkeyed
        // SHA-1 in hex, after a fixed access key.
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
            blocks.clear();
        }
        backend.route("/", this::upload);
        backend.route("/mkblk/*", this::chunk);
        backend.route("/bput/*", this::chunk);
        backend.route("/mkfile/*", this::mkfile);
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
            // A token passes only by being in issued. Its deadline and scope are never read here,
            // unlike Qiniu, which refuses an expired token or a key that the scope does not allow.
            if (token == null || !issued.contains(token) || !parts.containsKey("file")) {
                return error(401, token == null || !issued.contains(token) ? "bad token" : "file not specified");
            }
            byte[] body = parts.get("file");
            // Qiniu's hash, which is also its default key, is the file's etag in URL-safe base64,
            // not the hex SHA-1 of the body used here.
            String hash = Backend.hex("SHA-1", body);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            files.put(key, body);
            answer.addProperty("key", key);
            answer.addProperty("hash", hash);
        }
        return new Backend.Raw("application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** mkblk/<size>: a new block with the body as its first chunk; bput/<ctx>/<offset>: the body written at the offset. */
    private Object chunk(Backend.Request r) {
        String[] path = r.path.split("/");
        boolean first = path[1].equals("mkblk");
        JsonObject answer = new JsonObject();
        synchronized (UploadApi.class) {
            if (!issued.contains(upToken(r))) return error(401, "bad token");
            String ctx = first ? UUID.randomUUID().toString() : path[2];
            byte[] block = first ? new byte[0] : blocks.get(ctx);
            if (block == null) return error(701, "invalid context");
            int offset = first ? 0 : Integer.parseInt(path[3]);
            block = Arrays.copyOf(block, offset + r.body.length);
            System.arraycopy(r.body, 0, block, offset, r.body.length);
            blocks.put(ctx, block);
            CRC32 crc = new CRC32();
            crc.update(r.body);
            answer.addProperty("ctx", ctx);
            // Qiniu's block reply also carries checksum, offset, host and expiry fields, but only
            // ctx and crc32 are given here.
            answer.addProperty("crc32", crc.getValue());
        }
        return new Backend.Raw("application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** mkfile/<size>/.../key/<base64 key>: the blocks of the body's ctx list, in its order, made the file under the key. */
    private Object mkfile(Backend.Request r) {
        List<String> path = Arrays.asList(r.path.split("/"));
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        JsonObject answer = new JsonObject();
        synchronized (UploadApi.class) {
            if (!issued.contains(upToken(r))) return error(401, "bad token");
            for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
                byte[] block = blocks.remove(ctx);
                if (block == null) return error(701, "invalid context");
                joined.writeBytes(block);
            }
            byte[] body = joined.toByteArray();
            String hash = Backend.hex("SHA-1", body);
            int at = path.indexOf("key");
            String key = at > 0 ? new String(Base64.getUrlDecoder().decode(path.get(at + 1)), StandardCharsets.UTF_8) : hash;
            files.put(key, body);
            answer.addProperty("key", key);
            answer.addProperty("hash", hash);
        }
        return new Backend.Raw("application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The upload token of a resumable upload's request ("Authorization: UpToken <token>"). */
    private static String upToken(Backend.Request r) {
        return String.valueOf(r.header("Authorization")).replaceFirst("^UpToken ", "");
    }

    private static Backend.Raw error(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return new Backend.Raw(status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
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
