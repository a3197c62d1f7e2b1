package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

public interface SysTablePersonalService {
    /**
     * 查看索引字段信息
     * @param userId
     * @param menuId
     * @param tName
     * @return
     */
    public ResultJSON queryByUserIdMenuId(String userId, String menuId, String tName);
/**
     * 修改索引字段信息
     * @param userId
     * @param menuId
     * @param row
     * @param col
     * @param tName
     * @return
     */
    public ResultJSON modify(String userId, String menuId, String row, String col, String tName);
/**
     * 拖动字段
     * @param userId
     * @param menuId
     * @param row
     * @param type
     * @param tName
     * @return
     * @throws Exception
     */
    public ResultJSON move(String userId,String menuId, String row, String type,String tName) throws Exception;
/**
     * 拖动表格
     * @param userId
     * @param menuId
     * @param prop
     * @param width
     * @param tName
     * @return
     */
    public ResultJSON widthDragend(String userId, String menuId, String prop, String width,String tName);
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
     * @param oldSort
     * @param newSort
     * @param tName
     * @return
     */
    public ResultJSON indexDragend(String userId, String menuId, int oldSort, int newSort, String tName);

    /**
     * 加载默认表格布局
     * @param userId
     * @param menuId
     * @param tName
     * @return
     */
    public ResultJSON restore(String userId, String menuId,String tName);

    public ResultJSON add(String json);
}
