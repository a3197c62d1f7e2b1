/*
 * Declares the data-access operations for schedule records: writes and reads by a String id, plus
 * list queries by user, task or process instance.
 */
package com.norvatia.framework.common.mapper;

import com.norvatia.framework.common.model.CommonSchedule;

import java.util.List;

/**
 * 流程业务办理表 Mapper 接口
 */
public interface CommonScheduleMapper {

    int deleteByPrimaryKey(String id);

    int insert(CommonSchedule record);

    int insertSelective(CommonSchedule record);

    CommonSchedule selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(CommonSchedule record);

    int updateByPrimaryKey(CommonSchedule record);

    /**
     * All four parameters are Strings, so nothing checks their order: user ID, key text, then the
     * start and end of the query date range.
     */
    List<CommonSchedule> selectByUserId(String userId, String keyText, String queryDateStart, String queryDateEnd);

    List<CommonSchedule> selectByUserCode(String userName, String keyText, String queryDateStart, String queryDateEnd);

    /**
     * Empty, not null, when no row has this task ID.
     */
    List<CommonSchedule> selectByTaskId(String taskId);

    List<CommonSchedule> selectByProcessInstanceId(String processInstanceId);

    /**
     * Takes the same four filters, in the same order, as selectByUserId.
     */
    List<CommonSchedule> selectHistoryByUserId(String userId, String keyText, String queryDateStart, String queryDateEnd);

    List<CommonSchedule> selectByProcessInstanceIdAll(String processInstanceId);
}
