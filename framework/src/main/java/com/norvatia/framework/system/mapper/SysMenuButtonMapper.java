/*
 * Keyed CRUD for menu-button records and list queries for a menu's buttons, optionally narrowed by
 * user, by area, or both.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysMenuButton;

import java.util.List;

public interface SysMenuButtonMapper {

    // 删除
    int deleteByPrimaryKey(String id);

    int insert(SysMenuButton record);

    int insertSelective(SysMenuButton record);

    SysMenuButton selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysMenuButton record);

    int updateByPrimaryKey(SysMenuButton record);

    // 功能ID查询按钮
    List<SysMenuButton> selectByMenuId(String menuId);

    /**
     * Arguments bind by position, so userId must come before menuId.
     */
    List<SysMenuButton> selectByUserIdMenuId(String userId, String menuId);

    // 功能ID与区域查询按钮
    List<SysMenuButton> selectByMenuIdArea(String menuId, String area);

    /**
     * Positional order is userId, menuId, area.
     */
    List<SysMenuButton> selectByUserIdMenuIdArea(String userId, String menuId, String area);
}
