package com.norvatia.framework.app.service;

import com.norvatia.tools.model.common.ResultJSON;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <P> Title: AppService.java</P>
 */
public interface AppService {

    /**
     * 查询当前启用的版本
     * @return
     */
    ResultJSON version();

    /**
     * 以流的形式下载本地APK文件
     * @param version
     * @param request
     * @param response
     */
    void downloadAppByStream(String version,HttpServletRequest request, HttpServletResponse response);

    /**
     * 上传APK文件到FTP
     * @param request
     * @param userId
     * @param belongId
     * @return
     * @throws IOException
     */
    ResultJSON uploadAPK(HttpServletRequest request, String userId, String belongId) throws IOException;

    /**
     * 查询app版本信息
     * @param userId
     * @param menuId
     * @param belongId
     * @param params
     * @return
     */
    ResultJSON query(String userId, String menuId, String belongId, String params);

    /**
     * 查询新版本代码
     * @param userId
     * @param menuId
     * @param belongId
     * @param params
     * @return
     */
    ResultJSON queryNewCode(String userId, String menuId, String belongId, String params);

    /**
     * 保存app版本信息
     * @param json
     * @param userId
     * @param belongId
     * @return
     */
    ResultJSON save(String json, String userId, String belongId);

    /**
     * 作废app版本
     * @param id
     * @param userId
     * @return
     */
    ResultJSON remove(String id, String userId);

    /**
     * 从FTP下载apk文件
     * @param version
     * @param request
     * @param response
     * @throws IOException
     */
    void downloadApk(String version, HttpServletRequest request, HttpServletResponse response) throws IOException;
}
