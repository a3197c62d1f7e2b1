/*
 * Primary-key CRUD for SysButton records plus an unparameterised select that returns a list; each
 * int result is the affected-row count MyBatis reports.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysButton;

import java.util.List;

public interface SysButtonMapper {

    // 按主键删除
    int deleteByPrimaryKey(String id);

    // 插入
    int insert(SysButton record);

    // 插入
    int insertSelective(SysButton record);

    // 按主键查询
    SysButton selectByPrimaryKey(String id);

    //更新
    int updateByPrimaryKeySelective(SysButton record);

    //更新
    int updateByPrimaryKey(SysButton record);

    //查询全部
    List<SysButton> select();
}
