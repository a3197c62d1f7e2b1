/*
 * Declares MyBatis create, read, update and delete calls for suggestion records keyed by a String
 * id; the int returns carry affected-row counts.
 */
package com.norvatia.framework.common.mapper;

import com.norvatia.framework.common.model.Suggestion;

/**
 * 办件意见表 Mapper 接口
 */
public interface SuggestionMapper {

    int deleteByPrimaryKey(String id);

    int insert(Suggestion record);

    int insertSelective(Suggestion record);

    Suggestion selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(Suggestion record);

    int updateByPrimaryKey(Suggestion record);
}
