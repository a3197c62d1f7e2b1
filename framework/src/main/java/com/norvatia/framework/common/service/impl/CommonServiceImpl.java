/*
 * Implements the shared service layer in three areas: stored-procedure calls through CommonMapper,
 * dictionary lookups on SysDic, and file storage. For a procedure call, the procedure name, a JSON
 * array of string parameters and output slots are packed into one HashMap; the mapper writes the
 * outputs back into that map. Uploaded files go either to a local folder under the application's
 * code location or to an FTP server. Each file takes a database key from selectPrimaryKey as its
 * stored name and gets a CommonFilePath row. The download, preview, list and delete methods later
 * read that row by id, fId or name. Results are wrapped in ResultJSON via JSONTools.
 */
package com.norvatia.framework.common.service.impl;

import cn.hutool.extra.ftp.Ftp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.norvatia.framework.common.mapper.BusinessProcessMapper;
import com.norvatia.framework.common.mapper.CommonFilePathMapper;
import com.norvatia.framework.common.mapper.CommonMapper;
import com.norvatia.framework.common.model.CommonFilePath;
import com.norvatia.framework.common.service.CommonService;
import com.norvatia.framework.system.mapper.SysDicMapper;
import com.norvatia.framework.system.mapper.SysUserDeptMapper;
import com.norvatia.framework.system.model.SysDic;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.Pages;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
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
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.MultiValueMap;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/** service实现类
 * @Class   : CommonServiceImpl
 */
@Service("CommonService")
public class CommonServiceImpl implements CommonService {

    /**
     * Supplies new primary keys and runs stored procedures and update statements; procedure
     * outputs come back by being written into the map passed in, not as return values.
     */
    @Autowired
    CommonMapper commonMapper;

    String rowsTotal="0";

    /**
     * Persists and looks up the CommonFilePath rows written by the upload methods and read by
     * every download, preview, list and delete method below.
     */
    @Autowired
    CommonFilePathMapper commonFilePathMapper;

    /**
     * Reads the dictionary rows returned by the two selector queries.
     */
    @Autowired
    SysDicMapper sysDicMapper;

    @Autowired
    SysUserDeptMapper sysUserDeptMapper;

    @Autowired
    BusinessProcessMapper businessProcessMapper;

    /**
     * Folder appended to the application base path for local uploads, and also the remote
     * directory prefix for FTP uploads.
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
     * FTP connection settings; a fresh Ftp session is built from these four values for every file
     * uploaded or downloaded, and closed after that one transfer.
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
     * Compares canonical paths, so links and ".." segments are resolved before the test. The
     * target passes only if it equals base or starts with base plus a trailing separator; the
     * separator keeps a sibling such as /data/up2 from matching base /data/up. Throws IOException
     * if a canonical path cannot be built.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String baseCanonical = base.getCanonicalPath();
        String targetCanonical = target.getCanonicalPath();
        String prefix = baseCanonical.endsWith(File.separator) ? baseCanonical : baseCanonical + File.separator;
        return targetCanonical.equals(baseCanonical) || targetCanonical.startsWith(prefix);
    }

    /**
     * Splits on both forward and back slashes and reports true when any segment is exactly "..":
     * "a/../b" gives true, while "a..b" gives false. Null gives false.
     */
    private static boolean hasParentSegment(String value) {
        if (value == null) return false;
        for (String part : value.split("[/\\\\]")) {
            if ("..".equals(part)) return true;
        }
        return false;
    }

    /**
     * @Description: 获取主键
     * @Param: []
     * @return: com.norvatia.tools.model.common.ResultJSON
     */
    @Override
    public ResultJSON queryPrimaryKey(){
        ResultJSON resultJSON = null;

        // Keys come from the database, the same source the upload methods use to name stored
        // files.
        String primaryKey =commonMapper.selectPrimaryKey();

        resultJSON= JSONTools.toResultJSON(primaryKey);
        return resultJSON;
    }


