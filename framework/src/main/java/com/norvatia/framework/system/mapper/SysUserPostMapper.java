/*
 * User-post link mapper with keyed CRUD, lookups by post, user or both, post codes for a user, and
 * deletes by user or by user and post.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysUserPost;

import java.util.List;

public interface SysUserPostMapper {

    // 按主键删除
    int deleteByPrimaryKey(String id);

    // 插入
    int insert(SysUserPost record);

    // 插入
    int insertSelective(SysUserPost record);

    // 按主键查询
    SysUserPost selectByPrimaryKey(String id);

    // 按主键更新
    int updateByPrimaryKeySelective(SysUserPost record);

    // 按主键全量更新
    int updateByPrimaryKey(SysUserPost record);

    // 按岗位ID查询
    List<SysUserPost> selectByPostId(String postId);

    // 查询
    SysUserPost selectByUserPost(String userId, String postId);

    List<SysUserPost> selectByUserId(String userId);

    List<SysUserPost> selectByUserIdanddept(String userId);

    /**
     * Returns post codes as plain Strings rather than link records.
     */
    List<String> selectPostCodeByUserId(String userId);

    /**
     * Arguments bind by position with userId first; the result is the number of rows removed.
     */
    int deleteByUserPost(String userId, String postId);

    int deleteByUserId(String userId);

}
