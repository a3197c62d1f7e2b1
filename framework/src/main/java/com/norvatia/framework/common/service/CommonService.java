package com.norvatia.framework.common.service;

import com.norvatia.tools.model.common.ResultJSON;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface CommonService {
    /**
     * 获取主键ID
     * @return
     */
    ResultJSON queryPrimaryKey();

    /**
     * 使用Sql查询结果
     * @param procName
     * @param param
     * @return
     */
    ResultJSON doProc(String procName, String param);

    /**
     * 使用Sql查询结果
     *
     * @param procName
     * @param param
     * @return
     */
    ResultJSON doProcQuery(String procName, String param);

    /**
     * 分页查询
     * @param procName
     * @param page
     * @param rows
     * @param param
     * @return
     */
    ResultJSON doProcQueryPage(String procName, int page, int rows, String param);

    /**
     * 执行SQL语句
     * @param sql
     * @return
     */
    ResultJSON updateSql(String sql);

    /**
     * 调用存储过程
     * @param map
     * @return
     */
    ResultJSON updateProcByMap(HashMap<String, Object> map);

    /**
     * 使用JSONArray串执行存储过程
     * @param map
     * @return
     */
    ResultJSON updateProcByString(String map);

    /**
     * 获取下拉框select出来的结果
     * @param belongId
     * @param type
     * @return
     */
    ResultJSON querySelector(String belongId, String type);

    /**
     * 文件集中上传
     * @param request
     * @param userId
     * @param belongId
     * @return
     */
    ResultJSON uploadFile(HttpServletRequest request, String userId, String belongId) throws IOException;

    /**
     * 根据编号刷新文件，返回基本信息
     * @param userId
     * @param belongId
     * @param fId
     * @return
     */
    ResultJSON queryFile(String userId, String belongId, String fId);

    /**
     * 文件删除 XFILENAME
     * @param id
     * @param request
     * @return
     */
    ResultJSON removeFile(String id, HttpServletRequest request);

    /**
     * 根据sql查询附件，文件下载
     * @param id
     * @param request
     * @param response
     */
    void downloadByStream(String id, HttpServletRequest request, HttpServletResponse response);

    /**
     * 附件查询并展示
     * @param id
     * @param request
     * @param response
     */
    void showImageByStream(String id, HttpServletRequest request, HttpServletResponse response);

    /**
     * Office文件预览
     * @param id
     * @param request
     * @param response
     */
    void showOfficeByStream(String id, HttpServletRequest request, HttpServletResponse response);

    /**
     * 下载附件 sql,fileId
     * @param fId
     * @param request
     * @param response
     */
    void downloadByStreamFId(String fId, HttpServletRequest request, HttpServletResponse response);

    /**
     * 获取数据字典
     * @param belongId
     * @param type
     * @return
     */
    ResultJSON querySelectorList(String belongId, String type);

    /**
     * 上传文件（ftp版本）
     * @param request
     * @param userId
     * @param belongId
     * @return
     * @throws IOException
     */
    ResultJSON uploadFileFtp(HttpServletRequest request, String userId, String belongId) throws IOException;

    /**
     * 下载文件
     * @param id
     * @param request
     * @param response
     */
    void downloadFileFtp(String id, HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * 下载文件 FtpByName
     * @param fileName
     * @param request
     * @param response
     */
    void downloadFileFtpByName(String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * 下载模板
     * @param fId
     * @param fileName
     * @param request
     * @param response
     * @throws Exception
     */
    void downloadTemplateFtp(String fId, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception;

}