    /**
    * @Description: 根据数据库自定义方法名称以及自定义参数列表，执行对应的自定义修改数据库存储过程
     参数列表格式：[{},{}]，返回结果
    * @Param: [procName, param]
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    public ResultJSON doProc(String procName,String param){
        ResultJSON resultJSON = null;

        // param must be a JSON array; each element is converted to a String and the list is handed
        // to the procedure in order, e.g. ["a","b"] becomes the list a, b.
        List<String> list= JSON.parseArray(param,String.class);

        int s_code=0;
        String s_result="";

        HashMap<String,Object> map=new HashMap<>();
        map.put("procName",procName);
        map.put("param",list);
        // code and results are seeded because updateProc writes the procedure's return code and
        // message back into these same keys.
        map.put("code",0);
        map.put("results","");

        commonMapper.updateProc(map);

        // A code of 0 means success and returns only the message; any other code is returned
        // together with the message as an error result. A non-numeric code throws
        // NumberFormatException.
        s_code=Integer.parseInt(map.get("code").toString());
        s_result=(String)map.get("results");

        if (s_code==0){
            resultJSON=JSONTools.toResultJSON(s_result);
        }else {
            resultJSON=JSONTools.toResultJSON(s_code,s_result);
        }

        return resultJSON;
    }


    /**
    * @Description: 根据数据库自定义方法名称以及自定义参数列表，执行对应的自定义查询存储过程
     参数列表格式：[{},{}]，返回列表
    * @Param: [procName, param]
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    public ResultJSON doProcQuery(String procName,String param){
        ResultJSON resultJSON = null;

        List<String> listParam= JSON.parseArray(param,String.class);

        HashMap<String,Object> mapList=new HashMap<>();
        mapList.put("procName",procName);
        mapList.put("param",listParam);
        // results starts as null and is replaced by selectProc with the row list, each row cast to
        // a column-to-value map.
        mapList.put("results",null);

        commonMapper.selectProc(mapList);

        List<HashMap<String,String>> listResult=(List<HashMap<String,String>>)mapList.get("results");

        resultJSON=JSONTools.toResultJSON(listResult);


        return resultJSON;
    }


    /**
    * @Description: 根据数据库自定义方法名称以及自定义参数列表，执行对应的自定义查询存储过程
     参数列表格式：[{},{}]，分页返回结果
    * @Param: [procName, page, rows, param]
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    public ResultJSON doProcQueryPage(String procName,int page,int rows,String param){
        ResultJSON resultJSON = null;

        List<String> listParam= JSON.parseArray(param,String.class);

        HashMap<String,Object> mapList=new HashMap<>();
        mapList.put("procName",procName);
        mapList.put("param",listParam);
        // The window runs from (page-1)*rows to page*rows, with pages counted from 1: page 3 with
        // rows 10 gives startRow 20 and endRow 30.
        mapList.put("startRow",(page-1)*rows);
        mapList.put("endRow",page*rows);
        mapList.put("totalRow",null);
        mapList.put("results",null);

        commonMapper.selectProcPage(mapList);

        // totalRow must be filled by the procedure; if it stays null, toString throws
        // NullPointerException. This unpaged total is paired with the page's rows in Pages.
        int total= Integer.parseInt(mapList.get("totalRow").toString());

        List<HashMap<String,String>> listResult=(List<HashMap<String,String>>)mapList.get("results");

        resultJSON=JSONTools.toResultJSON(new Pages(total,listResult));


        return resultJSON;
    }


    /**
    * @Description: 根据bean管理Json和系统选项基础表获取配置，返回查询结果列表
    * @Param: [belongId, type]
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    public ResultJSON querySelector(String belongId,String type){
        ResultJSON resultJSON = null;

        // belongId is not used. Rows must have cancel_flag 0 and a type matching either DIC_TYPE
        // or DIC_CLASSIFY. When type is empty, the condition flag skips both eq calls and no type
        // comparison is added.
        QueryWrapper<SysDic> queryWrapper=new QueryWrapper();
        //归属是否取消（0-否/1-是）
        queryWrapper.eq("cancel_flag","0");
        //DIC_TYPE=bean/DIC_CLASSIFY=字典分类
        queryWrapper.and((i)->i.eq(StringUtils.isNotEmpty(type),"DIC_TYPE",type).or().eq(StringUtils.isNotEmpty(type),"DIC_CLASSIFY",type));
        //排序
        queryWrapper.orderByAsc("sort");
        List<SysDic> list=sysDicMapper.selectList(queryWrapper);

        resultJSON=JSONTools.toResultJSON(list);

        return resultJSON;
    }


    /**
    * @Description: 根据bean管理Json和系统选项基础表获取配置，返回查询结果Map
    * @Param: [belongId, type]
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    public ResultJSON querySelectorList(String belongId,String type){
            ResultJSON resultJSON = null;
            //belongId暂不使用
        belongId="";
        // type must be a JSON array of strings; each entry runs one query and becomes a key in the
        // result map, so ["A","B"] gives {A: rows, B: rows}. A duplicated entry is queried twice,
        // and the later list overwrites the same key.
        List<String> types= JSON.parseObject(type,new TypeReference<List<String>>(){});

        Map<String,Object> map=new HashMap<>();

        for (int i=0;i<types.size();i++){
            // index is an effectively final copy of i, needed because the lambda below cannot
            // capture the changing loop variable.
            int index=i;
            QueryWrapper<SysDic> queryWrapper=new QueryWrapper();
            queryWrapper.eq("cancel_flag","0");
            queryWrapper.and((j)->j.eq(StringUtils.isNotEmpty(types.get(index).toString()),"DIC_TYPE",types.get(index).toString()).or().eq(StringUtils.isNotEmpty(types.get(index).toString()),"DIC_CLASSIFY",types.get(index).toString()));
            //排序
            queryWrapper.orderByAsc("sort");
            List<SysDic> list=sysDicMapper.selectList(queryWrapper);
            map.put(types.get(i),list);
        }

        resultJSON=JSONTools.toResultJSON(map);

        return resultJSON;
    }



    /**
    * @Description: 修改数据库存储过程
    * @Param: map集合{
     *              procName:数据库存储过程名称,
     *              param:参数列表{param1,param2},
     *              code:返回编码，成功0,
     *              results:返回结果
    * }
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    public ResultJSON updateProcByMap(HashMap<String,Object> map){
        ResultJSON resultJSON = null;

        // The caller's map is passed straight to the procedure, so any code or results written
        // back stay in that map. The response is always the fixed string success, whatever code
        // the procedure set.
        commonMapper.updateProc(map);

        resultJSON=JSONTools.toResultJSON("success");

        return resultJSON;
    }


    /**
    * @Description: 修改数据库存储过程
    * @Param: JSON字符串型map集合{
     *              procName:数据库存储过程名称,
     *              param:参数列表{param1,param2},
     *              code:返回编码，成功0,
     *              results:返回结果
     * }
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    public ResultJSON updateProcByString(String map) {
        ResultJSON resultJSON = null;

        // The JSON object becomes a map with the same keys updateProcByMap expects; whatever the
        // procedure writes back into this parsed map is not returned.
        HashMap<String, Object> mapParam= JSON.parseObject(map,new TypeReference<HashMap<String,Object>>(){});

        commonMapper.updateProc(mapParam);

        resultJSON=JSONTools.toResultJSON("success");

        return resultJSON;
    }


    /**
    * @Description: 执行sql修改语句
    * @Param: sql语句
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    public ResultJSON updateSql(String sql){
        ResultJSON resultJSON = null;

        // 只执行 update 语句
        if (sql == null || !sql.matches("(?is)\\s*update\\s.*")) {
            return JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "只能执行update语句");
        }
        resultJSON=JSONTools.toResultJSON(commonMapper.updateSql(sql));

        return resultJSON;
    }


    /**
    * @Description: 根据不同文件id上传文件，文件路径存储上传文件服务器路径
    * @Param: [request, userId, belongId]
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    @Transactional
    public ResultJSON uploadFile(HttpServletRequest request, String userId, String belongId)throws IOException{
        ResultJSON resultJSON = null;
        // The cast needs a multipart request; any other request throws ClassCastException. The
        // userId and belongId arguments win, and the request parameters fill in only when an
        // argument is empty.
        MultipartHttpServletRequest multipartRequest  =  (MultipartHttpServletRequest) request;
        String fId =  multipartRequest.getParameter("fId");

        if (StringUtils.isEmpty(userId)) userId=multipartRequest.getParameter("userId");
        if (StringUtils.isEmpty(belongId)) belongId=multipartRequest.getParameter("belongId");

        String realPath="";

        // The base path is where this class was loaded from, with backslashes turned into slashes.
        // When running from a jar, it is cut back to the folder holding the jar: a location like
        // file:/opt/app/app.jar!/BOOT-INF/classes!/ becomes /opt/app/. The substring starts at the
        // first slash, which drops the file: prefix.
        String basePath = this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
        basePath=basePath.replace("\\","/");

        if(basePath.contains(".jar")){
            int index=basePath.lastIndexOf("/",basePath.indexOf(".jar"));
            basePath=basePath.substring(basePath.indexOf("/"),index+1);
        }

        // Files land in basePath + uploadPath + fId. The joins can produce doubled slashes or
        // backslash separators, which the next step collapses into single forward slashes.
        String  path = basePath+ uploadPath+File.separator+fId+File.separator;

        //replace用替换会产生如果文件名中本身含有双/，则会被替换掉
        path=path.replace("//","/").replace("\\","/");

        // baseDir is built the same way but without fId. An fId that resolves outside the upload
        // folder, for example one holding "..", therefore throws before any folder is created.
        File baseDir = new File((basePath+ uploadPath).replace("//","/").replace("\\","/"));

        File file  =  new File (path);

        if (!isWithin(baseDir, file)) {
            throw new IOException("文件路径无效");
        }

        //如果文件夹不存在则继续创建文件夹
        if  (!file.exists()) {
            file.mkdirs();
        }

        MultiValueMap<String,MultipartFile> files= multipartRequest.getMultiFileMap();

        List<String> listIds=new ArrayList<>();

        // Every part under the form field named file is stored. A request without that field gets
        // null from get, and the loop throws NullPointerException.
        for(int i=0; i<files.get("file").size();i++ ) {
            // Each file gets its own database key, used as both the CommonFilePath id and the
            // stored file name, so the client's file name never appears in the disk path.
            String primaryKey =commonMapper.selectPrimaryKey();

            MultipartFile mf  =  files.get("file").get(i);

            //截取文件名称和后缀名
            int index=mf.getOriginalFilename().lastIndexOf(".");
            // The extension is whatever follows the last dot: "report.v2.pdf" gives front
            // report.v2 and last pdf. A name without a dot gives an empty last, so the file is
            // saved as the key plus a bare dot, and the recorded name gains a trailing dot.
            String front=index<0?mf.getOriginalFilename():mf.getOriginalFilename().substring(0,index);
            String last=index<0?"":mf.getOriginalFilename().substring(index+1);

            //上传文件
            realPath=path+primaryKey+"." +last;

            File tempFile=new File(realPath);

            // The containment check is repeated against the fId folder because last comes from the
            // client-supplied name and is joined into the path.
            if (!isWithin(file, tempFile)) {
                throw new IOException("文件路径无效");
            }

            mf.transferTo(tempFile);

            //存储文件信息
            CommonFilePath commonFilePath=new CommonFilePath();
            commonFilePath.setId(primaryKey);
            commonFilePath.setFId(fId);
            commonFilePath.setFileName(front+"."+last);
            commonFilePath.setFileType(last);
            // Size is read from the file as written, and the absolute local path is stored so the
            // stream download and preview methods can open it directly.
            commonFilePath.setFileSize(tempFile.length()+"");
            commonFilePath.setFilePath(realPath);
            commonFilePath.setAddId(userId);
            commonFilePath.setAddTime(new Date());
            commonFilePath.setCancelFlag("0");
            commonFilePath.setBelongId(belongId);

            // Rows are inserted inside the method's transaction. Spring's default rule rolls back
            // on runtime exceptions but not on a checked IOException, and files already written to
            // disk are not removed in either case.
            commonFilePathMapper.insert(commonFilePath);

            //记录ID
            listIds.add(primaryKey);
        }

        resultJSON=JSONTools.toResultJSON(listIds);

        return resultJSON;
    }



    /**
     * @Description: 根据不同文件id上传文件到FTP服务器，文件路径存储FTP路径
     * @Param: [request, userId, belongId]
     * @return: com.norvatia.tools.model.common.ResultJSON
     */
    @Override
    public ResultJSON uploadFileFtp(HttpServletRequest request, String userId, String belongId) throws IOException {
        ResultJSON resultJSON = null;
        MultipartHttpServletRequest multipartRequest  =  (MultipartHttpServletRequest) request;
        String fId =  multipartRequest.getParameter("fId");

        if (StringUtils.isEmpty(userId)) userId=multipartRequest.getParameter("userId");
        if (StringUtils.isEmpty(belongId)) belongId=multipartRequest.getParameter("belongId");

        String ftpPath="";
        String fileName="";

        MultiValueMap<String,MultipartFile> files= multipartRequest.getMultiFileMap();

        List<String> listIds=new ArrayList<>();

        // index, front and last are shared across loop iterations; each is reassigned for every
        // file before use.
        int index=0;
        String front="";
        String last="";

        InputStream input=null;
        Ftp ftp=null;

        for(int i=0; i<files.get("file").size();i++ ) {
            String primaryKey =commonMapper.selectPrimaryKey();

            MultipartFile mf  =  files.get("file").get(i);

            //截取文件名称和后缀名
            index=mf.getOriginalFilename().lastIndexOf(".");
            front=index<0?mf.getOriginalFilename():mf.getOriginalFilename().substring(0,index);
            last=index<0?"":mf.getOriginalFilename().substring(index+1);

            //文件名称
            fileName=primaryKey+"." +last;

            // fId and the extension are both joined into the remote directory or name, so either
            // is rejected when any slash-separated segment is exactly "..". The check runs before
            // the stream is opened or any connection is made.
            if (hasParentSegment(fId) || hasParentSegment(last)) {
                throw new IOException("文件路径无效");
            }

            //文件保存路径
            ftpPath=uploadPath+"/"+fId;

            //转化成inputStream
            input=mf.getInputStream();

            //创建FTP连接
           ftp =new Ftp(ftpServer,ftpPort,ftpUsername,ftpPassword);

            try {
                //上传文件
                ftp.upload(ftpPath,fileName,input);
            } finally {
                input.close();
                if (ftp!=null) ftp.close();
            }

            //存储文件信息
            CommonFilePath commonFilePath=new CommonFilePath();
            commonFilePath.setId(primaryKey);
            commonFilePath.setFId(fId);
            commonFilePath.setFileName(front+"."+last);
            commonFilePath.setFileType(last);
            // Size comes from the multipart part, since nothing is written locally.
            commonFilePath.setFileSize(mf.getSize()+"");
            commonFilePath.setFilePath(ftpPath);
            commonFilePath.setAddId(userId);
            commonFilePath.setAddTime(new Date());
            commonFilePath.setCancelFlag("0");
            commonFilePath.setBelongId(belongId);

            commonFilePathMapper.insert(commonFilePath);

            //记录ID
            listIds.add(primaryKey);
        }

        resultJSON=JSONTools.toResultJSON(listIds);

        return resultJSON;
    }


