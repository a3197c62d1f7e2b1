/*
 * CRUD service for Schedule records. It adds ResultJSON methods that take JSON text or ids
 * together with the acting user id.
 */
package com.norvatia.framework.common.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norvatia.framework.common.model.Schedule;
import com.norvatia.tools.model.common.ResultJSON;

/**
 * Extending IService<Schedule> also gives callers the generic MyBatis-Plus save, update, remove
 * and page methods next to the ones declared here.
 */
public interface ScheduleService extends IService<Schedule> {

    /**
     * 分页查询
     * @return
     */
    ResultJSON query(int page, int rows, String userId, String params);

    /**
     * 主键查询
     * @return
     */
    ResultJSON queryByPK(String id);

    /**
     * 保存
     * @return
     */
    ResultJSON save(String userId, String json);

    /**
     * 删除
     * @return
     */
    ResultJSON remove(String userId, String id);

    /**
     * 删除多条
     * @param userId
     * @param ids
     * @return
     */
    ResultJSON removeBatch(String userId, String ids);
}
