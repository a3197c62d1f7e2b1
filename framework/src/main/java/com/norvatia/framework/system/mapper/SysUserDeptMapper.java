/*
 * User-department link mapper that adds keyed CRUD, lookups by user, department or both, a
 * department-code listing, deletes by user or by user and department, and a paged search by
 * department and user name to BaseMapper's CRUD.
 */
package com.norvatia.framework.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.model.SysUserDept;

import java.util.List;

public interface SysUserDeptMapper  extends BaseMapper<SysUserDept> {

    int deleteByPrimaryKey(String id);

    @Override
    int insert(SysUserDept record);

    int insertSelective(SysUserDept record);

    SysUserDept selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysUserDept record);

    int updateByPrimaryKey(SysUserDept record);

    List<SysUserDept> selectByDeptId(String deptId);

    /**
     * Both arguments bind by position with userId first; a single-object return fails when more
     * than one row matches.
     */
    SysUserDept selectByUserDept(String userId, String deptId);

    List<SysUserDept> selectByUserId(String userId);

    SysUserDept selectByUserIds(String userId);

    List<SysUserDept> selectByUserDesc(String userId);

    List<SysUserDept> selectByJNUserDesc(String userId);

    List<SysUserDept> selectByDeptUserDesc(String deptId ,String userName);

    SysUserDept selectByid(String id);

    /**
     * Returns plain department codes as Strings, not link records.
     */
    List<String> selectDeptCodeByUserId(String userId);

    int deleteByUserIdDepartmentId(String userId, String departmentId);

    List<SysUserDept> selectByUserIdDeptId(String userId, String deptId);

    int deleteByUserId(String userId);

    /**
     * The Page comes first, then deptId and userName in that order.
     */
    Page<SysUserDept> selectByDeptUserNamePage(Page<SysUserDept> page, String deptId,String userName);

}
