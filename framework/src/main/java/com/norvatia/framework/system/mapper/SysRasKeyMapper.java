/*
 * Primary-key insert, read, update and delete for SysRasKey records; every int result is the
 * affected-row count.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysRasKey;

public interface SysRasKeyMapper {

    //  根据主键删除
    int deleteByPrimaryKey(String id);

    int insert(SysRasKey record);

    int insertSelective(SysRasKey record);

    SysRasKey selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysRasKey record);

    int updateByPrimaryKey(SysRasKey record);
}
