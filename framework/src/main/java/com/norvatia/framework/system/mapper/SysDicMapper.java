/*
 * Dictionary-entry mapper that adds keyed CRUD, lookups by type, code or name, and a max-sort
 * query to the CRUD inherited from BaseMapper.
 */
package com.norvatia.framework.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norvatia.framework.system.model.SysDic;

import java.util.List;

import javax.annotation.Resource;

@Resource
public interface SysDicMapper extends BaseMapper<SysDic> {


    // 按主键删除
    int deleteByPrimaryKey(String id);

    // 插入
    @Override
    int insert(SysDic record);

    /**
     * Second insert path beside the overridden insert; its int result is the number of rows
     * inserted.
     */
    int insertSelective(SysDic record);

    // 按主键查询
    SysDic selectByPrimaryKey(String id);

    //更新
    int updateByPrimaryKeySelective(SysDic record);

    //更新
    int updateByPrimaryKey(SysDic record);

    // 查询全部
    List<SysDic> select(String dicType, String startTime, String endTime, String status);

    //分类ID查询全部字典数据
    List<SysDic> selectByDicType(String dicType);

    //分类ID、编码查询单条数据
    SysDic selectByTypeCode(String dicType, String dicCode);

    /**
     * Returns every entry of the given type as a list, which MyBatis leaves empty rather than null
     * when no row matches.
     */
    List<SysDic> selectDicListByType(String dicType);

    // 同类型下单条数据
    SysDic selectByTypeName(String belongId, String dicType, String dicName);

    // 最大sort
    int selectMaxSortByType(String belongId, String dicType);
}
