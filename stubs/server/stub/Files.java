package stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The file host under /panel/public/: the seed's files (stubs/data/public/) and what users upload,
 * with GET, HEAD and single byte ranges (206 and Content-Range), which the download service uses
 * to resume a partial file.
 */
final class Files {

    static final String PREFIX = "/panel/public/";

    /** Seed files by path; the seed does not change while the server runs. */
    private static final Map<String, byte[]> SEED = new ConcurrentHashMap<>();

    /** Uploads by path; their type comes from the name, as for the seed files. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** Set by a test's own call (StubServer.cutDownloads): bodies stop half-way, the connection drops. */
    volatile boolean cutHalfWay;

    /** Set by a test's own call (StubServer.ignoreRanges): a ranged request gets the whole file and 200. */
    volatile boolean wholeFiles;

    /** Size in bytes of a seed file; 0 if there is none. */
    static long size(String path) {
        byte[] data = seedFile(path);
        return data == null ? 0 : data.length;
    }

    private static byte[] seedFile(String path) {
        if (path == null || path.contains("..")) {
            return null;
        }
        byte[] data = SEED.get(path);
        if (data == null) {
            try (InputStream in = State.open("public/" + path)) {
                if (in == null) {
                    return null;
                }
                data = Request.readAll(in);
            } catch (IOException e) {
                return null;
            }
            SEED.put(path, data);
        }
        return data;
    }

    /** Keeps an upload and answers its path under /panel/public/, e.g. uploads/voice/3f...a1.m4a. */
    String store(String folder, Request.Upload upload) {
        String path = "uploads/" + folder + "/" + UUID.randomUUID().toString().replace("-", "")
                + "." + extension(upload.fileName, folder);
        uploads.put(path, upload.data);
        return path;
    }

    boolean exists(String path) {
        return uploads.containsKey(path) || seedFile(path) != null;
    }

    void serve(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            StubServer.send(exchange, 405, "text/plain; charset=utf-8", "method not allowed".getBytes("UTF-8"));
            return;
        }
        byte[] data = uploads.get(path);
        if (data == null) {
            data = seedFile(path);
        }
        if (data == null) {
            StubServer.send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
            return;
        }
        long length = data.length;
        long start = 0;
        long end = length - 1;
        int code = 200;
        String range = wholeFiles ? null : exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String spec = range.substring("bytes=".length()).split(",")[0].trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    start = Math.max(0, length - Long.parseLong(spec.substring(1)));
                } else if (dash > 0) {
                    start = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        end = Math.min(Long.parseLong(spec.substring(dash + 1)), length - 1);
                    }
                }
                if (start >= length || start > end) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                    exchange.sendResponseHeaders(416, -1);
                    exchange.close();
                    return;
                }
                code = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
            } catch (NumberFormatException e) {
                start = 0;
                end = length - 1;
            }
        }
        long count = end - start + 1;
        exchange.getResponseHeaders().set("Content-Type", contentType(path));
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (method.equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(count));
            exchange.sendResponseHeaders(code, -1);
        } else {
            exchange.sendResponseHeaders(code, count == 0 ? -1 : count);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data, (int) start, (int) (cutHalfWay ? count / 2 : count));
            }
        }
        exchange.close();
    }

    private static String extension(String fileName, String folder) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
            if (ext.matches("[a-z0-9]{1,5}")) {
                return ext;
            }
        }
        switch (folder) {
            case "voice":
                return "m4a";
            case "video":
                return "mp4";
            default:
                return "jpg";
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".wav")) {
            return "audio/wav";
        } else if (p.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (p.endsWith(".m4a") || p.endsWith(".aac")) {
            return "audio/mp4";
        } else if (p.endsWith(".3gp")) {
            return "video/3gpp";
        } else if (p.endsWith(".mp4")) {
            return "video/mp4";
        } else if (p.endsWith(".pdf")) {
            return "application/pdf";
        } else if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }
}
