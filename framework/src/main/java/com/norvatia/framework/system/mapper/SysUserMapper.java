/*
 * User mapper that adds keyed CRUD, single-user lookups by login name, name or code, list searches
 * by department, post, role or name, and a max-code query to BaseMapper's CRUD.
 */
package com.norvatia.framework.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norvatia.framework.system.model.SysUser;

import java.util.List;
import java.util.Map;

public interface SysUserMapper extends BaseMapper<SysUser> {

    int deleteByPrimaryKey(String id);

    @Override
    int insert(SysUser record);

    int insertSelective(SysUser record);

    SysUser selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysUser record);

    int updateByPrimaryKey(SysUser record);

    //保理编码查询数据
    List<SysUser> queryByInvoice(String invoiceCompany);

    List<SysUser> selectAll();

    List<SysUser> selectUser(String userName, String userDesc);

    List<SysUser> select(String name, String code);

    SysUser selectUserByLogin(String loginName);

    /**
     * The parameter maps String keys to Integer arrays, so the statement refers to each array by
     * its key.
     */
    List<SysUser> selectByDeptPost(Map<String, Integer[]> arrayMap);

    List<SysUser> selectPassWord(String password);

    List<SysUser> selectByDept(String deptId);

    /**
     * Arguments bind by position: deptId, then userName.
     */
    List<SysUser> selectByDeptName(String deptId, String userName);

    List<SysUser> selectByUserNameDesc(String userName);

    SysUser selectByUserName(String userName);

    SysUser selectByName(String userName);

    List<SysUser> selectByUserPostDept(Map<String, Object>  map);

    /**
     * Primitive int, so a null result throws rather than returning 0.
     */
    int selectIsExist(String userName);

    List<SysUser> selectByUserCodePostCodeDeptCode(Map<String, Object> map);

    SysUser selectByCode(String userCode);

    List<SysUser> selectTest(String compId);

    /**
     * Same primitive-int rule: a null result throws instead of yielding 0.
     */
    int selectMaxCode(String deptId);

    List<SysUser> selectExistByUserName(String userName);

    List<SysUser> selectUsersByRoleId(String roleId);
}
