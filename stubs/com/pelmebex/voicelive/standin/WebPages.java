// Stand-in for the app's own server: the web pages that are computed rather than plain files. The
// teenager-mode page shows and switches the mode of the signed-in user, whom it knows by the uid
// and ticket cookies the app sets for its web host (without them, by the teenagerMode the address
// carries, and it switches nothing); the real-name page shows a verified user the name and ID
// number the app puts in its address instead of the form.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class WebPages {

    private final State state;

    WebPages(State state) {
        this.state = state;
    }

    /** The computed page at path, or null where the plain file serves. */
    String page(HttpExchange ex, String path) throws IOException {
        if ("/frontend/teenager.html".equals(path)) {
            Req r = new Req(ex);
            synchronized (state) {
                return teenager(r, cookies(ex));
            }
        }
        if ("/frontend/teenager-vertify.html".equals(path)) {
            Req r = new Req(ex);
            return "1".equals(r.str("isVertify")) ? html("实名认证", "<p>已实名认证</p><p>姓名 " + escape(r.str("name"))
                    + "</p><p>身份证号 " + escape(r.str("idCard")) + "</p>") : null;
        }
        return null;
    }

    /** GET: the state and the switch that fits it; POST open=1|0: switches it and tells the app. */
    private String teenager(Req r, Map<String, String> cookies) {
        State.Session s = state.sessionFor(uid(cookies.get("uid")), cookies.get("ticket"));
        JSONObject user = s == null ? null : state.user(s.uid);
        if ("POST".equals(r.method)) {
            if (user == null) return html("青少年模式", "<p>请先登录</p>");
            boolean open = "1".equals(r.str("open"));
            user.put("teenagerMode", open);
            return html("青少年模式", "<p>青少年模式" + (open ? "已开启" : "已关闭")
                    + "</p><script>androidJsObj.teenagerModeChanged(" + open + ")</script>");
        }
        boolean on = user != null ? user.getBooleanValue("teenagerMode") : "1".equals(r.str("teenagerMode"));
        return html("青少年模式", "<p>青少年模式" + (on ? "已开启" : "未开启") + "，开启后部分功能受限。</p>"
                + "<form method=\"post\"><input type=\"hidden\" name=\"open\" value=\"" + (on ? 0 : 1) + "\">"
                + "<button>" + (on ? "关闭" : "开启") + "青少年模式</button></form>");
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> cookies = new HashMap<>();
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String pair : header.split(";")) {
                int i = pair.indexOf('=');
                if (i > 0) cookies.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
            }
        }
        return cookies;
    }

    private static long uid(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><h1>"
                + title + "</h1>" + body + "\n</body></html>\n";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
