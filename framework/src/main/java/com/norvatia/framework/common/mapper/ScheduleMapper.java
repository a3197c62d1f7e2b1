/*
 * MyBatis-Plus mapper for Schedule rows that adds two queries to the inherited BaseMapper methods.
 */
package com.norvatia.framework.common.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.common.model.Schedule;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface ScheduleMapper extends BaseMapper<Schedule> {

    @Select("SELECT * FROM COM_SCHEDULE WHERE ID = #{id}")
    Schedule selectByPK(String id);

    Page<Schedule> selectPageByUserId(Page<Schedule> page, @Param(value="userId") String userId);
}
