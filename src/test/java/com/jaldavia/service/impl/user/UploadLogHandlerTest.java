/*
 * Uploads a small log zip through the Qiniu UploadManager pointed at the server's upload host. The
 * first upload uses a token the server never issued and the second uses one it did, with
 * UploadLogHandler as the completion callback. Only the accepted upload may produce a client-log
 * report, which must carry the signed-in uid and the file's URL.
 */
package com.jaldavia.service.impl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.service.api.user.IUserService;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadLogHandlerTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anUploadedLogZipIsReportedUnderItsKeyAndARefusedOneIsNot() throws Exception {
        server = Serving.start();
        Serving.signIn(server, "8000001", "abc123", 10001L);
        // The zip is written to the app's cache dir and holds one app.log entry.
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "log-10001.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("app.log"));
            out.write("12-17 01:00:00 I/app: started".getBytes(StandardCharsets.UTF_8));
        }
        UploadLogHandler handler = new UploadLogHandler();
        // owner is the user manager of the signed-in session, which is why the report later
        // carries uid 10001.
        handler.owner = (UserMgr) CoreManager.getCore(IUserService.class).getMgr();
        // FixedZone sends uploads to the server's log host over plain HTTP.
        UploadManager uploader = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.logUploadHost()})).useHttps(false).build());

        // A one-element array lets the callback store its ResponseInfo for the await below.
        ResponseInfo[] refused = new ResponseInfo[1];
        // A token of the right form that the server did not issue.
        String forged = "standin:forged:" + java.util.Base64.getUrlEncoder().encodeToString(
                "{\"scope\":\"logs\",\"deadline\":2000000000}".getBytes(StandardCharsets.UTF_8));
        // The refused upload still goes through handler.complete, so the single report checked
        // later shows that a 401 produces none.
        uploader.put(zip, "log-refused.zip", forged, (key, info, response) -> {
            handler.complete(key, info, response);
            refused[0] = info;
        }, null);
        assertTrue(Serving.await(() -> refused[0] != null));
        assertEquals(401, refused[0].statusCode);

        // With the server's own token, the handler itself is the callback.
        uploader.put(zip, "log-10001.zip", server.logUploadToken(), handler, null);
        assertTrue(Serving.await(() -> !server.clientLogs().isEmpty()));
        // Exactly one report exists, because the refused upload added none.
        assertEquals(1, server.clientLogs().size());
        JSONObject report = server.clientLogs().get(0);
        assertEquals(10001L, report.getLongValue("uid"));
        // The reported URL is the file host followed by the upload key.
        assertEquals("https://file.example/log-10001.zip", report.getString("url"));
    }
}
