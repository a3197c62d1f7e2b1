/*
 * Declares MyBatis operations for common records, plus helpers whose arguments include a table
 * name or a raw SQL string, letting one mapper reach many tables.
 */
package com.norvatia.framework.common.mapper;

import com.norvatia.framework.common.model.Common;

import java.util.HashMap;

public interface CommonMapper {

    int deleteByPrimaryKey(String id);

    int insert(Common record);

    int insertSelective(Common record);

    String selectPrimaryKey();

    /**
     * Returns void, like selectProcPage and updateProc, so any result comes back only through the
     * map passed in.
     */
    void selectProc(HashMap<String, Object> map);

    void selectProcPage(HashMap<String, Object> map);

    void updateProc(HashMap<String, Object> map);

    String selectIdByTableNameProcessInstanceId(String dbTableName, String processInstanceId);

    String selectNameByTableNameProcessInstanceId(String nameSql, String dbTableName, String processInstanceId);

    String[] selectPrimaryKeyBySize(int size);

    int updateSql(String sql);
}
