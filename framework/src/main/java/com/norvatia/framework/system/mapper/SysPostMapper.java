/*
 * Post mapper that adds keyed CRUD by postId, lookups by user, code or query text, and paged forms
 * of the system-post and user-post queries to BaseMapper's generic CRUD.
 */
package com.norvatia.framework.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.model.SysPost;

import java.util.List;

public interface SysPostMapper extends BaseMapper<SysPost> {

    int deleteByPrimaryKey(String postId);

    @Override
    int insert(SysPost record);

    int insertSelective(SysPost record);

    SysPost selectByPrimaryKey(String postId);

    int updateByPrimaryKeySelective(SysPost record);

    int updateByPrimaryKey(SysPost record);

    List<SysPost> selectAll();

    List<SysPost> selectByUserId(String userId);

    List<SysPost> select(String queryParam, String belongId);

    SysPost selectByCode(String postCode);

    /**
     * The arguments bind by position as userId, belongId, namecode.
     */
    List<SysPost> selectSystemPostByUserId(String userId, String belongId, String namecode);

    List<SysPost> selectUserPostByUserId(String userId);

    /**
     * Primitive int, so a null result makes MyBatis throw rather than yield 0.
     */
    int selectMaxCode(String deptId);

    /**
     * The Page comes first; the remaining Strings keep the order userId, belongId, namecode, as in
     * the unpaged form.
     */
    Page<SysPost> selectPageSystemPostByUserId(Page<SysPost> page, String userId, String belongId, String namecode);

    Page<SysPost> selectPageUserPostByUserId(Page<SysPost> page, String userId);
}
