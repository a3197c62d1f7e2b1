package com.norvatia.framework.system.service;

import com.norvatia.framework.system.model.SysDepartment;
import com.norvatia.tools.model.common.ResultJSON;

/**
 * Does not extend IService, so only the methods declared here are available.
 */
public interface SysDepartmentService {
    /**
     * 新增/修改部门
     *
     * @param sysDepartment
     * @return
     */
    public ResultJSON modify(SysDepartment sysDepartment);

    /**
     * 查询部门信息
     *
     * @param Id
     * @return
     */
    public ResultJSON query(String Id, String tenantId);

    /**
     * 查询父节点信息
     *
     * @param compName
     * @return
     */
    public ResultJSON queryCompNm(int pageNo, int pageSize, String compName);

    /**
     * 分页查询部门列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public ResultJSON queryList(int pageNo, int pageSize, String tenantId, String deptName, String deptCode);

    /**
     * 查询部门树
     *
     * @return
     */
    public ResultJSON queryDeptTree(String orgCode, String tenantId);

    /**
     * 保存部门信息
     *
     * @param deptName
     * @return
     */
    public ResultJSON save(String deptName, String type, String deptId);

    /**
     * 删除部门信息
     *
     * @param id
     * @return
     */
    public ResultJSON remove(String id, String userId);

    /**
     * 通过用户主键，获取用户所在的部门信息
     *
     * @param userId
     * @return
     */
    public ResultJSON queryByUserId(String userId);

    /**
     * 查询岗位部门信息
     *
     * @param userId
     * @return
     */
    public ResultJSON queryDeptPostByUserId(String userId);

    /**
     * 根据id将选择的部门放在第一位
     *
     * @param id
     * @return
     */
    public ResultJSON queryByFid(String id);

    /**
     * Despite the method name, the only argument is a tenantId.
     */
    public ResultJSON queryById(String tenantId);

    /**
     * 通过部门名称查询部门信息
     *
     * @param name
     * @return
     */
    public ResultJSON queryByName(String name);

    /**
     * 部门树数据
     *
     * @return
     */
    public ResultJSON queryManyDeptTree();

    /**
     * 根据部门ID查询部门编码
     *
     * @param orgCode
     * @return
     */
    public ResultJSON queryDepartmentByCode(String orgCode);

    /**
     * 根据用户id查询该用户所属部门以及下级部门
     *
     * @param userId
     * @return
     */
    public ResultJSON queryDepartmentListByUserId(String userId);

    /**
     * 根据部门ID查询部门名称
     *
     * @param deptId
     * @return
     */
    public ResultJSON queryDeptById(String deptId);

    /**
     * 根据部门编码查询部门名称
     *
     * @param deptCode
     * @return
     */
    public ResultJSON queryDeptByCode(String deptCode);

    /**
     * 根据名称查询部门列表
     *
     * @param deptName
     * @return
     */
    public ResultJSON queryDeptListByName(String deptName);

    /**
     * Separate from queryDepartmentListByUserId; both take only a userId, so the name alone
     * selects between them.
     */
    public ResultJSON queryDeptListByUserId(String userId);

    /**
     * 获取最新部门编号
     *
     * @param deptCode
     * @return
     */
    public ResultJSON queryNewCode(String type, String deptCode, String orgCode);


    /**
     * 获取分行名
     *
     * @param orgCode
     * @return
     */
    public ResultJSON queryTreeCompany(String orgCode, String compCode);

    /**
     * Takes only a userId, while queryDeptTree takes orgCode and tenantId.
     */
    public ResultJSON queryDeptTreeByUserId(String userId);
}
