/*
 * Declares the data-access operations for file-path records: writes and lookups by a String id,
 * plus list queries by fid, file path, file name, or fid and name together.
 */
package com.norvatia.framework.common.mapper;

import com.norvatia.framework.common.model.CommonFilePath;

import java.util.List;

/**
 * 流程附件表 Mapper 接口
 */
public interface CommonFilePathMapper {

    int deleteByPrimaryKey(String id);

    int insert(CommonFilePath record);

    int insertSelective(CommonFilePath record);

    CommonFilePath selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(CommonFilePath record);

    int updateByPrimaryKey(CommonFilePath record);

    List<CommonFilePath> selectByFid(String fid);

    List<CommonFilePath> selectByFilePath(String filePath);

    List<CommonFilePath> selectByFileName(String fileName);

    /**
     * Both parameters are Strings, so nothing checks their order: pass the fid first and the file
     * name second.
     */
    List<CommonFilePath> selectTemplateByName(String fid, String fileName);
}
