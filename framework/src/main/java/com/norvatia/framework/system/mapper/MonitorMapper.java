/*
 * Primary-key CRUD for Monitor records plus a lookup by operation type that yields at most one
 * record, since a single-object return fails when several rows match.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.Monitor;

public interface MonitorMapper {

    // 根据主键删除
    int deleteByPrimaryKey(String id);

    //插入
    int insert(Monitor record);

    //插入
    int insertSelective(Monitor record);

    // 根据主键查询
    Monitor selectByPrimaryKey(String id);

    //更新
    int updateByPrimaryKeySelective(Monitor record);

    //更新
    int updateByPrimaryKey(Monitor record);

    //根据功能点名称查询
    Monitor selectByName(String optType);

}