    /**
    * @Description: 根据文件id从ftp获取文件，写入响应输出流下载
    * @Param: [id, request, response]
    * @return: void
    */
    @Override
    public void downloadFileFtp(String id,HttpServletRequest request, HttpServletResponse response)throws Exception {

        OutputStream os=null;
        Ftp ftp=null;
        
        try {
            // An unknown id gives a null record, and the getFileName call below throws
            // NullPointerException; that is not an IOException, so it leaves the method unwrapped.
            CommonFilePath commonFilePath=commonFilePathMapper.selectByPrimaryKey(id);

            // reset clears any buffered body and headers; it has to run before getOutputStream, so
            // only the download headers set below go out.
            response.reset();
            response.setContentType("application/octet-stream");
            response.setCharacterEncoding("utf-8");

            // The display name is encoded as GB2312 bytes and reread as ISO-8859-1, so each byte
            // travels through the header as one unchanged character.
            response.setHeader("Content-Disposition", "attachment;filename="+new String(commonFilePath.getFileName().getBytes("gb2312"), "ISO8859-1"));

            os = response.getOutputStream();

            // 创建FTP连接
            ftp =new Ftp(ftpServer,ftpPort,ftpUsername,ftpPassword);

            String remotePath=commonFilePath.getFilePath();

            //带扩展名
            String remoteFileName=commonFilePath.getId()+"."+commonFilePath.getFileType();

            ftp.download(remotePath,remoteFileName,os);

        } catch (IOException e){
            e.printStackTrace();
            throw new Exception("下载报错,"+e.getMessage());
        } finally {
            if (ftp!=null) ftp.close();
        }
    }


