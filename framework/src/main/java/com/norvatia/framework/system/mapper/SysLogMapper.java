/*
 * Keyed CRUD for SysLog records plus two list queries over log entries filtered by id or by user
 * and time values.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysLog;

import java.util.List;

public interface SysLogMapper {

    // 根据主键删除
    int deleteByPrimaryKey(String id);

    //插入
    int insert(SysLog record);

    //插入
    int insertSelective(SysLog record);

    // 根据主键查询
    SysLog selectByPrimaryKey(String id);

    //更新
    int updateByPrimaryKeySelective(SysLog record);

    //更新
    int updateByPrimaryKey(SysLog record);

    // 查询全部
    List<SysLog> selectLog(String id, String addTime);

    /**
     * The four Strings bind by position: userId, addTime, startTime, endTime.
     */
    List<SysLog> select(String userId, String addTime, String startTime, String endTime);
}
