/*
 * Implements the app-version service: version records are read and written through
 * AppVersionMapper, APK files are pushed to and pulled from an FTP server under /apk, and a local
 * copy can also be streamed from a folder beside the running code. The FTP and path settings come
 * from Spring properties and are shared by every method. Each FTP call opens its own Ftp
 * connection and closes it when done. Results go back as ResultJSON built by JSONTools, with
 * CODE_EX for handled failures, while the two download methods write straight to the
 * HttpServletResponse. Removal only sets a cancel flag, and save can switch which version is
 * enabled.
 */
package com.norvatia.framework.app.service.impl;

import cn.hutool.extra.ftp.Ftp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.app.mapper.AppVersionMapper;
import com.norvatia.framework.app.model.AppVersion;
import com.norvatia.framework.app.service.AppService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.MultiValueMap;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * <P> Title: AppServiceImpl.java</P>
 */
@Service(value = "AppService")
public class AppServiceImpl implements AppService {

    @Autowired
    AppVersionMapper appVersionMapper;

    /**
     * Relative folder, appended to the code location, whose apk subfolder holds the files that
     * downloadAppByStream serves.
     */
    @Value("${uploadPath}")
    String uploadPath;
    @Value("${downloadPath}")
    String downloadPath;
    @Value("${importPath}")
    String importPath;
    @Value("${exportPath}")
    String exportPath;
    /**
     * FTP connection settings; uploadAPK and downloadApk each build a new Ftp from these four
     * values for every transfer.
     */
    @Value("${ftpServer}")
    String ftpServer;
    @Value("${ftpPort}")
    int ftpPort;
    @Value("${ftpUsername}")
    String ftpUsername;
    @Value("${ftpPassword}")
    String ftpPassword;

