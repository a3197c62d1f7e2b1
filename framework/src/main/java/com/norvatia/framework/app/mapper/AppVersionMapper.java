/*
 * MyBatis-Plus mapper for AppVersion records: BaseMapper supplies generic CRUD, and this interface
 * adds key-based access, latest, used and max-code lookups, a flag update and a map-driven page
 * query whose map is exposed to its statement under the name map.
 */
package com.norvatia.framework.app.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.app.model.AppVersion;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AppVersionMapper extends BaseMapper<AppVersion> {

    int deleteByPrimaryKey(String id);

    /**
     * Redeclares BaseMapper's insert with the same signature; the int result is the number of
     * affected rows.
     */
    @Override
    int insert(AppVersion appVersion);

    AppVersion selectByPrimaryKey(String id);

    int updateByPrimaryKey(AppVersion appVersion);

    AppVersion selectLast();

    /**
     * 分页查询
     * @param map
     * @return
     */
    List<AppVersion> select(Map<String, Object> map);



    /**
     * 最大版本号（非删除的）
     * @return
     */
    int selectMaxCode();


    /**
     * 将所有的记录都设置为不使用
     */
    int updateUseFlag(Map map);


    /**
     * 查询使用的版本
     * @return
     */
    AppVersion selectUsed();




    /**
     * 自定义：条件分页查询 （XML版）
     * @param page
     * @param map
     * @return  Page
     */
    Page<AppVersion> selectXmlPage(Page<AppVersion> page, @Param("map") Map<String, Object> map);
}
