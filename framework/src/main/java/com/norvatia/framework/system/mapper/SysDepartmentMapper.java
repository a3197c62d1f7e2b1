package com.norvatia.framework.system.mapper;

import com.norvatia.framework.system.model.SysDepartment;

import java.util.List;

public interface SysDepartmentMapper {

    int deleteByPrimaryKey(String id);

    int insert(SysDepartment record);

    int insertSelective(SysDepartment record);

    SysDepartment selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysDepartment record);

    int updateByPrimaryKey(SysDepartment record);

    /**
     * Unannotated String arguments bind by position, so keep the order name, code, compCode.
     */
    List<SysDepartment> selectList(String name, String code, String compCode);

    List<SysDepartment> selectByParam(String param);

    List<SysDepartment> selectComp(String compId);

    List<SysDepartment> selectByFid(String fid);

    List<SysDepartment> selectByUserId(String userId);

    int deleteByUpdate9(SysDepartment record);

    SysDepartment selectByName(String name);

    /**
     * Returns a primitive int, so the statement must not yield null. MyBatis rejects a null result
     * for a primitive return type.
     */
    int selectByDeptName(String deptName);

    SysDepartment selectByDeptCd(String deptCd);

    /**
     * Single result: MyBatis throws when more than one row has this code.
     */
    SysDepartment selectByCode(String deptCode);

    List<SysDepartment> selectInIds(List<String> depIds);

    List<SysDepartment> selectTree(String id);

    /**
     * Primitive int, so a null result is rejected. The arguments bind by position as compId, fid.
     */
    int selectMaxCode(String compId, String fid);

    List<SysDepartment> selectTreeByCode(String compCode);
}