    /**
     * 查询当前启用的版本
     *
     * @return
     */
    @Override
    public ResultJSON version() {
        ResultJSON resultJSON = null;
        // selectUsed looks up the enabled version; when it finds none the caller gets CODE_EX with
        // a message asking them to contact an administrator, not a null payload.
        AppVersion appVersion = appVersionMapper.selectUsed();
        if (appVersion == null){
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "无启用版本，请联系管理员！");
            return resultJSON;
        }
        resultJSON = JSONTools.toResultJSON(appVersion);
        return resultJSON;
    }

    /**
     * 以流的形式下载本地APK文件
     *
     * @param version
     * @param request
     * @param response
     */
    @Override
    public void downloadAppByStream(String version, HttpServletRequest request, HttpServletResponse response) {
        // Path of the code source, such as a jar file or a classes folder when run unpacked;
        // backslashes become slashes so the later searches for "/" also work on Windows paths.
        String basePath = getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
        basePath = basePath.replace("\\", "/");
        // 以jar运行时取jar所在目录
        if (basePath.contains(".jar")) {
            // Cut the path back to the folder holding the jar. Example:
            // "file:/opt/app/server.jar!/BOOT-INF/classes!/" finds the slash before server.jar,
            // and the substring from the first "/" gives "/opt/app/", dropping the scheme prefix.
            int index = basePath.lastIndexOf("/", basePath.indexOf(".jar"));
            basePath = basePath.substring(basePath.indexOf("/"), index+1);
        }
        // Builds <base><uploadPath>/apk/ and collapses doubled slashes, since basePath already
        // ends in "/" and uploadPath may start with one; the folder is created if it is missing.
        String path = basePath + uploadPath + File.separator + "apk" + File.separator;
        path = path.replace("//", "/").replace("\\", "/");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        BufferedInputStream bis = null;
        OutputStream os = null;
        try {
            // version is used as the bare file name, so version "3" is read from .../apk/3.apk.
            String realPath = path + version + ".apk";
            File file = new File(realPath);
            //以流的形式下载文件。
            //先设置HttpServletResponse
            response.reset();
            // reset clears any buffered output and headers before the binary download headers are
            // set.
            response.setContentType("application/octet-stream");
            response.setCharacterEncoding("utf-8");
            // The name is encoded to GB2312 bytes and reread as ISO-8859-1 so that non-ASCII names
            // pass through the header as raw bytes.
            response.addHeader("Content-Disposition", "attachment;filename=" + new String((version + ".apk").getBytes("gb2312"), "ISO8859-1"));
            // File.length() gives the declared size; it returns 0 when the file does not exist.
            response.addHeader("Content-Length", "" + file.length());

            // Copies in 1 KB chunks and flushes after each write, so data reaches the client as it
            // is read.
            byte[] buff = new byte[1024];
            os = response.getOutputStream();
            bis = new BufferedInputStream(new FileInputStream(file));
            int i = 0;
            while ((i = bis.read(buff)) != -1) {
                os.write(buff, 0, i);
                os.flush();
            }
        } catch (IOException e) {
            // Read or write failures are only printed; the client keeps whatever was already sent.
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传APK文件到FTP
     *
     * @param request
     * @param userId
     * @param belongId
     * @return
     * @throws IOException
     */
    @Override
    public ResultJSON uploadAPK(HttpServletRequest request, String userId, String belongId) throws IOException {
        ResultJSON resultJSON = null;
        // The cast requires a multipart request; any other request throws ClassCastException
        // before anything is uploaded.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest)request;
        String id = "";
        String name = "";
        String code = "";
        // The locals start empty, so these checks always take id, name and code from the form,
        // while userId and belongId come from the form only when the caller passed them empty.
        if (StringUtils.isEmpty(id)) {
            id = multipartRequest.getParameter("id");
        }
        if (StringUtils.isEmpty(name)) {
            name = multipartRequest.getParameter("name");
        }
        if (StringUtils.isEmpty(code)) {
            code = multipartRequest.getParameter("code");
        }
        if (StringUtils.isEmpty(userId)) {
            userId = multipartRequest.getParameter("userId");
        }
        if (StringUtils.isEmpty(belongId)) {
            belongId = multipartRequest.getParameter("belongId");
        }
        InputStream input = null;
        Ftp ftp = null;
        String ftpPath = "";
        String fileName = "";
        //获取req文件的仓库
        MultiValueMap<String, MultipartFile> files = multipartRequest.getMultiFileMap();
        //遍历上传的文件
        for(int i=0;i<files.get("file").size();i++){
            //依次取出每个文件
            MultipartFile mf = files.get("file").get(i);
            //文件名取自参数name
            fileName = name + ".apk";
            ftpPath = "/apk";
            input = mf.getInputStream();
            // A new connection per file; the finally closes the part stream and the connection
            // even when the upload throws, and that exception then leaves the method.
            ftp = new Ftp(ftpServer, ftpPort, ftpUsername, ftpPassword);
            try {
                ftp.upload(ftpPath, fileName, input);
            } finally {
                input.close();
                ftp.close();
            }
        }
        // Success carries an empty string as its payload.
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    /**
     * 查询app版本信息
     *
     * @param userId
     * @param menuId
     * @param belongId
     * @param params
     * @return
     */
    @Override
    public ResultJSON query(String userId, String menuId, String belongId, String params) {
        ResultJSON resultJSON = null;
        // params must be JSON with integer page and rows, e.g. {"page":2,"rows":10} asks for the
        // second page of ten; a missing key makes getInteger return null and the unboxing throw.
        JSONObject jsonObject = JSON.parseObject(params);
        int page = jsonObject.getInteger("page");
        int rows = jsonObject.getInteger("rows");
        // The map stays empty, so no filter values reach the mapper; userId, menuId and belongId
        // are not applied.
        Map<String, Object> map = new HashMap<>();
        Page<AppVersion> pageModel = new Page<>(page, rows);
        Page<AppVersion> list = appVersionMapper.selectXmlPage(pageModel, map);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    /**
     * 查询新版本代码
     *
     * @param userId
     * @param menuId
     * @param belongId
     * @param params
     * @return
     */
    @Override
    public ResultJSON queryNewCode(String userId, String menuId, String belongId, String params) {
        ResultJSON resultJSON = null;
        // The next version code is the stored maximum plus one, e.g. 41 stored gives 42.
        int maxVersionCode = appVersionMapper.selectMaxCode() + 1;
        resultJSON = JSONTools.toResultJSON(maxVersionCode);
        return resultJSON;
    }

    /**
     * 保存app版本信息
     *
     * @param json
     * @param userId
     * @param belongId
     * @return
     */
    @Override
    public ResultJSON save(String json, String userId, String belongId) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        // A missing or empty id means a new record; otherwise the JSON is treated as an edit of an
        // existing row.
        AppVersion appVersion = JSON.parseObject(json, AppVersion.class);
        Map<String, Object> map = new HashMap<>();
        map.put("name", appVersion.getName());
        if (StringUtils.isEmpty(appVersion.getId())) {
            // The duplicate check by name runs only for inserts; an edit is saved without it.
            List<AppVersion> temp = appVersionMapper.select(map);
            if (temp != null && temp.size() > 0) {
                resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "版本已存在");
                return resultJSON;
            }
            appVersion.setAddId(userId);
            appVersion.setAddTime(date);
            // New records start not cancelled ("0") and carry the creator, time and belongId.
            appVersion.setCancelFlag("0");
            appVersion.setBelongId(belongId);
            appVersionMapper.insert(appVersion);
        } else {
            appVersion.setModifyId(userId);
            appVersion.setModifyTime(date);
            appVersionMapper.updateByPrimaryKey(appVersion);
        }
        // 启用当前版本时先停用其他版本
        if (appVersion.getUseFlag().equals("1")) {
            // Two updates in order: first updateUseFlag with only useFlag "0", then with useFlag
            // "1" and the saved id. For a new record that id is whatever appVersion holds after
            // insert. getUseFlag() must not be null, or equals throws.
            map = new HashMap<>();
            map.put("useFlag", "0");
            appVersionMapper.updateUseFlag(map);
            map = new HashMap<>();
            map.put("useFlag", "1");
            map.put("id", appVersion.getId());
            appVersionMapper.updateUseFlag(map);
        }
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    /**
     * 作废app版本
     *
     * @param id
     * @param userId
     * @return
     */
    @Override
    public ResultJSON remove(String id, String userId) {
        ResultJSON resultJSON = null;
        // selectByPrimaryKey must find the row, since the setters run on its result. Removal only
        // marks the record cancelled with who and when, and returns the updated record.
        AppVersion appVersion = appVersionMapper.selectByPrimaryKey(id);
        appVersion.setCancelFlag("1");
        appVersion.setCancelId(userId);
        appVersion.setCancelTime(new Date());
        appVersionMapper.updateByPrimaryKey(appVersion);
        resultJSON = JSONTools.toResultJSON(appVersion);
        return resultJSON;
    }

    /**
     * 从FTP下载apk文件
     *
     * @param version
     * @param request
     * @param response
     */
    @Override
    public void downloadApk(String version, HttpServletRequest request, HttpServletResponse response) throws IOException {
        OutputStream os=null;
        Ftp ftp = null;
        try {
            //以流的形式下载文件。
            response.reset();
            response.setContentType("application/octet-stream");
            response.setCharacterEncoding("utf-8");
            // Same headers as downloadAppByStream except Content-Length, since the size is not
            // known before the FTP read.
            response.addHeader("Content-Disposition", "attachment;filename=" + new String((version + ".apk").getBytes("gb2312"), "ISO8859-1"));

            os = response.getOutputStream();
            // The FTP download writes straight into the response stream; only the connection is
            // closed in finally.
            ftp = new Ftp(ftpServer, ftpPort, ftpUsername, ftpPassword);
            String remoteFileName = version + ".apk";     // 服务器上文件名
            String remotePath = "/apk";
            ftp.download(remotePath, remoteFileName, os);            // 调用Ftp的下载方法
        } catch (IOException e) {
            // IOExceptions here are printed, not rethrown, despite the throws clause.
            e.printStackTrace();
        } finally {
            if (ftp != null) {
                ftp.close();
            }
        }
    }
}
