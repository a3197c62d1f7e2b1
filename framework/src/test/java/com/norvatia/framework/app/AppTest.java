/*
 * Exercises app versions through the HTTP API: saving with unique names, the single version marked
 * in use, soft removal, and APK files sent through FTP or placed in a local folder and read back
 * byte for byte. versions reloads the query page after each change so assertions read stored
 * state; the last test counts established connections on port 21 across uploads.
 */
package com.norvatia.framework.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.app.service.impl.AppServiceImpl;
import com.norvatia.framework.common.FileTestBase;

/**
 * App 版本与 APK 文件
 */
class AppTest extends FileTestBase {

    private JSONObject save(String json) {
        return post("/App/save", "json", json);
    }

    // 有效版本: 名字 -> 行
    private Map<String, JSONObject> versions() {
        // Only the first 100 rows are read; a later row with a repeated name replaces the earlier
        // one in the map.
        JSONArray records = post("/App/query", "params", "{\"page\":1,\"rows\":100}").getJSONObject("data").getJSONArray("records");
        Map<String, JSONObject> map = new HashMap<>();
        for (int i = 0; i < records.size(); i++) {
            map.put(records.getJSONObject(i).getString("name"), records.getJSONObject(i));
        }
        return map;
    }

    @Test
    void savesVersionsAndRoundTripsApks() throws Exception {
        // queryNewCode gives the next free code; saving code and code + 1 must move it to code +
        // 2.
        int code = get("/App/queryNewCode").getIntValue("data");
        assertEquals(0, save("{\"name\":\"a1.0\",\"code\":" + code + ",\"detail\":\"first\",\"useFlag\":\"1\"}").getIntValue("code"));
        assertEquals(0, save("{\"name\":\"a1.1\",\"code\":" + (code + 1) + ",\"useFlag\":\"0\"}").getIntValue("code"));
        assertEquals(code + 2, get("/App/queryNewCode").getIntValue("data"));

        JSONObject used = get("/App/version").getJSONObject("data");
        assertEquals("a1.0", used.getString("name"));
        assertEquals("first", used.getString("detail"));
        // addId is the userId header of the default post, "1".
        assertEquals("1", used.getString("addId"));

        Map<String, JSONObject> all = versions();
        assertTrue(all.containsKey("a1.0") && all.containsKey("a1.1"));
        // Removal is soft: the returned row carries cancelFlag "1", and the query then leaves it
        // out.
        JSONObject removed = post("/App/remove", "id", all.get("a1.0").getString("id"));
        assertEquals("1", removed.getJSONObject("data").getString("cancelFlag"));
        assertFalse(versions().containsKey("a1.0"));

        // APK 经 FTP 往返
        byte[] apk = bytes(5000, 21);
        // The uploaded bytes must come back unchanged from downloadApk under the same version
        // name.
        JSONObject up = upload("/App/uploadAPK", "name", "a1.1", "code", String.valueOf(code + 1), "file", part("app.apk", apk));
        assertEquals(0, up.getIntValue("code"), up.toJSONString());
        assertArrayEquals(apk, download("/App/downloadApk?version=a1.1"));

        // 本地 APK: 程序所在目录 + uploadPath/apk
        File dir = new File(AppServiceImpl.class.getProtectionDomain().getCodeSource().getLocation().getPath(), "upload/apk");
        // The file is placed under the code source location of AppServiceImpl plus upload/apk,
        // named version + .apk; mkdirs creates the folder when absent.
        dir.mkdirs();
        byte[] local = bytes(2000, 22);
        Files.write(new File(dir, "a-local.apk").toPath(), local);
        assertArrayEquals(local, download("/App/downloadAppByStream?version=a-local"));
    }

    @Test
    void refusesSameNameAndKeepsOneVersionInUse() {
        int code = get("/App/queryNewCode").getIntValue("data");
        assertEquals(0, save("{\"name\":\"r1\",\"code\":" + code + ",\"useFlag\":\"1\"}").getIntValue("code"));
        // Names are unique: a second r1 is refused with code -1 and that message even though its
        // code is new.
        JSONObject again = save("{\"name\":\"r1\",\"code\":" + (code + 1) + ",\"useFlag\":\"0\"}");
        assertEquals(-1, again.getIntValue("code"));
        assertEquals("版本已存在", again.getString("msg"));

        // Saving r2 with useFlag 1 turns r1's flag to 0, so one version stays in use.
        assertEquals(0, save("{\"name\":\"r2\",\"code\":" + (code + 1) + ",\"useFlag\":\"1\"}").getIntValue("code"));
        assertEquals("r2", get("/App/version").getJSONObject("data").getString("name"));
        Map<String, JSONObject> all = versions();
        assertEquals("0", all.get("r1").getString("useFlag"));

        // 修改 r1 为使用中: r2 停用
        JSONObject r1 = all.get("r1");
        // The whole queried row, id included, is sent back, so this save updates r1 rather than
        // inserting a new row.
        r1.put("useFlag", "1");
        r1.put("memo", "back");
        assertEquals(0, save(r1.toJSONString()).getIntValue("code"));
        all = versions();
        assertEquals("1", all.get("r1").getString("useFlag"));
        assertEquals("back", all.get("r1").getString("memo"));
        assertEquals("0", all.get("r2").getString("useFlag"));
        assertEquals("r1", get("/App/version").getJSONObject("data").getString("name"));
    }

    // 本机到 FTP 端口(21)的已建立连接数
    private static long ftpConnections() throws Exception {
        // Each /proc/net/tcp line is split on whitespace: field 1 is the local address as hex
        // ip:port, where :0015 is port 21, and field 3 value 01 is the ESTABLISHED state; the
        // header line never matches.
        return Files.readAllLines(Paths.get("/proc/net/tcp")).stream().map(l -> l.trim().split("\\s+"))
                .filter(f -> f[1].endsWith(":0015") && f[3].equals("01")).count();
    }

    // 每次上传后关闭 FTP 连接: 连续上传不累积打开的连接
    @Test
    void apkUploadsCloseTheirFtpConnections() throws Exception {
        long open = ftpConnections();
        for (int i = 0; i < 10; i++) {
            // No code parameter is sent; each upload must still return code 0.
            assertEquals(0, upload("/App/uploadAPK", "name", "close", "file", part("app.apk", bytes(100, i))).getIntValue("code"));
        }
        // Ten uploads may add at most four established connections, so most uploads must leave
        // none behind.
        assertTrue(ftpConnections() - open < 5);
    }
}