    /**
     * @Description: 根据文件名称从ftp获取文件，写入响应输出流下载
     * @Param: [fileName, request, response]
     * @return: void
     */
    @Override
    public void downloadFileFtpByName(String fileName,HttpServletRequest request, HttpServletResponse response)throws Exception {

        OutputStream os=null;
        Ftp ftp=null;

        // The name must match exactly one record. More than one match throws before any header is
        // written. An empty list makes list.get(0) throw, and the general catch wraps that in a
        // RuntimeException.
        List<CommonFilePath> list=commonFilePathMapper.selectByFileName(fileName);

        if (list.size()>1){
            throw new Exception("下载报错,存在重名文件，请修改文件名");
        }

        try {
            CommonFilePath commonFilePath=list.get(0);

            response.reset();
            response.setContentType("application/octet-stream");
            response.setCharacterEncoding("utf-8");

            response.setHeader("Content-Disposition", "attachment;filename="+new String(commonFilePath.getFileName().getBytes("gb2312"), "ISO8859-1"));

            os = response.getOutputStream();

            // 创建FTP连接
            ftp =new Ftp(ftpServer,ftpPort,ftpUsername,ftpPassword);

            String remotePath=commonFilePath.getFilePath();

            //带扩展名
            String remoteFileName=commonFilePath.getId()+"."+commonFilePath.getFileType();

            ftp.download(remotePath,remoteFileName,os);

        } catch (IOException e){
            e.printStackTrace();
            throw new Exception("下载报错,"+e.getMessage());
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (ftp!=null) ftp.close();
        }
    }

