package com.norvatia.framework.common.mapper;

import com.norvatia.framework.common.model.Info;

import java.util.List;

public interface InfoMapper {

    int deleteByPrimaryKey(String id);

    int insert(Info record);

    int insertSelective(Info record);

    Info selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(Info record);

    int updateByPrimaryKey(Info record);

    List<Info> select(String userName);

    int selectCount(String userName);

    /**
     * Returns no row count, so callers cannot tell whether any row matched.
     */
    void updateForRead(String userName);
}
