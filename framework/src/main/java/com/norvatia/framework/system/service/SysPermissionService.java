package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * Data permission depends on both the user and the menu, so callers need both ids.
 */
public interface SysPermissionService {

    /**
     * 查询数据权限
     * @param userId
     * @param menuId
     * @return
     */
    public ResultJSON queryDataPermission(String userId, String menuId);
}
