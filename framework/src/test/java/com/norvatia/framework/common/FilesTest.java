/*
 * Drives the disk attachment endpoints end to end. Two files are uploaded under one fId, listed,
 * read back through three stream endpoints and compared byte for byte. A text file is previewed as
 * PDF. One file is removed, and the remaining file is downloaded by fId. An app upload takes its
 * user and belonging from form fields. The other tests check that parent-path fIds are refused on
 * both disk and FTP uploads, and that a name without an extension still round-trips.
 */
package com.norvatia.framework.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 服务器磁盘上的附件: 上传、列表、下载、显示、删除
 */
class FilesTest extends FileTestBase {

    @Test
    void uploadsListsDownloadsShowsAndRemoves() {
        byte[] pdf = bytes(3000, 1);
        byte[] png = bytes(1500, 2);
        // Both parts share the field name "file". Later lines assume data lists the ids in part
        // order: the pdf first, the png second.
        JSONObject up = upload("/Common/uploadFile", "fId", "disk-biz", "file", part("manual.pdf", pdf), "file", part("logo.png", png));
        assertEquals(0, up.getIntValue("code"), up.toJSONString());
        JSONArray ids = up.getJSONArray("data");
        assertEquals(2, ids.size());

        JSONArray files = get("/Common/queryFile?fId=disk-biz").getJSONArray("data");
        assertEquals(2, files.size());
        // The order of queryFile rows is not relied on, so the pdf row is picked by matching its
        // id with the first returned id.
        JSONObject pdfRow = files.getJSONObject(0).getString("id").equals(ids.getString(0)) ? files.getJSONObject(0) : files.getJSONObject(1);
        assertEquals("manual.pdf", pdfRow.getString("fileName"));
        assertEquals("pdf", pdfRow.getString("fileType"));
        // fileSize comes back as the string "3000", which is the byte count passed to bytes(3000,
        // 1).
        assertEquals("3000", pdfRow.getString("fileSize"));

        assertArrayEquals(pdf, download("/Common/downloadByStream?id=" + ids.getString(0)));
        assertArrayEquals(png, download("/Common/showImageByStream?id=" + ids.getString(1)));
        // For a file that is already a pdf, the office preview returns the stored bytes unchanged.
        assertArrayEquals(pdf, download("/Common/showOfficeByStream?id=" + ids.getString(0)));
        // 其他文档转换为 PDF 显示
        JSONObject txt = upload("/Common/uploadFile", "fId", "disk-doc", "file", part("note.txt", "预览".getBytes(StandardCharsets.UTF_8)));
        // Only the first four bytes are compared, which is the PDF header of the converted output.
        assertEquals("%PDF", new String(download("/Common/showOfficeByStream?id=" + txt.getJSONArray("data").getString(0)), 0, 4));

        JSONObject removed = post("/Common/removeFile", "id", ids.getString(1));
        // removeFile answers with the row with cancelFlag "1". The next listing drops that row, so
        // queryFile skips flagged rows.
        assertEquals("1", removed.getJSONObject("data").getString("cancelFlag"));
        files = get("/Common/queryFile?fId=disk-biz").getJSONArray("data");
        assertEquals(1, files.size());
        assertEquals(ids.getString(0), files.getJSONObject(0).getString("id"));
        // After the png is removed, the pdf is the only file left under disk-biz, so downloading
        // by fId returns its bytes.
        assertArrayEquals(pdf, download("/Common/downloadByStreamFId?fId=disk-biz"));

        // App 上传: 用户与归属取自参数
        byte[] jpg = bytes(800, 3);
        // Empty headers are sent, so the user and belonging can only come from the userId and
        // belongId fields. The addId and belongId of the row confirm this.
        JSONObject app = upload("/Common/uploadFileForApp", new HttpHeaders(), "fId", "disk-app", "userId", "1", "belongId", "D", "file", part("photo.jpg", jpg));
        assertEquals(0, app.getIntValue("code"), app.toJSONString());
        JSONObject row = get("/Common/queryFile?fId=disk-app").getJSONArray("data").getJSONObject(0);
        assertEquals("1", row.getString("addId"));
        assertEquals("D", row.getString("belongId"));
        assertArrayEquals(jpg, download("/Common/downloadByStream?id=" + app.getJSONArray("data").getString(0)));
    }

    @Test
    void refusesParentPathInFIdOnDiskAndFtp() {
        // There are 2 urls by 2 fIds, so four uploads are made, and each must fail with code -1
        // and the same message.
        for (String url : new String[] { "/Common/uploadFile", "/Common/uploadFileFtp" }) {
            for (String fId : new String[] { "../escape", "a/../../escape" }) {
                JSONObject answer = upload(url, "fId", fId, "file", part("x.txt", bytes(10, 4)));
                assertEquals(-1, answer.getIntValue("code"), url + " " + fId);
                assertEquals("文件路径无效", answer.getString("msg"));
            }
        }
        // The refused uploads left no row under that fId.
        assertEquals(0, get("/Common/queryFile?fId=../escape").getJSONArray("data").size());
    }

    @Test
    void uploadsFileWithoutExtensionOnDiskAndFtp() {
        // Each pair is an upload url and the download url that matches it.
        String[][] ways = { { "/Common/uploadFile", "/Common/downloadByStream" }, { "/Common/uploadFileFtp", "/Common/downloadFileFtp" } };
        for (String[] way : ways) {
            byte[] plain = bytes(300, 4);
            JSONObject up = upload(way[0], "fId", "no-ext", "file", part("README", plain));
            assertEquals(0, up.getIntValue("code"), way[0]);
            assertArrayEquals(plain, download(way[1] + "?id=" + up.getJSONArray("data").getString(0)));
        }
    }
}
