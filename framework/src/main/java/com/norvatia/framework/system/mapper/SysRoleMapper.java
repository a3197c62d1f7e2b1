/*
 * Role mapper with keyed CRUD, role searches by name and company or by user, and paged listings
 * that take and return a MyBatis-Plus Page.
 */
package com.norvatia.framework.system.mapper;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.model.SysRole;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SysRoleMapper {

    int deleteByPrimaryKey(String roleId);

    int insert(SysRole record);

    int insertSelective(SysRole record);

    SysRole selectByPrimaryKey(String roleId);

    int updateByPrimaryKeySelective(SysRole record);

    int updateByPrimaryKey(SysRole record);

    List<SysRole> select();

    /**
     * Arguments bind by position: roleName, then compId.
     */
    List<SysRole> selectRole(String roleName, String compId);

    List<SysRole> selectSystemRoleByUserid(String userId, String belongId, String namecode);

    List<SysRole> selectUserRoleByUserid(String userId);

    SysRole selectRoleByUserId(String userId);

    /**
     * Primitive int return, so a null result throws rather than yielding 0.
     */
    int selectMaxCode(String parentId);

    Page<SysRole> selectPageCustomer(Page<SysRole> page, @Param("map") Map<String, Object> map);

    Page<SysRole> selectPageSystemRoleByUserid(Page<SysRole> page, String userId, String belongId, String namecode);

    Page<SysRole> selectPageUserRoleByUserid(Page<SysRole> page, String userId);

}