    /**
     * @Description: 根据模板名称获取模板下载资源路径文件
     * @Param: [fId, fileName, request, response]
     * @return: void
     */
    @Override
    public void downloadTemplateFtp(String fId, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {

        OutputStream os=null;
        Ftp ftp=null;

        // The lookup uses both fId and the file name; the steps after it match
        // downloadFileFtpByName, including the single-match rule.
        List<CommonFilePath> list=commonFilePathMapper.selectTemplateByName(fId,fileName);

        if (list.size()>1){
            throw new Exception("下载报错,存在重名文件，请修改文件名");
        }

        try {
            CommonFilePath commonFilePath=list.get(0);

            response.reset();
            response.setContentType("application/octet-stream");
            response.setCharacterEncoding("utf-8");

            response.setHeader("Content-Disposition", "attachment;filename="+new String(commonFilePath.getFileName().getBytes("gb2312"), "ISO8859-1"));

            os = response.getOutputStream();

            // 创建FTP连接
            ftp =new Ftp(ftpServer,ftpPort,ftpUsername,ftpPassword);

            String remotePath=commonFilePath.getFilePath();

            //带扩展名
            String remoteFileName=commonFilePath.getId()+"."+commonFilePath.getFileType();

            ftp.download(remotePath,remoteFileName,os);

        } catch (IOException e){
            e.printStackTrace();
            throw new Exception("下载报错,"+e.getMessage());
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (ftp!=null) ftp.close();
        }
    }

    /**
    * @Description: 根据文件id下载指定资源路径文件
    * @Param: id
    * @return: void
    */
    @Override
    public void downloadByStream(String id,HttpServletRequest request, HttpServletResponse response){

        BufferedInputStream bis  = null;
        OutputStream os=null;

        try {
            // filePath is opened as a local file path, which is what uploadFile stores;
            // uploadFileFtp stores a remote directory in that field instead.
            CommonFilePath commonFilePath=commonFilePathMapper.selectByPrimaryKey(id);

            String realPath=commonFilePath.getFilePath();

            File file  =  new File (realPath) ;

            response.reset();
            response.setContentType("application/octet-stream");
            response.setCharacterEncoding("utf-8");

            response.setHeader("Content-Disposition", "attachment;filename="+new String(commonFilePath.getFileName().getBytes("gb2312"), "ISO8859-1"));
            // Copies in 1024-byte chunks and flushes after each one, so data reaches the client as
            // it is read. IO errors are printed and swallowed, so the caller returns normally even
            // after a partial download. Only the input stream is closed.
            byte[] buff  =  new byte[1024];
            os  =  response.getOutputStream();
            bis  =  new BufferedInputStream (new FileInputStream(file));
            int i  =  0;

            while ((i  =  bis.read(buff)) !=-1) {
                os.write(buff,  0,  i);
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally
        {
            try {
                if (bis!=null) bis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * @Description: 根据文件fId下载其第一个文件
     * @Param: [fId]
     * @return: void
     */
    @Override
    public void downloadByStreamFId(String fId, HttpServletRequest request,HttpServletResponse response){

        BufferedInputStream bis  = null;
        OutputStream os=null;

        try {
            String fileName=null;

            CommonFilePath commonFilePath=new CommonFilePath();

            // The first record selectByFid returns is served, so the mapper's ordering decides
            // which file it is. With no records, fileName and file stay null, and
            // fileName.getBytes throws NullPointerException, which the IOException catch does not
            // handle.
            List<CommonFilePath> list =commonFilePathMapper.selectByFid(fId);

            File file=null;

            if (list!=null&&list.size()>0){
                commonFilePath=list.get(0);
                String realPath=commonFilePath.getFilePath();

                file  =  new File (realPath) ;

                fileName=commonFilePath.getFileName();
            }

            response.reset();
            response.setContentType("application/octet-stream");
            response.setCharacterEncoding("utf-8");

            response.setHeader("Content-Disposition", "attachment;filename="+new String(fileName.getBytes("gb2312"), "ISO8859-1"));
            byte[] buff  =  new byte[1024];
            os  =  response.getOutputStream();
            bis  =  new BufferedInputStream (new FileInputStream(file));
            int i  =  0;

            while ((i  =  bis.read(buff)) !=-1) {
                os.write(buff,  0,  i);
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally
        {
            try {
                if (bis!=null) bis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
    * @Description: 根据不同文件id查询文件
    * @Param: [userId, belongId, fId]
    * @return: com.norvatia.tools.model.common.ResultJSON
    */
    @Override
    public ResultJSON queryFile(String userId, String belongId, String fId) {
        ResultJSON resultJSON = null;

        // Only fId filters the list; userId and belongId are not used.
        List<CommonFilePath> list=commonFilePathMapper.selectByFid(fId);

        resultJSON=JSONTools.toResultJSON(list);

        return resultJSON;
    }


    /**
     * @Description: 删除附件
     * @Param: [id, request]
     * @return: com.norvatia.tools.model.common.ResultJSON
     */
    @Override
    public ResultJSON removeFile(String id, HttpServletRequest request) {
        ResultJSON resultJSON = null;

        // Soft delete: the record is marked with cancelFlag 1 and returned, and the stored file is
        // left in place. An unknown id gives null and throws NullPointerException.
        CommonFilePath commonFilePath=commonFilePathMapper.selectByPrimaryKey(id);

        commonFilePath.setCancelFlag("1");

        commonFilePathMapper.updateByPrimaryKey(commonFilePath);

        resultJSON=JSONTools.toResultJSON(commonFilePath);

        return resultJSON;
    }


    /**
    * @Description: 根据文件id以图片形式输出文件
    * @Param: [id]
    * @return: void
    */
    @Override
    public void showImageByStream(String id,HttpServletRequest request, HttpServletResponse response){

        BufferedInputStream bis  = null;
        OutputStream os=null;

        try {
            CommonFilePath commonFilePath=commonFilePathMapper.selectByPrimaryKey(id);

            String realPath=commonFilePath.getFilePath();

            File file  =  new File (realPath) ;

            response.reset();
            // The content type is always image/jpg whatever the stored type, and no
            // Content-Disposition header is set, so the bytes are sent for display rather than as
            // an attachment.
            response.setContentType("image/jpg");
            response.setCharacterEncoding("utf-8");

            byte[] buff  =  new byte[1024];
            os  =  response.getOutputStream();
            bis  =  new BufferedInputStream (new FileInputStream(file));
            int i  =  0;

            while ((i  =  bis.read(buff)) !=-1) {
                os.write(buff,  0,  i);
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally
        {
            try {
                if (bis!=null) bis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
    * @Description: 根据文件id以PDF形式输出文件
    * @Param: [id]
    * @return: void
    */
    @Override
    public void showOfficeByStream(String id,HttpServletRequest request, HttpServletResponse response){

        BufferedInputStream bis  = null;
        OutputStream os=null;

        try {

            File file=null;
            String outPath="";

            CommonFilePath commonFilePath=commonFilePathMapper.selectByPrimaryKey(id);

            String realPath=commonFilePath.getFilePath();

            // The type is the text after the last dot of the stored path, compared
            // case-sensitively, so only a lowercase pdf is streamed as is. For /up/7/123.docx the
            // source is converted and the target becomes /up/7/123.pdf.
            int lastPoint=realPath.lastIndexOf(".");
            String fileType=realPath.substring(lastPoint+1);

            if (fileType.equals("pdf")){
                file  =  new File (realPath);
            }else{
                outPath=realPath.substring(0,lastPoint)+".pdf";
                file  =  new File (outPath);
                // Any earlier PDF is deleted first, so a stale copy is never served. waitFor
                // blocks until soffice exits; if no PDF was produced, the open below throws
                // FileNotFoundException, which is printed and swallowed.
                if (file.exists()) file.delete();
                // 由 LibreOffice 转换为同名 PDF
                new ProcessBuilder("soffice", "--headless", "--convert-to", "pdf", "--outdir", file.getParent(), realPath).inheritIO().start().waitFor();
            }

            // The converted PDF stays next to the source and is regenerated on every request for
            // that id.
            response.reset();
            response.setContentType("application/pdf");
            response.setCharacterEncoding("utf-8");

            byte[] buff  =  new byte[1024];
            os  =  response.getOutputStream();
            bis  =  new BufferedInputStream (new FileInputStream(file));
            int i  =  0;

            while ((i  =  bis.read(buff)) !=-1) {
                os.write(buff,  0,  i);
                os.flush();
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally
        {
            try {
                if (bis!=null) bis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }


}
