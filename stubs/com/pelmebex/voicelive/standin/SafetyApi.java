// Stand-in for the app's own server: feedback (/feedback/save: the text is stored, an empty one is
// refused), the log report (/user/clientLog: the address of a log zip uploaded here is stored for
// its sender) and the log file store the app's Qiniu uploader posts to (a form upload at
// UPLOAD_PATH with an upload token this server issued; answered as Qiniu answers, {"key","hash"}).
// Account safety (SMS password reset, binding and unbinding WeChat/QQ) is served by AuthApi.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class SafetyApi {

    /** Where the Qiniu form upload of a log zip goes (the zone's up host points here). */
    static final String UPLOAD_PATH = "/qiniu/upload";

    private final State state;
    final List<JSONObject> feedbacks = new ArrayList<>();
    final List<JSONObject> clientLogs = new ArrayList<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private final Map<String, byte[]> logs = new HashMap<>();

    SafetyApi(State state) {
        this.state = state;
    }

    /** feedbackDesc (not empty) and contact from the signed-in user: stored. */
    Object feedback(Req r) {
        String content = r.str("feedbackDesc");
        if (content == null || content.trim().isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "请输入反馈内容");
        JSONObject f = new JSONObject(true);
        f.put("uid", r.uid());
        f.put("feedbackDesc", content.trim());
        f.put("contact", r.str("contact"));
        f.put("time", System.currentTimeMillis());
        feedbacks.add(f);
        return null;
    }

    /** url: the address of a log uploaded here (its last segment is the key); stored for the sender. */
    Object clientLog(Req r) {
        String url = r.required("url");
        String key = url.substring(url.lastIndexOf('/') + 1);
        synchronized (logs) {
            if (!logs.containsKey(key)) throw new ApiError(ApiError.BAD_PARAM, "日志文件不存在");
        }
        JSONObject log = new JSONObject(true);
        log.put("uid", r.uid());
        log.put("url", url);
        log.put("time", System.currentTimeMillis());
        clientLogs.add(log);
        return null;
    }

    /** A Qiniu upload token ("ak:sign:policy") for the log bucket, valid for an hour. */
    String uploadToken() {
        JSONObject policy = new JSONObject(true);
        policy.put("scope", "logs");
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "standin:" + UUID.randomUUID() + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        synchronized (logs) {
            uploadTokens.add(token);
        }
        return token;
    }

    /** POST multipart token, key, file: stores the file under key; 401 for a token not issued here. */
    void upload(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject(true);
        try {
            Req r = new Req(ex);
            byte[] file = r.files.get("file");
            String key = r.str("key");
            synchronized (logs) {
                if (!uploadTokens.contains(r.str("token"))) {
                    status = 401;
                    answer.put("error", "bad token");
                } else if (file == null || key == null || key.isEmpty()) {
                    status = 400;
                    answer.put("error", "file or key missing");
                } else {
                    logs.put(key, file);
                    answer.put("key", key);
                    answer.put("hash", hex(MessageDigest.getInstance("SHA-1").digest(file)));
                }
            }
        } catch (Exception e) {
            status = 500;
            answer.put("error", String.valueOf(e));
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
            ex.sendResponseHeaders(status, body.length);
            out.write(body);
        } finally {
            ex.close();
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }
}
