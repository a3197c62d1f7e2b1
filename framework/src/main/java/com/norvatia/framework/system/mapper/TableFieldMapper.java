/*
 * Keyed CRUD for TableField records plus a list of the fields recorded for one table name, which
 * is empty when none match.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.TableField;

import java.util.List;

public interface TableFieldMapper {

    int deleteByPrimaryKey(String id);

    int insert(TableField record);

    int insertSelective(TableField record);

    TableField selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TableField record);

    int updateByPrimaryKey(TableField record);

    List<TableField> selectByTableName(String tableName);
}
