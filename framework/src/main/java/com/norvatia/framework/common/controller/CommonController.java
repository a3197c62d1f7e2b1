/*
 * Gathers shared REST endpoints under /Common for primary keys, stored procedure calls, dictionary
 * selectors, file upload and listing, and file download or preview, all delegating to
 * CommonService. JSON endpoints return a ResultJSON and turn any Exception into a CODE_EX result,
 * with the full exception information for most endpoints but only the exception message for
 * uploads. Streaming endpoints return void because the service writes the bytes to the
 * HttpServletResponse itself; on failure they only set status 500. Caller identity comes from the
 * userId and belongId request headers, except in uploadFileForApp, which takes them as request
 * parameters.
 */
package com.norvatia.framework.common.controller;

import com.norvatia.framework.common.service.CommonService;
import com.norvatia.tools.ExceptionTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "公共api")
@RestController
@RequestMapping("/Common")
public class CommonController {

    /**
     * Package-private field injected by Spring and shared by every handler; the controller holds
     * no other state.
     */
    @Autowired
    CommonService commonService;
    
    @ApiOperation(value = "获取一个32位UUID")
    @GetMapping("/queryPrimaryKey")
    public ResultJSON queryPrimaryKey() throws IOException {
        // The declared IOException never escapes, because the catch plus the return in finally
        // absorb any Exception from the service.
        ResultJSON resultJSON = null;
        try {
            resultJSON = commonService.queryPrimaryKey();
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 调用oracle过程
     */
    @ApiOperation(value = "调用oracle过程")
    @PostMapping("/doProc")
    public ResultJSON doProc(@ApiParam(value = "过程名称", required = true) String procName,
        @ApiParam("过程参数") String param) {
        // procName and param go to the service exactly as received; how param is read and which
        // procedure runs is decided there, and any failure comes back as a CODE_EX result with the
        // full exception information.
        ResultJSON resultJSON = null;
        try {
            resultJSON = commonService.doProc(procName, param);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }

    @RequestMapping("/doProcQuery")
    public ResultJSON doProcQuery(String procName, String param) {
        ResultJSON resultJSON = null;
        try {
            resultJSON = commonService.doProcQuery(procName, param);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }

    /**
     * page and rows are primitive ints, so a request that omits them fails during Spring's
     * parameter binding before this method's try block runs.
     */
    @RequestMapping("/doProcQueryPage")
    public ResultJSON doProcQueryPage(String procName, int page, int rows, String param) {
        ResultJSON resultJSON = null;
        try {
            resultJSON = commonService.doProcQueryPage(procName, page, rows, param);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 下拉框查询-下拉框
     */
    @ApiOperation(value = "下拉框查询")
    @GetMapping("/querySelector")
    public ResultJSON querySelector(@ApiParam(value = "数据字典的DIC_TYPE") String type, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        // belongId is read before the try; a missing header gives null, which is handed to the
        // service as is.
        String belongId = request.getHeader("belongId");
        try {
            resultJSON = commonService.querySelector(belongId, type);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 多个数据字典查询
     */
    @ApiOperation(value = "多个数据字典查询")
    @GetMapping("/querySelectorList")
    public ResultJSON querySelectorList(@ApiParam(value = "数据字典DIC_TYPE的List") String type,
        HttpServletRequest request) {
        ResultJSON resultJSON = null;
        String belongId = request.getHeader("belongId");
        try {
            // type arrives as one String even though it describes a list of dictionary types, so
            // any splitting happens in the service.
            resultJSON = commonService.querySelectorList(belongId, type);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 上传文件
     */

    @ApiOperation(value = "上传文件")
    @PostMapping("/uploadFile")
    public ResultJSON uploadFile(HttpServletRequest request) {
        ResultJSON resultJSON = null;
        String userId = request.getHeader("userId");
        String belongId = request.getHeader("belongId");
        try {
            // The whole request is passed so the service can read the uploaded content itself;
            // userId and belongId come from headers.
            resultJSON = commonService.uploadFile(request, userId, belongId);
        } catch (Exception e) {
            e.printStackTrace();
            // Upload failures report only e.getMessage(), which can be null, rather than the full
            // exception information used by the query endpoints.
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, e.getMessage());
        } finally {
            return resultJSON;
        }
    }

    /**
     * 上传文件到ftp
     */

    @ApiOperation(value = "上传文件到ftp")
    @PostMapping("/uploadFileFtp")
    public ResultJSON uploadFileFtp(HttpServletRequest request) {
        ResultJSON resultJSON = null;
        String userId = request.getHeader("userId");
        String belongId = request.getHeader("belongId");
        try {
            // Same header handling and error shape as uploadFile; only the service method that is
            // called differs.
            resultJSON = commonService.uploadFileFtp(request, userId, belongId);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, e.getMessage());
        } finally {
            return resultJSON;
        }
    }

    @RequestMapping(value = "/uploadFileForApp", method = RequestMethod.POST)
    public ResultJSON uploadFileForApp(String userId, String belongId, HttpServletRequest request) {
        // userId and belongId arrive as request parameters rather than headers, and then the same
        // uploadFile service method used by /uploadFile handles the request, so both endpoints
        // share its behaviour.
        ResultJSON resultJSON = null;
        try {
            resultJSON = commonService.uploadFile(request, userId, belongId);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, e.getMessage());
        } finally {
            return resultJSON;
        }
    }

    @ApiOperation(value = "查询已上传文件列表")
    @GetMapping("/queryFile")
    public ResultJSON queryFile(@ApiParam(value = "业务ID") String fId, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        String userId = request.getHeader("userId");
        String belongId = request.getHeader("belongId");
        try {
            // Passes userId and belongId from the headers together with fId; a missing header
            // becomes null.
            resultJSON = commonService.queryFile(userId, belongId, fId);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }

    @ApiOperation(value = "删除已上传文件")
    @PostMapping("/removeFile")
    public ResultJSON removeFile(String id, HttpServletRequest request) {
        ResultJSON resultJSON = null;
        try {
            // Unlike the other JSON handlers here, no header is read; the full request is handed
            // to the service instead.
            resultJSON = commonService.removeFile(id, request);
        } catch (Exception e) {
            e.printStackTrace();
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, ExceptionTools.getExceptionAllinformation(e));
        } finally {
            return resultJSON;
        }
    }

    /**
     * 下载附件-流方式
     */
    @RequestMapping("/downloadByStream")
    public void downloadByStream(String id, HttpServletRequest request, HttpServletResponse response) {
        // The service writes the file directly to the response, so nothing is returned as JSON on
        // success.
        try {
            commonService.downloadByStream(id, request, response);
        } catch (Exception e) {
            e.printStackTrace();
            // setStatus takes effect only if the response is not yet committed; if the service had
            // already started streaming, the client keeps the partial body and the earlier status.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    @RequestMapping("/downloadByStreamFId")
    public void downloadByStreamFId(String fId, HttpServletRequest request, HttpServletResponse response) {
        try {
            // Same streaming pattern as downloadByStream, but the service receives fId instead of
            // an id.
            commonService.downloadByStreamFId(fId, request, response);
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    @ApiOperation(value = "通过ID从ftp下载文件")
    @GetMapping("/downloadFileFtp")
    public void downloadFileFtp(@ApiParam(value = "文件ID") String id, HttpServletRequest request,
        HttpServletResponse response) {
        try {
            // Streams a file by id through the service's FTP download method; errors are reported
            // only as status 500, with no body written here.
            commonService.downloadFileFtp(id, request, response);
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    @ApiOperation(value = "通过文件名从ftp下载文件")
    @GetMapping("/downloadFileFtpByName")
    public void downloadFileFtpByName(@ApiParam(value = "文件名") String fileName, HttpServletRequest request,
        HttpServletResponse response) {
        try {
            commonService.downloadFileFtpByName(fileName, request, response);
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    @ApiOperation(value = "通过文件名从ftp下载导出Excel模板")
    @GetMapping("/downloadTemplateFtp")
    public void downloadTemplateFtp(@ApiParam(value = "TEMPLATES") String fId,
        @ApiParam(value = "文件名") String fileName, HttpServletRequest request, HttpServletResponse response) {
        try {
            // Both fId and fileName are passed on, and the service decides which template they
            // select.
            commonService.downloadTemplateFtp(fId, fileName, request, response);
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    @RequestMapping("/showImageByStream")
    public void showImageByStream(String id, HttpServletRequest request, HttpServletResponse response) {
        try {
            // Preview endpoints follow the same contract: the service writes content to the
            // response, and failures become a bare 500.
            commonService.showImageByStream(id, request, response);
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    @RequestMapping("/showOfficeByStream")
    public void showOfficeByStream(String id, HttpServletRequest request, HttpServletResponse response) {
        try {
            // Office documents go to a separate service method from images but have identical
            // error handling.
            commonService.showOfficeByStream(id, request, response);
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }
}
