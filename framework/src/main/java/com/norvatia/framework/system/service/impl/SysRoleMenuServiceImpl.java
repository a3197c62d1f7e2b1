/*
 * Maintains what a role is granted: role-menu rows carrying a leaf flag, the buttons allowed on a
 * menu, and one data permission per role and menu, with personal and default flags plus a list of
 * departments. save and saveForApplication replace these grants inside one transaction. Each
 * deletes the existing rows, inserts role-menu rows from comma-separated id lists, marks leaf
 * menus, then rewrites buttons and the permission with its departments. Reads return menu ids
 * joined by commas, button or department ids as arrays, or a map for the permission. save and
 * queryPermission both key a permission by menu "all" when menuId is empty, so queryPermission
 * reads back what save wrote.
 */
package com.norvatia.framework.system.service.impl;

import com.norvatia.framework.system.mapper.SysMenuMapper;
import com.norvatia.framework.system.mapper.SysPermissionDepartmentMapper;
import com.norvatia.framework.system.mapper.SysRoleMenuButtonMapper;
import com.norvatia.framework.system.mapper.SysRoleMenuMapper;
import com.norvatia.framework.system.mapper.SysRoleMenuPermissionMapper;
import com.norvatia.framework.system.model.SysMenu;
import com.norvatia.framework.system.model.SysPermissionDepartment;
import com.norvatia.framework.system.model.SysRoleMenu;
import com.norvatia.framework.system.model.SysRoleMenuButton;
import com.norvatia.framework.system.model.SysRoleMenuPermission;
import com.norvatia.framework.system.service.SysRoleMenuService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("SysRoleMenuService")
public class SysRoleMenuServiceImpl implements SysRoleMenuService{

    @Autowired
    public SysMenuMapper sysMenuMapper;

    @Autowired
    public SysRoleMenuMapper sysRoleMenuMapper;

    @Autowired
    public SysRoleMenuButtonMapper sysRoleMenuButtonMapper;

    @Autowired
    public SysRoleMenuPermissionMapper sysRoleMenuPermissionMapper;

    @Autowired
    public SysPermissionDepartmentMapper sysPermissionDepartmentMapper;

    /**
     * Inserts the given row as passed in, with no flags or stamps filled in here.
     */
    @Override
    public ResultJSON add(SysRoleMenu roleMenu) {
        this.sysRoleMenuMapper.insert(roleMenu);
        return JSONTools.toResultJSON("");
    }

    @Override
    public ResultJSON queryByRoleId(String roleId) {
        // Builds a comma-separated list of menu ids. Rows m1, m2, m3 give "m1,m2,m3", and no rows
        // give "".
        String result = "";
        List<SysRoleMenu> list = this.sysRoleMenuMapper.selectByRoleId(roleId);
        for(int i = 0;i<list.size();i++){
            if(!result.equals("")){
                result += ",";
            }
            result += list.get(i).getMenuId();
        }
        return JSONTools.toResultJSON(result);
    }

