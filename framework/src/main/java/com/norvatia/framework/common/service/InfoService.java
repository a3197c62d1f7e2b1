package com.norvatia.framework.common.service;

import com.norvatia.tools.model.common.ResultJSON;

/**
 * 消息通知服务
 */
public interface InfoService {
    /**
     * 获取消息列表
     *
     * @param openId  - 数据权限标记（等于处理人为Y）
     * @return
     */
    ResultJSON query(String infoId, String openId, int page, int rows);

    /**
     * 获取消息列表
     *
     * @param openId  - 数据权限标记（等于处理人为Y）
     * @return
     */
    ResultJSON queryCount(String infoId, String openId);

    /**
     * 设置已读
     *
     * @param infoId
     * @param openId
     * @return
     */
    ResultJSON read(String infoId, String openId);

    /**
     * 获取消息列表
     *
     * @param openId
     * @return
     */
    ResultJSON queryByOpenId(String openId, int page, int rows, String params);

    /**
     * 新建/修改消息
     *
     * @param json
     * @param openId
     * @return
     */
    ResultJSON save(String json, String openId);

    /**
     * 删除消息
     *
     * @param infoId
     * @param openId
     * @return
     */
    ResultJSON remove(String infoId, String openId);
}
