/*
 * Menu mapper over sys_menu that adds keyed CRUD, lookups by parent, role, user, route or
 * application, and paged listings to BaseMapper's generic CRUD. The two annotated queries filter
 * on cancel_flag '0' and order by menu_code, and the paged methods take and return a MyBatis-Plus
 * Page. Unannotated methods with several String arguments bind them by position, so their argument
 * order must match the statement.
 */
package com.norvatia.framework.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.model.SysMenu;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

public interface SysMenuMapper extends BaseMapper<SysMenu> {

    int deleteByPrimaryKey(String id);

    @Override
    int insert(SysMenu record);

    int insertSelective(SysMenu record);

    SysMenu selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysMenu record);

    int updateByPrimaryKey(SysMenu record);

    List<SysMenu> selectByUserId(String userId);

    List<SysMenu> selectAll();

    List<SysMenu> selectByMenuPid(String menuPid);

    List<SysMenu> selectByRoleId(String roleId);

    List<SysMenu> selectMainMenu();

    SysMenu selectByMenuCode(String menuCode);

    List<SysMenu> selectAppAll();

    List<SysMenu> selectMiniAppAll();

    List<SysMenu> selectAppByUserId(String userId);

    List<SysMenu> selectAppMenuByFId(String fId, String userId);

    List<SysMenu> selectMenuByUserIdForUserQuery(String userId);

    SysMenu selectMenuByRoute(String route);

    /**
     * Primitive int return, so a null result makes MyBatis throw instead of returning 0.
     */
    int selectMaxCode(String menuId);

    List<SysMenu> selectMiniAppByUserId(String userId);

    List<SysMenu> selectMiniAppByDefault(Map<String, Object> map);

    List<SysMenu> selectLeftMenuByUserId(String userId);

    List<SysMenu> selectLeftAll();

    Page<SysMenu> selectPageCustomer(Page<SysMenu> page, String code);

    /**
     * Only rows with cancel_flag '0' for the given application, ordered by menu_code.
     */
    @Select("select * from sys_menu where cancel_flag = '0' and application_id = #{applicationId} order by menu_code ")
    List<SysMenu> selectByApplicationId(String applicationId);

    /**
     * The arguments bind by position, so userId must stay before applicationId.
     */
    List<SysMenu> selectByApplicationIdUserId(String userId, String applicationId);

    List<SysMenu> selectLeftMenuByApplicationIdUserId(String userId, String applicationId);

    List<SysMenu> selectLeftAllByApplicationId(String applicationId);

    /**
     * Three Strings bind by position as menuCode, applicationId, id; the single-object return
     * means more than one matching row raises an error.
     */
    SysMenu selectByMenuCodeApplicationId(String menuCode,String applicationId,String id);

    /**
     * Same cancel_flag filter and ordering as selectByApplicationId, but across all applications
     * and returned one page at a time.
     */
    @Select("select * from sys_menu where cancel_flag = '0'  order by menu_code ")
    Page<SysMenu> selectPageMenu(Page<SysMenu> page);
    List<SysMenu> selectMenuPermissionByRoleId(String roleId);
}