    @Override
    @Transactional
    public ResultJSON save(String userId,String roleId, String checkedMenuIdLeaf, String checkedMenuId, String halfCheckMenuId, String menuId,String checkedButton,String checkedDepartment,String personalFlag,String defaultFlag) {
        // Every menu row of the role is removed first, so the lists passed in must describe the
        // full new set. Under @Transactional, an unchecked exception in a later step rolls this
        // delete back too.
        this.sysRoleMenuMapper.deleteByRoleId(roleId);

        // The empty-string check is needed because "".split(",") yields one empty element, which
        // would insert a row with an empty menu id. A null argument throws here.
        if(!checkedMenuId.equals("")){
            String[] strCheckedMenuId = checkedMenuId.split(",");
            for(int i = 0;i<strCheckedMenuId.length;i++){
                SysRoleMenu roleMenu = new SysRoleMenu();
                roleMenu.setMenuId(strCheckedMenuId[i]);
                roleMenu.setRoleId(roleId);
                roleMenu.setAddId(userId);
                roleMenu.setAddTime(new Date());
                roleMenu.setCancelFlag("0");
                // Fully checked menus get leaf flag "0", and half-checked menus get "1" below.
                roleMenu.setLeafFlag("0");
                this.sysRoleMenuMapper.insert(roleMenu);
            }
        }

        if(!halfCheckMenuId.equals("")){
            String[] strHalfCheckMenuId = halfCheckMenuId.split(",");
            for(int i = 0;i<strHalfCheckMenuId.length;i++){
                SysRoleMenu roleMenu = new SysRoleMenu();
                roleMenu.setMenuId(strHalfCheckMenuId[i]);
                roleMenu.setRoleId(roleId);
                roleMenu.setAddId(userId);
                roleMenu.setAddTime(new Date());
                roleMenu.setCancelFlag("0");
                roleMenu.setLeafFlag("1");
                this.sysRoleMenuMapper.insert(roleMenu);

            }
        }

        // Leaf menus are flagged "2" by reloading rows inserted above. This must run after both
        // insert loops, and each leaf id must also appear in checkedMenuId or halfCheckMenuId,
        // since the role's other rows were deleted at the start.
        if(!checkedMenuIdLeaf.equals("")){
            String[] strCheckedMenuIdLeaf = checkedMenuIdLeaf.split(",");
            for(int i = 0;i<strCheckedMenuIdLeaf.length;i++){
                SysRoleMenu roleMenu = this.sysRoleMenuMapper.selectByRoleIdMenuId(roleId, strCheckedMenuIdLeaf[i]);
                roleMenu.setLeafFlag("2");
                this.sysRoleMenuMapper.updateByPrimaryKey(roleMenu);
            }
        }


        // Buttons are replaced only for this menuId, before menuId may be swapped for "all" below.
        this.sysRoleMenuButtonMapper.deleteByRoleIdMenuId(roleId,menuId);
        // The commons-lang split skips empty tokens, so "b1,,b2" gives two buttons and "" gives
        // none.
        String[] strCheckList = StringUtils.split(checkedButton, ",");
        for (int i=0;i<strCheckList.length;i++){
            SysRoleMenuButton sysRoleMenuButton = new SysRoleMenuButton();
            sysRoleMenuButton.setRoleId(roleId);
            sysRoleMenuButton.setMenuButtonId(strCheckList[i]);
            this.sysRoleMenuButtonMapper.insert(sysRoleMenuButton);
        }

        // With no menu selected, the permission is stored under the key "all". queryPermission
        // applies the same substitution when reading.
        if(StringUtils.isEmpty(menuId)){
            menuId = "all";
        }
        // Old permission and department links for this role and menu key are cleared even when no
        // departments are sent, so an empty checkedDepartment removes the permission.
        this.sysRoleMenuPermissionMapper.deleteByRoleIdMenuId(roleId,menuId);
        this.sysPermissionDepartmentMapper.deleteByRoleIdMenuId(roleId,menuId);

        if(StringUtils.isNotEmpty(checkedDepartment)){
            SysRoleMenuPermission permission = new SysRoleMenuPermission();
            permission.setRoleId(roleId);
            permission.setMenuId(menuId);
            permission.setPersonalFlag(personalFlag);
            permission.setDefaultFlag(defaultFlag);
            this.sysRoleMenuPermissionMapper.insert(permission);

            String[] strCheckedDepartment = checkedDepartment.split(",");
            for(int i = 0;i<strCheckedDepartment.length;i++){
                // Empty pieces, such as the middle of "d1,,d2", are skipped.
                if(StringUtils.isNotEmpty(strCheckedDepartment[i])){
                    SysPermissionDepartment permissionDepartment = new SysPermissionDepartment();
                    // Links use permission.getId() read after the insert, so the insert must come
                    // first for the department rows to point at it.
                    permissionDepartment.setPermissionId(permission.getId());
                    permissionDepartment.setDepartmentId(strCheckedDepartment[i]);
                    this.sysPermissionDepartmentMapper.insert(permissionDepartment);
                }
            }

        }

        return JSONTools.toResultJSON("");
    }

