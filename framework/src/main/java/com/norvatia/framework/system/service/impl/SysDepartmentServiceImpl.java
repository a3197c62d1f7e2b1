/*
 * Reads and writes department rows through the department mapper and wraps every result with
 * JSONTools.toResultJSON. The tree queries fetch a flat list and pick a root FId, then pass both
 * to a tree builder. That root is either the "D" marker, a department's own FId, or the FId of an
 * ancestor found by walking up by code. Tools.getDeptTree builds SysDepartment nodes, while the
 * static getDeptTree here builds SysDeptTree wrappers. The user-based tree queries instead walk
 * from each of a user's departments up to its top and build one chain per department. Paged lists
 * are fetched whole and cut in memory, and the only state shared across calls is the three
 * injected mappers.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvatia.framework.system.mapper.SysDepartmentMapper;
import com.norvatia.framework.system.mapper.SysPostMapper;
import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.framework.system.model.SysDepartment;
import com.norvatia.framework.system.model.SysDeptTree;
import com.norvatia.framework.system.model.SysPost;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.service.SysDepartmentService;
import com.norvatia.framework.tools.Tools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.Pages;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for the department tree. Top-level departments are the ones whose FId is "D", and tree
 * building always starts from that marker or from a parent's FId.
 */
@Service("SysDepartmentService")
public class SysDepartmentServiceImpl implements SysDepartmentService {

    /**
     * Source of every department read and write here; the upward walks in getDeptTree(List) and
     * queryDeptPostByUserId call it once per level.
     */
    @Autowired
    public SysDepartmentMapper sysDepartmentMapper;

    /**
     * Used only by queryDeptPostByUserId, to fetch the user's posts.
     */
    @Autowired
    public SysPostMapper sysPostMapper;

    /**
     * Used only by queryDeptPostByUserId, to read the user's BelongId.
     */
    @Autowired
    public SysUserMapper sysUserMapper;

