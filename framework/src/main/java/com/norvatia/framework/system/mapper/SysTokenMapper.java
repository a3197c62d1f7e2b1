/*
 * Keyed CRUD for SysToken records plus two single-record lookups by user, one of which also takes
 * appIndx.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysToken;

public interface SysTokenMapper {

    // 按主键删除
    int deleteByPrimaryKey(String id);

    // 插入
    int insert(SysToken record);

    // 插入
    int insertSelective(SysToken record);

    // 按主键查询
    SysToken selectByPrimaryKey(String id);

    // 更新记录
    int updateByPrimaryKeySelective(SysToken record);

    // 更新记录
    int updateByPrimaryKey(SysToken record);

    // 按用户ID查询最新一次登录记录
    SysToken selectByUserIdLast(String userId, String appIndx);

    /**
     * Variant of the user lookup without appIndx; the single-object return fails if several rows
     * come back.
     */
    SysToken selectByUserIdLastReco(String userId);
}
