package com.norvatia.framework.common.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * 消息通知服务
 */
public interface InfoService {
    /**
     * 获取消息列表
     *
     * @param userId  - 数据权限标记（等于处理人为Y）
     * @return
     */
    ResultJSON query(String openId, String userId, int page, int rows);

    /**
     * 获取消息列表
     *
     * @param userId  - 数据权限标记（等于处理人为Y）
     * @return
     */
    ResultJSON queryCount(String openId, String userId);

    /**
     * 设置已读
     *
     * @param openId
     * @param userId
     * @return
     */
    ResultJSON read(String openId, String userId);

    /**
     * 获取消息列表
     *
     * @param userId
     * @return
     */
    ResultJSON queryByOpenId(String userId, int page, int rows, String openId);

    /**
     * 新建/修改消息
     *
     * @param userId
     * @param json
     * @return
     */
    ResultJSON save(String userId, String json);

    /**
     * 删除消息
     *
     * @param userId
     * @param id
     * @return
     */
    ResultJSON remove(String userId, String id);
}
