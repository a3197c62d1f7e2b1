package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * modify and widthDragend take tableId before menuId, but move takes menuId before tableId. All
 * are Strings, so swapped arguments still compile. widthDragend passes its index as a String,
 * while indexDragend uses ints.
 */
public interface SysTablePersonalService {
    /**
     * 查看索引字段信息
     * @param userId
     * @param tableId
     * @param menuId
     * @return
     */
    public ResultJSON queryByUserIdMenuId(String userId, String tableId, String menuId);
/**
     * 修改索引字段信息
     * @param userId
     * @param tableId
     * @param menuId
     * @param field
     * @param value
     * @return
     */
    public ResultJSON modify(String userId, String tableId, String menuId, String field, String value);
/**
     * 拖动字段
     * @param userId
     * @param menuId
     * @param tableId
     * @param field
     * @param value
     * @return
     * @throws Exception
     */
    public ResultJSON move(String userId,String menuId, String tableId, String field,String value) throws Exception;
/**
     * 拖动表格
     * @param userId
     * @param tableId
     * @param menuId
     * @param field
     * @param index
     * @return
     */
    public ResultJSON widthDragend(String userId, String tableId, String menuId, String field,String index);
/**
     * 查询表格
     * @param userId
     * @param menuId
     * @return
     */
    public ResultJSON queryTNameByUserIdMenuId(String userId, String menuId);
/**
     * 查询表格
     * @param userId
     * @param menuId
     * @param oldIndex
     * @param newIndex
     * @param type
     * @return
     */
    public ResultJSON indexDragend(String userId, String menuId, int oldIndex, int newIndex, String type);

    /**
     * 加载默认表格布局
     * @param userId
     * @param menuId
     * @param field
     * @return
     */
    public ResultJSON restore(String userId, String menuId,String field);

    /**
     * The only method taking a single identifier and no userId.
     */
    public ResultJSON add(String priId);
}
