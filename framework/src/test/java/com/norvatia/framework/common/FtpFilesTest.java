/*
 * Checks FTP attachments. A file is uploaded under fId TEMPLATES, its stored path and name are
 * checked, and it is downloaded by id, by file name and by template name within the fId. Another
 * fId yields nothing. Two uploads with one name block download by name until one of them is
 * removed.
 */
package com.norvatia.framework.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * FTP 服务器上的附件: 上传, 按 id、文件名、模板名下载
 */
class FtpFilesTest extends FileTestBase {

    @Test
    void uploadsAndDownloadsThroughFtp() {
        byte[] xlsx = bytes(4000, 11);
        JSONObject up = upload("/Common/uploadFileFtp", "fId", "TEMPLATES", "file", part("ftp-template.xlsx", xlsx));
        assertEquals(0, up.getIntValue("code"), up.toJSONString());
        String id = up.getJSONArray("data").getString(0);

        JSONObject row = get("/Common/queryFile?fId=TEMPLATES").getJSONArray("data").getJSONObject(0);
        // The stored path is "upload/" followed by the fId.
        assertEquals("upload/TEMPLATES", row.getString("filePath"));
        assertEquals("ftp-template.xlsx", row.getString("fileName"));

        // The same bytes must come back by id, by name alone, and by fId plus name.
        assertArrayEquals(xlsx, download("/Common/downloadFileFtp?id=" + id));
        assertArrayEquals(xlsx, download("/Common/downloadFileFtpByName?fileName=ftp-template.xlsx"));
        assertArrayEquals(xlsx, download("/Common/downloadTemplateFtp?fId=TEMPLATES&fileName=ftp-template.xlsx"));
        // 其他业务id下无此模板
        assertEquals(0, download("/Common/downloadTemplateFtp?fId=OTHER&fileName=ftp-template.xlsx").length);
    }

    @Test
    void twoFilesOfOneNameMakeDownloadByNameFail() {
        // The two parts share the name same.txt but use seeds 12 and 13, so their contents differ.
        JSONObject up = upload("/Common/uploadFileFtp", "fId", "ftp-same", "file", part("same.txt", bytes(100, 12)),
                "file", part("same.txt", bytes(100, 13)));
        JSONArray ids = up.getJSONArray("data");
        assertEquals(2, ids.size());
        // 重名: 抛出"存在重名文件", 不输出内容
        assertEquals(0, download("/Common/downloadFileFtpByName?fileName=same.txt").length);
        // 删除一个后可按名下载
        post("/Common/removeFile", "id", ids.getString(0));
        // Once the seed 12 file is removed, the name matches a single file, and bytes(100, 13)
        // rebuilds the expected content.
        assertArrayEquals(bytes(100, 13), download("/Common/downloadFileFtpByName?fileName=same.txt"));
    }
}
