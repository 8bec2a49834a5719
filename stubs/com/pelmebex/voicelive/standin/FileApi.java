// Stand-in for the app's own server: file upload (/file/upload, the pictures, videos and voice
// clips the app posts as the multipart part "file") and the download of what was uploaded. The
// bytes are kept in memory under a new id; the answer's data is the address they are served at.
package com.pelmebex.voicelive.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

final class FileApi {

    static final String DOWNLOAD_PATH = "/files/";

    private final Supplier<String> baseUrl;
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1;

    FileApi(Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** file (a multipart file part) -> its address. */
    Object upload(Req r) {
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0) throw new ApiError(ApiError.BAD_PARAM, "缺少文件");
        String id = r.uid() + "-" + nextId++;
        synchronized (files) {
            files.put(id, bytes);
        }
        return baseUrl.get() + DOWNLOAD_PATH + id;
    }

    /** The uploaded bytes at url, or null. */
    byte[] bytes(String url) {
        int at = url.indexOf(DOWNLOAD_PATH);
        synchronized (files) {
            return at < 0 ? null : files.get(url.substring(at + DOWNLOAD_PATH.length()));
        }
    }

    /** GET /files/id: the bytes, or 404. */
    void download(HttpExchange ex) throws IOException {
        byte[] bytes = bytes(ex.getRequestURI().getPath());
        try (OutputStream out = ex.getResponseBody()) {
            if (bytes == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, bytes.length);
            out.write(bytes);
        } finally {
            ex.close();
        }
    }
}
