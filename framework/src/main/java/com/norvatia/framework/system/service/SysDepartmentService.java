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
     * @param dept
     * @return
     */
    public ResultJSON modify(SysDepartment dept);

    /**
     * 查询部门信息
     *
     * @param userId
     * @return
     */
    public ResultJSON query(String userId, String belongId);

    /**
     * 查询父节点信息
     *
     * @param userName
     * @return
     */
    public ResultJSON queryCompNm(int page, int rows, String userName);

    /**
     * 分页查询部门列表
     *
     * @param page
     * @param rows
     * @return
     */
    public ResultJSON queryList(int page, int rows, String userName, String userDesc, String cmpId);

    /**
     * 查询部门树
     *
     * @return
     */
    public ResultJSON queryDeptTree(String userId, String belongId);

    /**
     * 保存部门信息
     *
     * @param userId
     * @return
     */
    public ResultJSON save(String userId, String belongId, String json);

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
     * @param fid
     * @return
     */
    public ResultJSON queryByFid(String fid);

    public ResultJSON queryById(String id);

    /**
     * 通过部门名称查询部门信息
     *
     * @param demandName
     * @return
     */
    public ResultJSON queryByName(String demandName);

    /**
     * 部门树数据
     *
     * @return
     */
    public ResultJSON queryManyDeptTree();

    /**
     * 根据部门ID查询部门编码
     *
     * @param departmentCode
     * @return
     */
    public ResultJSON queryDepartmentByCode(String departmentCode);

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
     * @param id
     * @return
     */
    public ResultJSON queryDeptById(String id);

    /**
     * 根据部门编码查询部门名称
     *
     * @param code
     * @return
     */
    public ResultJSON queryDeptByCode(String code);

    /**
     * 根据名称查询部门列表
     *
     * @param name
     * @return
     */
    public ResultJSON queryDeptListByName(String name);

    /**
     * Separate from queryDepartmentListByUserId; both take only a userId, so the name alone
     * selects between them.
     */
    public ResultJSON queryDeptListByUserId(String userId);

    /**
     * 获取最新部门编号
     *
     * @param belongId
     * @return
     */
    public ResultJSON queryNewCode(String userId, String belongId, String fid);


    /**
     * 获取分行名
     *
     * @param userId
     * @return
     */
    public ResultJSON queryTreeCompany(String userId, String belongId);

    /**
     * Takes only a userId, while queryDeptTree takes userId and belongId.
     */
    public ResultJSON queryDeptTreeByUserId(String userId);
}
