package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * Does not extend IService. queryButtonList has a two-argument and a three-argument overload, and
 * the argument count picks between them.
 */
public interface SysMenuService {
    /**
     * 通过用户主键获取菜单信息
     *
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId);

    /**
     * 通过用户主键获取菜单信息，构建菜单树
     *
     * @param userId
     * @return
     */
    public ResultJSON queryLeftMenuByUserId(String userId);

    /**
     * 通过用户主键获取路由信息
     *
     * @param userId
     * @return
     */
    public ResultJSON queryRouteByUserId(String userId);

    /**
     * 获取菜单树形结构
     *
     * @return
     */
    public ResultJSON queryPidMenu(String menuPid);

    /**
     * 获取角色菜单树形结构
     *
     * @return
     */
    public ResultJSON queryRoleMenu(String roleId);

    /**
     * 获取系统所有菜单
     *
     * @return
     */
    public ResultJSON queryAllMenu();

    /**
     * 获取小程序菜单
     *
     * @return
     */
    public ResultJSON queryAppMenu(String userId);

    /**
     * 获取小程序菜单
     *
     * @return
     */
    public ResultJSON queryMiniAppMenuByUserId(String userId);

    /**
     * 获取当前菜单子菜单
     *
     * @param fId
     * @param userId
     * @return
     */
    public ResultJSON queryAppMenuByFid(String fId, String userId);

    /**
     * 获取首页菜单
     *
     * @param userId
     * @return
     */
    public ResultJSON queryAppMenuByUserId(String userId);

    /**
     * 分页查询菜单信息
     *
     * @param page
     * @param rows
     * @param pid
     * @return
     */
    public ResultJSON query(int page, int rows, String pid, String userId);

    /**
     * 删除菜单信息
     *
     * @param id
     * @return
     */
    public ResultJSON remove(String id, String userId);

    /**
     * 保存菜单信息
     *
     * @param json
     * @return
     */
    public ResultJSON save(String json, String userId);

    /**
     * 根据菜单ID查询菜单功能按钮
     *
     * @param code
     * @return
     */
    public ResultJSON queryByMenuCode(String code);

    /**
     * 根据用户ID查询菜单（用户查询使用）
     *
     * @param userId
     * @return
     */
    public ResultJSON queryMenuByUserIdForUserQuery(String userId);

    /**
     * 查询菜单路由信息
     *
     * @param menuRoute
     * @return
     */
    public ResultJSON queryMenuByRoute(String menuRoute);

    /**
     * 根据代码表和菜单自动生成按钮代码
     *
     * @param userId
     * @return
     */
    public ResultJSON generateButton(String userId, String menuId) throws Exception;

    /**
     * 根据菜单ID查询菜单功能按钮
     *
     * @param userId
     * @return
     */
    public ResultJSON queryMenuButton(String userId, String menuId);

    /**
     * 根据菜单ID查询菜单功能按钮
     *
     * @param userId
     * @return
     */
    public ResultJSON queryButtonList(String userId, String menuId);

    /**
     * 根据菜单ID查询已选的菜单功能按钮
     *
     * @param userId
     * @return
     */
    public ResultJSON queryButtonList(String userId, String menuId, String area);

    /**
     * 保存菜单按钮信息
     *
     * @param userId,json
     * @return
     */
    public ResultJSON saveMenuButton(String userId, String json);

    /**
     * 移除菜单按钮信息
     *
     * @param userId,id
     * @return
     */
    public ResultJSON removeMenuButton(String userId, String id);

    /**
     * 获取最新的菜单编号
     *
     * @return
     */
    public ResultJSON queryNewCode(String fid);

    /**
     * Only an appId is taken here, with no user.
     */
    ResultJSON queryForApplication(String applicationId);

    ResultJSON queryMenuByApplicationId(String userId, String applicationId);

    /**
     * Same as queryRouteByUserId, but also limited by appId.
     */
    public ResultJSON queryRouteByUserIdAppId(String userId, String applicationId);

    /**
     * Same as queryLeftMenuByUserId, but also limited by appId.
     */
    public ResultJSON queryLeftMenuByUserIdAppId(String userId, String applicationId);

    /**
     * Takes no pid or user filter, unlike query, which takes the same two ints plus two Strings.
     */
    ResultJSON queryPage(int page, int rows);
}