    @Override
    @Transactional
    public ResultJSON saveForApplication(String userId, String roleId, String checkedMenuIdLeaf, String checkedMenuId, String halfCheckMenuId, String menuId, String checkedButton, String checkedDepartment, String personalFlag, String defaultFlag,String applicationId) {
        // Only the role's menu rows for this applicationId are cleared, so grants under other
        // applications stay.
        this.sysRoleMenuMapper.deleteByRoleIdApplicationId(roleId,applicationId);

        if(!checkedMenuId.equals("")){
            String[] strCheckedMenuId = checkedMenuId.split(",");
            for(int i = 0;i<strCheckedMenuId.length;i++){
                SysRoleMenu roleMenu = new SysRoleMenu();
                roleMenu.setMenuId(strCheckedMenuId[i]);
                roleMenu.setRoleId(roleId);
                roleMenu.setAddId(userId);
                roleMenu.setAddTime(new Date());
                roleMenu.setCancelFlag("0");
                roleMenu.setLeafFlag("0");
                this.sysRoleMenuMapper.insert(roleMenu);
            }
        }

        if(!halfCheckMenuId.equals("")){
            String[] strHalfCheckMenuId = halfCheckMenuId.split(",");
            for(int i = 0;i<strHalfCheckMenuId.length;i++){
                SysRoleMenu roleMenu = new SysRoleMenu();
                roleMenu.setMenuId(strHalfCheckMenuId[i]);
                roleMenu.setRoleId(roleId);
                roleMenu.setAddId(userId);
                roleMenu.setAddTime(new Date());
                roleMenu.setCancelFlag("0");
                roleMenu.setLeafFlag("1");
                this.sysRoleMenuMapper.insert(roleMenu);

            }
        }

        if(!checkedMenuIdLeaf.equals("")){
            String[] strCheckedMenuIdLeaf = checkedMenuIdLeaf.split(",");
            for(int i = 0;i<strCheckedMenuIdLeaf.length;i++){
                SysRoleMenu roleMenu = this.sysRoleMenuMapper.selectByRoleIdMenuId(roleId, strCheckedMenuIdLeaf[i]);
                roleMenu.setLeafFlag("2");
                this.sysRoleMenuMapper.updateByPrimaryKey(roleMenu);
            }
        }


        // Unlike save, buttons are left alone when no menuId is given. An empty checkedButton
        // clears the menu's buttons without inserting any.
        if(StringUtils.isNotEmpty(menuId)){
            this.sysRoleMenuButtonMapper.deleteByRoleIdMenuId(roleId,menuId);
            if(StringUtils.isNotEmpty(checkedButton)){
                String[] strCheckList = checkedButton.split(",");
                for (int i=0;i<strCheckList.length;i++){
                    SysRoleMenuButton sysRoleMenuButton = new SysRoleMenuButton();
                    sysRoleMenuButton.setRoleId(roleId);
                    sysRoleMenuButton.setMenuButtonId(strCheckList[i]);
                    this.sysRoleMenuButtonMapper.insert(sysRoleMenuButton);
                }
            }

        }

        // Here defaultFlag "0", not an empty menuId, chooses the "all" key. defaultFlag must not
        // be null.
        if(defaultFlag.equals("0")){
            menuId = "all";
        }
        this.sysRoleMenuPermissionMapper.deleteByRoleIdMenuId(roleId,menuId);
        this.sysPermissionDepartmentMapper.deleteByRoleIdMenuId(roleId,menuId);
        // The permission row is inserted even with no departments, so queryPermission then finds
        // it instead of returning "noPermission".
        SysRoleMenuPermission permission = new SysRoleMenuPermission();
        permission.setRoleId(roleId);
        permission.setMenuId(menuId);
        permission.setPersonalFlag(personalFlag);
        permission.setDefaultFlag(defaultFlag);
        this.sysRoleMenuPermissionMapper.insert(permission);

        if(StringUtils.isNotEmpty(checkedDepartment)){
            String[] strCheckedDepartment = checkedDepartment.split(",");
            for(int i = 0;i<strCheckedDepartment.length;i++){
                if(StringUtils.isNotEmpty(strCheckedDepartment[i])){
                    SysPermissionDepartment permissionDepartment = new SysPermissionDepartment();
                    permissionDepartment.setPermissionId(permission.getId());
                    permissionDepartment.setDepartmentId(strCheckedDepartment[i]);
                    this.sysPermissionDepartmentMapper.insert(permissionDepartment);
                }
            }
        }

        return JSONTools.toResultJSON("");
    }

