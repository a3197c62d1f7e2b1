/*
 * MyBatis-Plus mapper for SYS_APPLICATION rows that adds a lookup by ID and a full listing ordered
 * by application_code to the generic CRUD inherited from BaseMapper.
 */
package com.norvatia.framework.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norvatia.framework.system.model.Application;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface ApplicationMapper extends BaseMapper<Application> {

    @Select("SELECT * FROM SYS_APPLICATION WHERE ID = #{id}")
    Application selectByPK(String id);

    @Select("SELECT * FROM SYS_APPLICATION order by application_code")
    List<Application> selectAll();

    List<Application> selectByUserId(String userId);
}
