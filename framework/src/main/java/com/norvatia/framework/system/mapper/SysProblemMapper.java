/*
 * Keyed CRUD for SysProblem records plus two list queries, one taking a user id and one a problem
 * value; each int result is the affected-row count.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysProblem;

import java.util.List;

public interface SysProblemMapper {

    // 按主键删除
    int deleteByPrimaryKey(String id);

    // 插入
    int insert(SysProblem record);

    // 插入
    int insertSelective(SysProblem record);

    // 按主键查询
    SysProblem selectByPrimaryKey(String id);

    // 更新
    int updateByPrimaryKeySelective(SysProblem record);

    // 更新
    int updateByPrimaryKey(SysProblem record);

    // name+code模糊查询
    List<SysProblem> select(String userId);

    // 查询全部
    List<SysProblem> selectAll(String problem);
}
