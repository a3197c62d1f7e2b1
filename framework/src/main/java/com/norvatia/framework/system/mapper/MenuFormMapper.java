/*
 * Reads and deletes SYS_MENU_FORM rows by ID or by menu, form type and form name, on top of the
 * generic CRUD inherited from BaseMapper.
 */
package com.norvatia.framework.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norvatia.framework.system.model.MenuForm;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Select;

public interface MenuFormMapper extends BaseMapper<MenuForm> {

    @Select("SELECT * FROM SYS_MENU_FORM WHERE ID = #{id}")
    MenuForm selectByPK(String id);

    /**
     * Only form_type and form_name are selected, so each returned MenuForm carries just those two
     * values, and repeated pairs collapse to one entry.
     */
    @Select("select distinct t.form_type ,t.form_name from SYS_MENU_FORM t where menu_id =  #{menuId}")
    List<MenuForm> selectTabsByMenuId(String menuId);

    /**
     * #{param1} to #{param3} bind by position, so the arguments must stay in the order menuId,
     * formType, formName.
     */
    @Delete("delete from SYS_MENU_FORM where menu_id = #{param1} and form_type = #{param2} and form_name = #{param3}")
    void deleteByMenuIdFormTypeName(String menuId ,String formType,String formName);

    @Select("select * from SYS_MENU_FORM where menu_id = #{param1} and form_type = #{param2} and form_name = #{param3}")
    List<MenuForm> selectByMenuIdFormTypeName(String menuId ,String formType,String formName);

}