    @Override
    public ResultJSON modify(SysDepartment dept) {
        ResultJSON resultJSON = null;
        // Writes the whole record by primary key and answers with an empty-string payload whatever
        // the mapper returns.
        sysDepartmentMapper.updateByPrimaryKey(dept);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON query(String userId, String belongId) {
        ResultJSON resultJSON = null;
        String fId = "";
        // User id "1" starts from the top marker "D", while any other user starts from the FId of
        // its belongId department. That department must exist, or reading its FId throws, and a
        // null userId throws on equals.
        if(userId.equals("1")) {
            fId = "D";
        }
        else {
            SysDepartment top = sysDepartmentMapper.selectByCode(belongId);
            fId = top.getFId();
        }
        // Both cases load the same rows for belongId; the root chosen above is only the parent id
        // that Tools.getDeptTree starts from.
        List<SysDepartment> list = sysDepartmentMapper.selectTreeByCode(belongId);
        List<SysDepartment> tree = new ArrayList<SysDepartment>();
        // An empty or null result stays an empty list, and the tree builder is never called.
        if(list!=null && list.size()>0) {
            tree = Tools.getDeptTree(list, fId);
        }
        resultJSON = JSONTools.toResultJSON(tree);
        return resultJSON;
    }

    @Override
    public ResultJSON queryTreeCompany(String userId, String belongId) {
        ResultJSON resultJSON = null;
        SysDepartment temp = sysDepartmentMapper.selectByCode(belongId);
        // Climbs one parent per pass by looking up the current FId as a code, stopping at a
        // department whose FId or BelongId is "D". Example: for a department whose FId names a
        // parent with FId "D", the loop runs once and stops at that parent. Every lookup must find
        // a row, and a chain that never reaches "D" never ends.
        while(!temp.getFId().equals("D") && !temp.getBelongId().equals("D")) {
            temp = sysDepartmentMapper.selectByCode(temp.getFId());
        }

        // Loads rows under the company found above by its code and starts the build one level
        // above it, at the company's own FId.
        List<SysDepartment> list = sysDepartmentMapper.selectTreeByCode(temp.getDeptCode());
        List<SysDepartment> tree = new ArrayList<SysDepartment>();
        if(list!=null && list.size()>0) {
            tree = Tools.getDeptTree(list, temp.getFId());
        }
        resultJSON = JSONTools.toResultJSON(tree);
        return resultJSON;
    }

    @Override
    public ResultJSON queryCompNm(int page, int rows, String userName) {
        ResultJSON resultJSON = null;
        List<SysDepartment> list = sysDepartmentMapper.selectComp(userName);
        // Pages the full list in memory, and the reported total is always the full size. Example:
        // 25 rows, page 2, rows 10 gives from 10 and end min(20, 25) = 20, so rows 10 to 19. Page
        // 4 gives from min(30, 25) = 25 and an empty page.
        int from = Math.min((page - 1) * rows, list.size());
        resultJSON = JSONTools.toResultJSON(new Pages(list.size(), list.subList(from, Math.min(from + rows, list.size()))));
        return resultJSON;
    }

    @Override
    public ResultJSON queryList(int page, int rows, String userName, String userDesc, String cmpId){
        ResultJSON resultJSON = null;
        List<SysDepartment> list = sysDepartmentMapper.selectList(userName, userDesc, cmpId);
        // Same in-memory paging as queryCompNm, over the list filtered by name, description and
        // cmpId.
        int from = Math.min((page - 1) * rows, list.size());
        resultJSON = JSONTools.toResultJSON(new Pages(list.size(), list.subList(from, Math.min(from + rows, list.size()))));
        return resultJSON;
    }

    @Override
    public ResultJSON queryManyDeptTree() {
        ResultJSON resultJSON = null;
        // The rows come back flat; no tree builder runs on them.
        List<SysDepartment> list = sysDepartmentMapper.selectByParam("");
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }
    
    @Override
    public ResultJSON queryDepartmentByCode(String departmentCode) {
        ResultJSON resultJSON = null;
        SysDepartment sysDepartment = sysDepartmentMapper.selectByCode(departmentCode);
        resultJSON = JSONTools.toResultJSON(sysDepartment);
        return resultJSON;
    }

    @Override
    public ResultJSON queryDeptTree(String userId, String belongId) {
        ResultJSON resultJSON = null;
        // Roots the tree at the FId of the belongId department, so only that department's direct
        // level and below come back.
        SysDepartment top = sysDepartmentMapper.selectByCode(belongId);
        // Uses the static builder below, so nodes are SysDeptTree wrappers rather than the
        // SysDepartment nodes Tools.getDeptTree gives. An empty list yields an empty tree, but the
        // belongId department must exist because its FId is read.
        List<SysDepartment> list = sysDepartmentMapper.selectTree(belongId);
        List<SysDeptTree> tree = getDeptTree(list,top.getFId());
        resultJSON = JSONTools.toResultJSON(tree);
        return resultJSON;
    }




    // 根据父层ID(FId)查询方法
    @Override
    public ResultJSON queryByFid(String fid) {
        ResultJSON resultJSON = null;
        List<SysDepartment> list = sysDepartmentMapper.selectByFid(fid);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryByName(String demandName) {
        ResultJSON resultJSON = null;
        SysDepartment sysDepartment = sysDepartmentMapper.selectByName(demandName);
        resultJSON = JSONTools.toResultJSON(sysDepartment);
        return resultJSON;
    }


    // 根据主键ID查询方法
    @Override
    public ResultJSON queryById(String id) {
        ResultJSON resultJSON = null;
        SysDepartment dept = sysDepartmentMapper.selectByPrimaryKey(id);
        resultJSON = JSONTools.toResultJSON(dept);
        return resultJSON;
    }

    // 保存方法
    @Override
    public ResultJSON save(String userId, String belongId, String json) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        // An empty or null id means insert. The new row gets its own code as BelongId, the adding
        // user and time, and cancel flag "0", the value remove later changes to "9". Its FId must
        // be non-null, since equals is called on it. Otherwise the parsed object overwrites the
        // stored row by primary key with modify stamps.
        SysDepartment sysDepartment = JSON.parseObject(json, new TypeReference<SysDepartment>(){});
        if(StringUtils.isEmpty(sysDepartment.getId())) {
            if(sysDepartment.getFId().equals("D")) {
                sysDepartment.setBelongId(sysDepartment.getDeptCode());
            }
            else {
                sysDepartment.setBelongId(sysDepartment.getDeptCode());
            }
            sysDepartment.setAddId(userId);
            sysDepartment.setAddTime(date);
            sysDepartment.setCancelFlag("0");
            sysDepartmentMapper.insert(sysDepartment);
        }
        else {
            sysDepartment.setModifyId(userId);
            sysDepartment.setModifyTime(date);
            sysDepartmentMapper.updateByPrimaryKey(sysDepartment);
        }
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }



    @Override
    public ResultJSON remove(String id, String userId) {
        ResultJSON resultJSON = null;
        // Soft delete: the row stays and its cancel flag becomes "9". The record must exist,
        // because it is read first and written back in full.
        SysDepartment sysDepartment = sysDepartmentMapper.selectByPrimaryKey(id);
        // Sets the id on the loaded row again before the full-row update.
        sysDepartment.setId(id);
        sysDepartment.setCancelId(userId);
        sysDepartment.setCancelTime(new Date());
        sysDepartment.setCancelFlag("9");
        sysDepartmentMapper.updateByPrimaryKey(sysDepartment);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON queryByUserId(String userId) {
        ResultJSON resultJSON = null;
        List<SysDepartment> list = sysDepartmentMapper.selectByUserId(userId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    /**
     * Recursive builder: a row is a child when its FId equals the parent's id as text. Each level
     * scans the whole list. The FId links must not form a cycle, or the recursion never ends. A
     * list with no row matching pid gives an empty tree.
     */
    public static List<SysDeptTree> getDeptTree(List<SysDepartment> list, String pid) {
        List<SysDeptTree> tree = new ArrayList<SysDeptTree>();
        // Example: with rows A (id 1, FId "D") and B (id 2, FId "1"), a call with pid "D" matches
        // A. The recursive call with "1" matches B, and B's call with "2" matches nothing, giving
        // D, A, B.
        for(int i = 0; i<list.size(); i++) {
            if(list.get(i).getFId().equals(pid)) {
                SysDeptTree sysDeptTree = new SysDeptTree();
                sysDeptTree.setSysDepartment(list.get(i));
                // Appending "" turns the id into text for the FId comparison; a null id becomes
                // the text "null".
                List<SysDeptTree> children = getDeptTree(list, list.get(i).getId()+"");
                sysDeptTree.setChildren(children);
                tree.add(sysDeptTree);
            }
        }
        return tree;
    }

    @Override
    public ResultJSON queryDepartmentListByUserId(String userId) {
        ResultJSON resultJSON = null;
        // Same mapper query as queryByUserId and queryDeptListByUserId, returned flat.
        List<SysDepartment> list = sysDepartmentMapper.selectByUserId(userId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryDeptById(String id) {
        ResultJSON resultJSON = null;
        SysDepartment department = sysDepartmentMapper.selectByPrimaryKey(id);
        resultJSON = JSONTools.toResultJSON(department);
        return resultJSON;
    }

    @Override
    public ResultJSON queryDeptByCode(String code) {
        ResultJSON resultJSON = null;
        SysDepartment department = sysDepartmentMapper.selectByCode(code);
        resultJSON = JSONTools.toResultJSON(department);
        return resultJSON;
    }

    @Override
    public ResultJSON queryDeptListByName(String name) {
        ResultJSON resultJSON = null;
        List<SysDepartment> list = sysDepartmentMapper.selectByParam(name);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryDeptListByUserId(String userId) {
        ResultJSON resultJSON = null;
        List<SysDepartment> list = sysDepartmentMapper.selectByUserId(userId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryDeptTreeByUserId(String userId) {
        ResultJSON resultJSON = null;
        List<SysDepartment> result = new ArrayList<SysDepartment>();
        List<SysDepartment> listDept = sysDepartmentMapper.selectByUserId(userId);
        // Calls the instance overload below, not the static builder, so each of the user's
        // departments becomes its own top-down chain.
        result = getDeptTree(listDept);
        resultJSON = JSONTools.toResultJSON(result);
        return resultJSON;
    }

    /**
     * For each department, builds one chain from the top down to that department. A department
     * with FId "D" gives a one-node tree. Two departments under the same top each get their own
     * copy of that top; they are not merged.
     */
    public List<SysDepartment> getDeptTree(List<SysDepartment> listDept){
        List<SysDepartment> result = new ArrayList<SysDepartment>();
        SysDepartment department = new SysDepartment();
        for (SysDepartment sysDepartment : listDept) {
            department = sysDepartment;
            List<SysDepartment> listTemp = new ArrayList<SysDepartment>();
            // Example: for department X whose FId names Y, where Y's FId is "D", the do loop adds
            // X, loads Y and stops. Y is then added, so listTemp is [X, Y] and the chain is built
            // from Y down. Each parent lookup must find a row, or reading its FId throws.
            if(department.getFId().equals("D")) {
                listTemp.add(department);
                List<SysDepartment> list = Tools.getDeptTree(listTemp, "D");
                // Relies on the builder returning this single top-level department as element 0;
                // an empty result would throw here.
                result.add(list.get(0));
            }
            else {
                // Adds the current department, then moves to its parent by code. After the loop,
                // the department whose FId is "D" is still unadded, so it is added after the loop.
                do {
                    listTemp.add(department);
                    department = sysDepartmentMapper.selectByCode(department.getFId());
                }while(!department.getFId().equals("D"));
                listTemp.add(department);
                // Each list holds exactly one top (FId "D"), so element 0 is the whole chain.
                List<SysDepartment> list = Tools.getDeptTree(listTemp, "D");
                result.add(list.get(0));
            }
        }
        return result;
    }
    @Override
    public ResultJSON queryDeptPostByUserId(String userId) {
        ResultJSON resultJSON = null;
        // Builds the same per-department chains as getDeptTree(List), but as map nodes through
        // Tools.getDeptMapTree. The user row must exist, because its BelongId is read further
        // down.
        Map<String, Object> map = new HashMap<String, Object>();
        List<SysDepartment> listDept = sysDepartmentMapper.selectByUserId(userId);
        List<Map<String, Object>> listmap = new ArrayList<Map<String,Object>>();
        SysUser user = sysUserMapper.selectByPrimaryKey(userId);
        SysDepartment department = new SysDepartment();
        for (SysDepartment sysDepartment : listDept) {
            department = sysDepartment;
            List<SysDepartment> listTemp = new ArrayList<SysDepartment>();
            if(department.getFId().equals("D")) {
                listTemp.add(department);
                List<Map<String, Object>> list = Tools.getDeptMapTree(listTemp, "D");
                listmap.add(list.get(0));
            }
            else {
                do {
                    listTemp.add(department);
                    department = sysDepartmentMapper.selectByCode(department.getFId());
                }while(!department.getFId().equals("D"));
                listTemp.add(department);
                List<Map<String, Object>> list = Tools.getDeptMapTree(listTemp, "D");
                listmap.add(list.get(0));
            }
        }

        List<SysPost> listPost = sysPostMapper.selectByUserId(userId);

        // A user whose BelongId is "D" and who has no departments falls back to the tree of the
        // department with primary key "1".
        if (user.getBelongId().equals("D")) {
            if (listDept == null || listDept.size() == 0) {
                department = sysDepartmentMapper.selectByPrimaryKey("1");
                List<SysDepartment> listTemp = new ArrayList<SysDepartment>();
                listTemp.add(department);
                List<Map<String, Object>> list = Tools.getDeptMapTree(listTemp, "D");
                listmap.add(list.get(0));
            }
        }
        // deptTree holds the chains, dept the user's raw department rows and post the user's
        // posts.
        map.put("deptTree", listmap);
        map.put("dept", listDept);
        map.put("post", listPost);
        resultJSON = JSONTools.toResultJSON(map);
        return resultJSON;
    }

    @Override
    public ResultJSON queryNewCode(String userId, String belongId, String fid) {
        ResultJSON resultJSON = null;
        // The new code is fid followed by the mapper's number, zero-padded to at least two digits.
        // Example: fid "01" with 3 gives "0103", and with 123 gives "01123", which is longer
        // because there is no truncation. A null fid becomes the prefix "null".
        int max = sysDepartmentMapper.selectMaxCode(belongId, fid);
        String code = fid+String.format("%02d", max);
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("code", code);
        resultJSON = JSONTools.toResultJSON(map);
        return resultJSON;
    }

}
