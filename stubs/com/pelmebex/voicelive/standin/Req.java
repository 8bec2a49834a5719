// Stand-in for the app's own server: one HTTP request as the handlers see it (query, form, JSON or
// multipart body parameters, uploaded files, the Authorization header, and the session it was
// checked against).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart parts that carry a file name: part name -> bytes. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final String authorization;
    /** Set by the server for routes that need a signed-in caller. */
    State.Session session;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        // "//auth/login" parses as authority "auth" + path "/login": put it back together.
        path = uri.getScheme() == null && uri.getRawAuthority() != null
                ? "//" + uri.getRawAuthority() + (uri.getRawPath() == null ? "" : uri.getRawPath())
                : uri.getRawPath();
        authorization = ex.getRequestHeaders().getFirst("Authorization");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] raw = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            return;
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        if (body.isEmpty()) return;
        if ((type != null && type.contains("json")) || body.trim().startsWith("{")) {
            JSONObject json = JSON.parseObject(body);
            for (String k : json.keySet()) params.put(k, json.getString(k));
        } else {
            parseForm(body);
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(decode(k), decode(v));
        }
    }

    /** Parts "--boundary CRLF headers CRLF CRLF content CRLF"; the content is taken as bytes. */
    private void parseMultipart(byte[] raw, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // Seen as ISO-8859-1, each byte is one char, so indexes in the text are indexes in raw.
        String text = "\r\n" + new String(raw, StandardCharsets.ISO_8859_1);
        String delim = new String(delimiter, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(delim);
        while (at >= 0) {
            int headersStart = at + delim.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = headersEnd < 0 ? -1 : text.indexOf(delim, headersEnd);
            if (next < 0) return;
            String headers = text.substring(headersStart, headersEnd);
            byte[] content = Arrays.copyOfRange(raw, headersEnd + 2, next - 2);
            String name = dispositionValue(headers, "name");
            if (name != null && dispositionValue(headers, "filename") != null) {
                files.put(name, content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String dispositionValue(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The first of the names that is given and not empty, else null. */
    String str(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    String required(String... names) {
        String v = str(names);
        if (v == null) throw new ApiError(ApiError.BAD_PARAM, "缺少参数 " + names[0]);
        return v;
    }

    long longParam(String name, long def) {
        String v = str(name);
        if (v == null) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误 " + name);
        }
    }

    int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    /** The bearer token of the Authorization header ("Bearer abc" gives "abc"), else null. */
    String bearerToken() {
        if (authorization == null) return null;
        String a = authorization.trim();
        int sp = a.lastIndexOf(' ');
        String token = sp < 0 ? a : a.substring(sp + 1);
        return token.isEmpty() || "null".equals(token) ? null : token;
    }

    /** The signed-in caller's uid (routes that need a session). */
    long uid() {
        return session.uid;
    }
}