    @Override
    public ResultJSON queryMenuPermissionByRoleId(String roleId) {
        ResultJSON resultJSON = null;
        List<SysMenu> list = this.sysMenuMapper.selectMenuPermissionByRoleId(roleId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    @Transactional
    public ResultJSON removeRoleMenuPermissionById(String id) {
        ResultJSON resultJSON = null;
        // Both deletes share one transaction, so the permission and its department links go
        // together or not at all.
        this.sysRoleMenuPermissionMapper.deleteByPrimaryKey(id);
        this.sysPermissionDepartmentMapper.deleteByPermissionId(id);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON queryByRoleIdOnlyLeaf(String roleId) {
        String result = "";
        // The mapper picks only leaf rows, and the joined output has the same form as
        // queryByRoleId.
        List<SysRoleMenu> list = this.sysRoleMenuMapper.queryByRoleIdOnlyLeaf(roleId);
        for(int i = 0;i<list.size();i++){
            if(!result.equals("")){
                result += ",";
            }
            result += list.get(i).getMenuId();
        }
        return JSONTools.toResultJSON(result);
    }

    @Override
    public ResultJSON queryRoleMenuByRoleIdMenuId(String roleId , String menuId){
        ResultJSON resultJSON = null;
        SysRoleMenu sysRoleMenu = this.sysRoleMenuMapper.selectByRoleIdMenuId(roleId, menuId);
        resultJSON = JSONTools.toResultJSON(sysRoleMenu);
        return resultJSON;
    }

    @Override
    public ResultJSON saveOptMenu(String roleId, String menuId, String saveFlag, String deleteFlag, String searchFlag) {
        ResultJSON resultJSON = null;
        // The mapper's integer result is returned as the payload.
        int num = this.sysRoleMenuMapper.saveOptMenu(roleId,menuId,saveFlag,deleteFlag,searchFlag);
        resultJSON = JSONTools.toResultJSON(num);
        return resultJSON;
    }

    @Override
    public ResultJSON queryRoleMenuButton(String userId, String roleId, String menuId) {
        ResultJSON resultJSON = null;
        List<SysRoleMenuButton> list = this.sysRoleMenuButtonMapper.selectByRoleIdMenuId(roleId, menuId);
        // The array is sized to the list and holds button ids in mapper order, so an empty list
        // gives an empty array.
        String[] arr = new String[list.size()];
        for(int i=0;i<list.size();i++){
            arr[i] = list.get(i).getMenuButtonId();
        }
        resultJSON = JSONTools.toResultJSON(arr);
        return resultJSON;
    }

    @Override
    public ResultJSON queryPermission(String userId, String roleId, String menuId) {
        ResultJSON resultJSON = null;
        // This is the same "all" substitution as save, so a request without menuId reads the
        // permission save stored under that key.
        if(StringUtils.isEmpty(menuId)){
            menuId = "all";
        }
        SysRoleMenuPermission permission = this.sysRoleMenuPermissionMapper.selectByRoleIdMenuId(roleId, menuId);
        Map<String,Object> map = new HashMap<>();
        if(permission == null){
            // A missing permission is reported as the string payload "noPermission" rather than an
            // empty map.
            resultJSON = JSONTools.toResultJSON("noPermission");
        }else{
            List<SysPermissionDepartment> list = this.sysPermissionDepartmentMapper.selectByPermissionId(permission.getId());
            String[] arr = new String[list.size()];
            for(int i=0;i<list.size();i++){
                arr[i] = list.get(i).getDepartmentId();
            }
            // The map keys personalFlag, defaultFlag and checkedDepartment mirror the save
            // parameters of the same names.
            map.put("personalFlag", permission.getPersonalFlag());
            map.put("defaultFlag", permission.getDefaultFlag());
            map.put("checkedDepartment", arr);
            resultJSON = JSONTools.toResultJSON(map);
        }
        return resultJSON;
    }
}
