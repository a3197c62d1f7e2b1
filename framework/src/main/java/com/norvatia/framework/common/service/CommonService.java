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
     * @param params
     * @return
     */
    ResultJSON doProc(String procName, String params);

    /**
     * 使用Sql查询结果
     *
     * @param procName
     * @param params
     * @return
     */
    ResultJSON doProcQuery(String procName, String params);

    /**
     * 分页查询
     * @param procName
     * @param page
     * @param rows
     * @param params
     * @return
     */
    ResultJSON doProcQueryPage(String procName, int page, int rows, String params);

    /**
     * 执行SQL语句
     * @param sql
     * @return
     */
    ResultJSON updateSql(String sql);

    /**
     * 调用存储过程
     * @param params
     * @return
     */
    ResultJSON updateProcByMap(HashMap<String, Object> params);

    /**
     * 使用JSONArray串执行存储过程
     * @param params
     * @return
     */
    ResultJSON updateProcByString(String params);

    /**
     * 获取下拉框select出来的结果
     * @param sql
     * @param params
     * @return
     */
    ResultJSON querySelector(String sql, String params);

    /**
     * 文件集中上传
     * @param req
     * @param id
     * @param fileId
     * @return
     */
    ResultJSON uploadFile(HttpServletRequest req, String id, String fileId) throws IOException;

    /**
     * 根据编号刷新文件，返回基本信息
     * @param sql
     * @param id
     * @param userId
     * @return
     */
    ResultJSON queryFile(String sql, String id, String userId);

    /**
     * 文件删除 XFILENAME
     * @param sql ,fileId
     * @param request
     * @return
     */
    ResultJSON removeFile(String sql, HttpServletRequest request);

    /**
     * 根据sql查询附件，文件下载
     * @param sql
     * @param request
     * @param response
     */
    void downloadByStream(String sql, HttpServletRequest request, HttpServletResponse response);

    /**
     * 附件查询并展示
     * @param sql
     * @param request
     * @param response
     */
    void showImageByStream(String sql, HttpServletRequest request, HttpServletResponse response);

    /**
     * Office文件预览
     * @param sql
     * @param request
     * @param response
     */
    void showOfficeByStream(String sql, HttpServletRequest request, HttpServletResponse response);

    /**
     * 下载附件 sql,fileId
     * @param sql
     * @param request
     * @param response
     */
    void downloadByStreamFId(String sql, HttpServletRequest request, HttpServletResponse response);

    /**
     * 获取数据字典
     * @param selectId
     * @param params
     * @return
     */
    ResultJSON querySelectorList(String selectId, String params);

    /**
     * 上传文件（ftp版本）
     * @param req
     * @param serviceName
     * @param fileId
     * @return
     * @throws IOException
     */
    ResultJSON uploadFileFtp(HttpServletRequest req, String serviceName, String fileId) throws IOException;

    /**
     * 下载文件
     * @param sql
     * @param request
     * @param response
     */
    void downloadFileFtp(String sql, HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * 下载文件 FtpByName
     * @param id
     * @param request
     * @param response
     */
    void downloadFileFtpByName(String id, HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * 下载模板
     * @param fileName
     * @param templateName
     * @param request
     * @param response
     * @throws Exception
     */
    void downloadTemplateFtp(String fileName, String templateName, HttpServletRequest request, HttpServletResponse response) throws Exception;

}
