/*
 * Reads SYS_MENU_TABLE rows by ID or as distinct table names per menu, and deletes one user's rows
 * for a menu and table name.
 */
package com.norvatia.framework.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norvatia.framework.system.model.MenuTable;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Select;

public interface MenuTableMapper extends BaseMapper<MenuTable> {

    @Select("SELECT * FROM SYS_MENU_TABLE WHERE ID = #{id}")
    MenuTable selectByPK(String id);

    @Select("select distinct t.t_name from SYS_MENU_TABLE t where menu_id =  #{menuId}")
    List<MenuTable> selectTabsByMenuId(String menuId);

    /**
     * Placeholders bind by position as menuId, tName, userId; the int is the number of rows
     * deleted.
     */
    @Delete("delete from SYS_MENU_TABLE where menu_id = #{param1} and t_name = #{param2}  and user_id = #{param3} ")
    int deleteByMenuIdTNameUserId(String menuId,String tName,String userId);
}
