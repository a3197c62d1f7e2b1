/*
 * Declares data-access operations over TablePersonal records, with no implementation in this
 * interface. Single-record calls take a String id or a whole record; the other calls filter by
 * user id and menu id, most of them also by tName, and by sort or prop where a single record is
 * returned.
 */
package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.TablePersonal;

import java.util.List;

/**
 * TablePersonal Mapper 接口
 */

public interface TablePersonalMapper {

    int deleteByPrimaryKey(String id);

    int insert(TablePersonal record);

    int insertSelective(TablePersonal record);

    TablePersonal selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TablePersonal record);

    int updateByPrimaryKey(TablePersonal record);

    List<TablePersonal> selectByByUserIdMenuId(String userId, String menuId, String tName);

    TablePersonal selectByByUserIdMenuIdSort(String userId, String menuId, Integer sort, String tName);

    TablePersonal selectByByUserIdMenuIdProp(String userId, String menuId, String prop, String tName);

    List<String> selectTNameByByUserIdMenuId(String userId, String menuId);

    /**
     * Besides the three filter values, it takes two int sort positions and an int operator, all
     * handed straight to the mapping.
     */
    int updateForDragend(String userId, String menuId, String tName, int fromSort, int toSort, int operator);

    int deleteByUserIdMenuIdTname(String userId, String menuId, String tName);

}
