/*
 * Stand-in for AndroidVideoCache 2.x's HttpProxyCacheServer (com.danikula.videocache): a small
 * HTTP proxy on 127.0.0.1 (a free port, daemon threads) that caches what it serves.
 * getProxyUrl(url) gives http://127.0.0.1:<port>/<url, URL-encoded>, or the file:// Uri of the
 * cached copy once the whole file has been downloaded. The first request for a url starts one
 * download of the original into <cache dir>/video-cache/<md5 of url>.download, renamed to
 * <md5 of url> when complete; every request (also later ones while it still downloads) is answered
 * from that file as its bytes arrive, with the original's status for failures, 200 for the whole
 * file and 206 with Content-Range for a "Range: bytes=a-b" request. After each download the
 * oldest cached files are deleted until the cache fits the Builder's maxCacheSize. shutdown()
 * closes the port.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final String HOST = "127.0.0.1";
    private static final String PARTIAL = ".download";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final File cacheDir;
    private final long maxCacheSize;
    private final ServerSocket serverSocket;
    private final int port;
    private final Map<String, Download> downloads = new HashMap<>();

    private HttpProxyCacheServer(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
        cacheDir.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(HOST));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the video cache proxy", e);
        }
        port = serverSocket.getLocalPort();
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "video-cache-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String getProxyUrl(String url) {
        // The cache name here is the bare MD5 hex of the url, while the library's default
        // Md5FileNameGenerator appends the url's file extension to the MD5.
        File cached = new File(cacheDir, md5(url));
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        try {
            // This stub always hands out the proxy url, whereas the library first checks that its
            // proxy answers a ping and returns the original url unchanged when it does not.
            return "http://" + HOST + ":" + port + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops serving: the port is closed and the accept loop ends; requests under way finish. */
    public void shutdown() {
        try {
            // Only the listening socket is closed here, so downloads and requests already under
            // way carry on, unlike the library, whose shutdown also stops the clients it is
            // serving.
            serverSocket.close();
        } catch (IOException e) {
            // Closed already.
        }
    }

    public static final class Builder {
        private final File cacheDir;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            File base = context.getExternalCacheDir();
            if (base == null) {
                base = context.getCacheDir();
            }
            cacheDir = new File(base, "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDir, maxCacheSize);
        }
    }

    // ---- serving ----

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "video-cache-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // The socket failed or was closed; the loop condition decides.
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = socket.getOutputStream();
            String requestLine = in.readLine();
            if (requestLine == null) {
                return;
            }
            String range = null;
            String header;
            while ((header = in.readLine()) != null && !header.isEmpty()) {
                int colon = header.indexOf(':');
                if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    range = header.substring(colon + 1).trim();
                }
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                writeStatus(out, 400, "Bad Request");
                return;
            }
            boolean head = "HEAD".equals(parts[0]);
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");

            Download download = startDownload(url);
            download.awaitHeaders();
            if (download.status / 100 != 2) {
                writeStatus(out, download.status == 0 ? 502 : download.status, "Upstream Error");
                return;
            }
            long length = download.length;
            long start = 0;
            long end = length - 1;
            boolean partial = false;
            if (range != null) {
                Matcher m = RANGE.matcher(range);
                // Unlike this stub, the library reads only the start offset of a Range header and
                // serves from there to the end of the file, so the bounded "bytes=a-b" end, the
                // suffix form "bytes=-n" and the 416 reply are handled only here.
                if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                    if (m.group(1).isEmpty()) {
                        // "bytes=-n": the last n bytes.
                        start = Math.max(0, length - Long.parseLong(m.group(2)));
                    } else {
                        start = Long.parseLong(m.group(1));
                        if (!m.group(2).isEmpty()) {
                            end = Math.min(end, Long.parseLong(m.group(2)));
                        }
                    }
                    if (start >= length || start > end) {
                        out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                                + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        out.flush();
                        return;
                    }
                    partial = true;
                }
            }
            StringBuilder response = new StringBuilder();
            response.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            if (download.mime != null) {
                response.append("Content-Type: ").append(download.mime).append("\r\n");
            }
            response.append("Accept-Ranges: bytes\r\n");
            response.append("Content-Length: ").append(end - start + 1).append("\r\n");
            if (partial) {
                response.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
            }
            response.append("Connection: close\r\n\r\n");
            out.write(response.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!head) {
                download.copy(start, end, out);
            }
            out.flush();
        } catch (IOException | InterruptedException e) {
            // The player went away or the download failed: the connection just closes.
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void writeStatus(OutputStream out, int status, String reason) throws IOException {
        out.write(("HTTP/1.1 " + status + " " + reason + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    // ---- downloading ----

    private Download startDownload(String url) {
        synchronized (downloads) {
            Download download = downloads.get(url);
            if (download != null && !download.failed) {
                return download;
            }
            download = new Download(url, new File(cacheDir, md5(url)));
            downloads.put(url, download);
            if (download.complete.exists()) {
                download.useCached();
            } else {
                final Download running = download;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        running.fetch();
                    }
                }, "video-cache-download");
                thread.setDaemon(true);
                thread.start();
            }
            return download;
        }
    }

    /** One url's file in the cache: downloaded once, read by any number of requests. */
    private final class Download {
        final String url;
        final File complete;
        final File partial;
        // Guarded by this.
        int status;
        long length = -1;
        String mime;
        long available;
        boolean finished;
        boolean failed;

        Download(String url, File complete) {
            this.url = url;
            this.complete = complete;
            this.partial = new File(complete.getPath() + PARTIAL);
        }

        synchronized void useCached() {
            complete.setLastModified(System.currentTimeMillis());
            status = 200;
            length = complete.length();
            available = length;
            finished = true;
        }

        void fetch() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(true);
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    fail(code);
                    return;
                }
                long contentLength = connection.getContentLengthLong();
                synchronized (this) {
                    status = code;
                    mime = connection.getContentType();
                    // With no Content-Length the length is known only at the end; requests wait.
                    length = contentLength;
                    notifyAll();
                }
                InputStream in = connection.getInputStream();
                FileOutputStream out = new FileOutputStream(partial);
                try {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        out.flush();
                        synchronized (this) {
                            available += read;
                            notifyAll();
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                synchronized (this) {
                    if (length >= 0 && available != length) {
                        throw new IOException("Download of " + url + " ended early");
                    }
                    if (!partial.renameTo(complete)) {
                        throw new IOException("Cannot store " + complete);
                    }
                    length = available;
                    finished = true;
                    notifyAll();
                }
                trimCache(complete);
            } catch (IOException e) {
                partial.delete();
                fail(0);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private synchronized void fail(int code) {
            status = code;
            failed = true;
            notifyAll();
        }

        /** Waits until the status and the length are known (or the download failed). */
        synchronized void awaitHeaders() throws InterruptedException {
            while (!failed && (status == 0 || (length < 0 && !finished))) {
                wait();
            }
        }

        /** Writes bytes start..end (inclusive) to out, waiting for the ones not downloaded yet. */
        void copy(long start, long end, OutputStream out) throws IOException, InterruptedException {
            byte[] buffer = new byte[64 * 1024];
            long position = start;
            RandomAccessFile file = null;
            try {
                while (position <= end) {
                    long limit;
                    synchronized (this) {
                        while (available <= position && !failed) {
                            wait();
                        }
                        if (failed && available <= position) {
                            throw new IOException("Download of " + url + " failed");
                        }
                        limit = Math.min(available - 1, end);
                        if (file == null) {
                            // Opened once: the open file stays valid when it is renamed.
                            file = new RandomAccessFile(finished ? complete : partial, "r");
                        }
                    }
                    file.seek(position);
                    while (position <= limit) {
                        int read = file.read(buffer, 0, (int) Math.min(buffer.length, limit - position + 1));
                        if (read == -1) {
                            throw new IOException("Cache file of " + url + " is short");
                        }
                        out.write(buffer, 0, read);
                        position += read;
                    }
                }
            } finally {
                if (file != null) {
                    file.close();
                }
            }
        }
    }

    /** Deletes the least recently used complete files until the cache fits maxCacheSize. */
    private void trimCache(File keep) {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            if (!file.getName().endsWith(PARTIAL)) {
                total += file.length();
            }
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= maxCacheSize) {
                break;
            }
            if (file.getName().endsWith(PARTIAL) || file.equals(keep)) {
                continue;
            }
            long size = file.length();
            if (file.delete()) {
                total -= size;
                synchronized (downloads) {
                    for (Map.Entry<String, Download> entry : downloads.entrySet()) {
                        if (entry.getValue().complete.equals(file)) {
                            downloads.remove(entry.getKey());
                            break;
                        }
                    }
                }
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
