package com.norvatia.framework.common.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norvatia.framework.common.model.Schedule;
import com.norvatia.tools.model.common.ResultJSON;

public interface ScheduleService extends IService<Schedule> {

    /**
     * 分页查询
     * @return
     */
    ResultJSON query(int page, int rows, String openId, String params);

    /**
     * 主键查询
     * @return
     */
    ResultJSON queryByPK(String params);

    /**
     * 保存
     * @return
     */
    ResultJSON save(String params, String userId);

    /**
     * 删除
     * @return
     */
    ResultJSON remove(String params, String userId);

    /**
     * 删除多条
     * @param params
     * @param userId
     * @return
     */
    ResultJSON removeBatch(String params, String userId);
}
