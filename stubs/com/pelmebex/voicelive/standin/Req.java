// Stand-in for the app's own server: one HTTP request as the handlers see it (query, form or JSON
// body parameters, the Authorization header, and the session it was checked against).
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
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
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
        String body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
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

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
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
