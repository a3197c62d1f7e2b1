package com.norvatia.framework.common.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norvatia.framework.common.model.BusinessProcess;

/**
 * 流程表 Mapper 接口
 */
public interface BusinessProcessMapper extends BaseMapper<BusinessProcess> {

    /**
     * 按流程Key和数据库表名查询流程
     */
    BusinessProcess selectByProcessKeyTableName(String processKey, String dbTableName);
}
