/*
 * Authenticates users and manages their sessions, registers new tenant accounts, issues key pairs
 * and changes passwords. Login looks up the user and checks the password hash, then chooses the
 * applications the user may open. For web sessions it retires the previous session, then issues a
 * new token. Every session is written twice: as a SysToken row and as a Redis entry keyed by the
 * token string. Retiring a session updates or deletes the row and removes that Redis key.
 * Registration builds a company department, two child departments, an admin user, two roles,
 * role-menu grants and a user-role link, then logs the new user in the same way.
 */
package com.norvatia.framework.system.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.common.mapper.CommonMapper;
import com.norvatia.framework.system.mapper.ApplicationMapper;
import com.norvatia.framework.system.mapper.SysDepartmentMapper;
import com.norvatia.framework.system.mapper.SysMenuMapper;
import com.norvatia.framework.system.mapper.SysRasKeyMapper;
import com.norvatia.framework.system.mapper.SysRoleMapper;
import com.norvatia.framework.system.mapper.SysRoleMenuMapper;
import com.norvatia.framework.system.mapper.SysTokenMapper;
import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.framework.system.mapper.SysUserRoleMapper;
import com.norvatia.framework.system.model.Application;
import com.norvatia.framework.system.model.SysDepartment;
import com.norvatia.framework.system.model.SysMenu;
import com.norvatia.framework.system.model.SysRasKey;
import com.norvatia.framework.system.model.SysRole;
import com.norvatia.framework.system.model.SysRoleMenu;
import com.norvatia.framework.system.model.SysToken;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.model.SysUserRole;
import com.norvatia.framework.system.service.SysDepartmentService;
import com.norvatia.framework.system.service.SysLogService;
import com.norvatia.framework.system.service.SysLoginService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.PasswordTools;
import com.norvatia.tools.RASTools;
import com.norvatia.tools.RedisTools;
import com.norvatia.tools.TokenTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * Exposed under the bean name SysLoginService, and every collaborator is field-injected.
 */
@Service("SysLoginService")
public class SysLoginServiceImpl implements SysLoginService {
    @Autowired
    SysLogService sysLogService;
    @Autowired
    SysUserMapper sysUserMapper;
    @Autowired
    SysMenuMapper sysMenuMapper;
    @Autowired
    SysRoleMenuMapper sysRoleMenuMapper;
    @Autowired
    SysRoleMapper sysRoleMapper;
    @Autowired
    SysRasKeyMapper sysRasKeyMapper;
    @Autowired
    SysTokenMapper sysTokenMapper;
    /**
     * Used only by loginReco to find the user's department; regist writes departments through
     * sysDepartmentMapper instead.
     */
    @Autowired
    SysDepartmentService sysDepartmentService;
    @Autowired
    SysDepartmentMapper sysDepartmentMapper;
    @Autowired
    SysUserRoleMapper sysUserRoleMapper;
    @Autowired
    CommonMapper commonMapper;
    @Autowired
    ApplicationMapper applicationMapper;
    //JFlow 登录接口
    public static final String J_FLOW_LOGIN_URL = "http://192.168.31.196:8009/WF/API/Port_Login";
    /**
     * Sent by loginJFlow as the privateKey query parameter next to userNo.
     */
    public static final String PRIVATE_KEY="YOUR_PRIVATE_KEY";


    /**
     * Checks run in a fixed order: user exists, password matches, at least one application. Any
     * failure returns a CODE_EX result before a token is created or an old session is touched, so
     * a wrong password never ends another session.
     */
    @Override
    public ResultJSON login(String username, String password, String os) throws Exception {
        ResultJSON resultJSON = null;
        SysUser user = sysUserMapper.selectUserByLogin(username);
        if (user == null) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "未找到该用户！");
            return resultJSON;
        }
        // PasswordTools.matches compares the raw input with the stored hash, so the plain password
        // is never read back from the user row.
        if (!PasswordTools.matches(password, user.getPassword())) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "密码不正确！");
            return resultJSON;
        }
        //获取应用
        List<Application> applications;
        // A belongId of exactly "D" gets every application. Any other value gets only the
        // applications linked to this user's id.
        if (user.getBelongId().equals("D")) {
            applications = applicationMapper.selectAll();
        } else {
            applications = applicationMapper.selectByUserId(user.getId());
        }
        if (CollectionUtil.isEmpty(applications)) {
            resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "您未被授权任何应用！");
            return resultJSON;
        }
        // Only the "web" client is limited to one live session. For any other os value, earlier
        // tokens stay live alongside the new one.
        if (os.equals("web")) {
            //用户如果已登录未退出，踢出之前的用户
            SysToken last = sysTokenMapper.selectByUserIdLast(user.getId(), os);
            if (last != null) {
                last.setLifeFlag("1");
                last.setMemo("用户在另一地点登录");
                sysTokenMapper.updateByPrimaryKey(last);
                RedisTools.delete(last.getToken());
            }
        }
        //生成token
        Map map = new HashMap();
        map.put("userId", user.getId());
        String token = TokenTools.generateToken(map);
        SysToken sysToken = new SysToken();
        sysToken.setAddId(user.getId());
        sysToken.setAddTime(new Date());
        sysToken.setToken(token);
        sysToken.setLifeFlag("0");
        sysToken.setOs(os);
        // The row is inserted with lifeFlag "0" (live). The same SysToken, serialized to JSON,
        // becomes the Redis value under the token string.
        sysTokenMapper.insert(sysToken);
        RedisTools.set(token, JSON.toJSONString(sysToken));
        //取出基本信息
        map.put("id", user.getId());
        map.put("userName", user.getUserName());
        map.put("userDesc", user.getUserDesc());
        map.put("userCode", user.getUserCode());
        map.put("belongId", user.getBelongId());
        map.put("token", token);
        //设置应用
        List<Map<String, String>> listApps = new ArrayList<>();
        Map<String, String> app = null;
        for (Application application : applications) {
            app = new HashMap<>();
            app.put("id", application.getId());
            app.put("applicationName", application.getApplicationName());
            app.put("applicationCode", application.getApplicationCode());
            app.put("applicationDesc", application.getApplicationDesc());
            app.put("applicationImage", application.getApplicationImage());
            app.put("externalUrl", application.getExternalUrl());
            listApps.add(app);
        }
        map.put("applications", listApps);
        resultJSON = JSONTools.toResultJSON(map);
        return resultJSON;
    }

    /**
     * POSTs an empty body with userNo and privateKey in the query string and reads the reply as a
     * map. It returns data.Token, or null when the code is not 200 or data is absent. A code of
     * "200" passes the string check at once. A numeric 200 fails equals("200") but passes through
     * toString and parseInt. Any exception is rethrown to the caller.
     */
    public String loginJFlow(String username){
        HttpHeaders headers = new HttpHeaders();
        String J_FLOW_TOKEN =null;
        try {
            Map<String,String> params = new HashMap<>();
            HttpEntity<Object> formEntity = new HttpEntity<>(params,headers);
            ResponseEntity<String> res = new RestTemplate().exchange(J_FLOW_LOGIN_URL+"?userNo="+username+"&privateKey="+PRIVATE_KEY, HttpMethod.POST, formEntity,String.class);
            Map<String, Object> result = JSON.parseObject(res.getBody(), Map.class);
            assert result != null;
            if(result.get("code").equals("200") || Integer.parseInt(result.get("code").toString()) == 200){
                if(result.get("data") != null){
                    Map<String,String> data = JSON.parseObject(result.get("data").toString(), Map.class);
                    J_FLOW_TOKEN = data.get("Token");
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return J_FLOW_TOKEN;
    }

    @Override
    public ResultJSON getUserDesc(String username) throws Exception {
        ResultJSON resultJSON = null;
        SysUser user = sysUserMapper.selectUserByLogin(username);
        if (user != null) {
            resultJSON = JSONTools.toResultJSON(user.getUserDesc());
            return resultJSON;
        } else {
            throw new Exception("未找到该用户！");
        }
    }

    @Override
    public ResultJSON queryPublicKey() throws NoSuchAlgorithmException {
        ResultJSON resultJSON = null;
        Map<String, String> keyMap = RASTools.genKeyPair();
        RedisTools.set(keyMap.get("publicKey"), keyMap.get("privateKey"));
        SysRasKey sysRasKey = new SysRasKey();
        sysRasKey.setPublicKey(keyMap.get("publicKey"));
        sysRasKey.setPrivateKey(keyMap.get("privateKey"));
        sysRasKey.setAddTime(new Date());
        sysRasKeyMapper.insert(sysRasKey);
        resultJSON = JSONTools.toResultJSON(keyMap.get("publicKey"));
        return resultJSON;
    }


    @Override
    public ResultJSON regist(String json) throws Exception {
        ResultJSON resultJSON = null;
        Date date = new Date();
        JSONObject regist = JSON.parseObject(json);
        String userName = regist.getString("username");
        String password = regist.getString("password");
        String companyName = regist.getString("companyName");
        String phone = regist.getString("phone");
        String email = regist.getString("email");

        // Any existing user with this name stops registration before any row is written.
        List<SysUser> list = sysUserMapper.selectExistByUserName(userName);
        if (list != null && list.size() > 0) {
            throw new Exception("用户名已存在！");
        }

        //取当前日期的月份，进行加1操作
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        //处理部门代码
        int max = sysDepartmentMapper.selectMaxCode("D", "D");
        String fId = "D";
        String deptCode = fId + String.format("%03d", max);

        // The company root sits under fId "D" and belongs to itself (belongId = deptCode). Every
        // record created below carries the same belongId.
        SysDepartment sysDepartment = new SysDepartment();
        sysDepartment.setFId(fId);
        sysDepartment.setDeptName(companyName);
        sysDepartment.setDeptCode(deptCode);
        sysDepartment.setCancelFlag("0");
        sysDepartment.setBelongId(deptCode);
        sysDepartmentMapper.insert(sysDepartment);

        // The children point to the root through sysDepartment.getId(), read after insert, so the
        // root's insert must fill in its id. With deptCode D007 the children are D007001 and
        // D007002.
        SysDepartment department1 = new SysDepartment();
        department1.setFId(sysDepartment.getId());
        department1.setDeptName("部门1");
        department1.setDeptCode(deptCode + "001");
        department1.setDeptDesc("注册生成");
        department1.setCancelFlag("0");
        department1.setBelongId(deptCode);
        sysDepartmentMapper.insert(department1);

        SysDepartment department2 = new SysDepartment();
        department2.setFId(sysDepartment.getId());
        department2.setDeptName("部门2");
        department2.setDeptCode(deptCode + "002");
        department2.setDeptDesc("注册生成");
        department2.setCancelFlag("0");
        department2.setBelongId(deptCode);
        sysDepartmentMapper.insert(department2);

        //处理员工代码
        SysUser user = new SysUser();
        user.setPassword(PasswordTools.hash(password));
        // replace changes every "D", and deptCode holds only the leading one. So D007001 becomes
        // U007001; the role codes below use "R" the same way.
        String userCode = (deptCode + "001").replace("D", "U");
        user.setUserCode(userCode);
        user.setUserName(userName);
        user.setUserDesc("管理员");
        user.setPhone(phone);
        user.setCancelFlag("0");
        user.setBelongId(deptCode);
        user.setAdminFlag("1");
        sysUserMapper.insert(user);


        //处理角色table
        //角色1：库房管理
        SysRole role = new SysRole();
        role.setRoleName("库房管理");
        String roleCode = (deptCode + "001").replace("D", "R");
        role.setRoleCode(roleCode);
        role.setBelongId(deptCode);
        role.setCancelFlag("0");
        sysRoleMapper.insert(role);
        String role1Id = role.getId();
        //对角色1配置权限
        SysMenu fMenu = sysMenuMapper.selectByMenuCode("F10");
        List<SysMenu> menuList = sysMenuMapper.selectByMenuPid("F10");
        // fMenu:一级菜单
        // menuList:一级菜单下的二级菜单
        menuList.add(fMenu);
        for (int i = 0; i < menuList.size(); i++) {
            SysRoleMenu sysRoleMenu = new SysRoleMenu();
            sysRoleMenu.setRoleId(role.getId());
            sysRoleMenu.setMenuId(menuList.get(i).getId());
            sysRoleMenu.setCancelFlag("0");
            if (menuList.get(i).getMenuPid().equals("0")) {
                sysRoleMenu.setLeafFlag("0");
            } else {
                sysRoleMenu.setLeafFlag("2");
            }
            sysRoleMenuMapper.insert(sysRoleMenu);
        }

        //对角色1继续配置F20权限
        fMenu = sysMenuMapper.selectByMenuCode("F20");
        menuList = sysMenuMapper.selectByMenuPid("F20");
        // fMenu:一级菜单
        // menuList:一级菜单下的二级菜单
        menuList.add(fMenu);
        for (int i = 0; i < menuList.size(); i++) {
            SysRoleMenu sysRoleMenu = new SysRoleMenu();
            sysRoleMenu.setRoleId(role.getId());
            sysRoleMenu.setMenuId(menuList.get(i).getId());
            sysRoleMenu.setCancelFlag("0");
            if (menuList.get(i).getMenuPid().equals("0")) {
                sysRoleMenu.setLeafFlag("0");
            } else {
                sysRoleMenu.setLeafFlag("2");
            }
            sysRoleMenuMapper.insert(sysRoleMenu);

        }
        //角色2：财务管理
        role.setRoleName("财务管理");
        roleCode = (deptCode + "002").replace("D", "R");
        role.setRoleCode(roleCode);
        role.setBelongId(deptCode);
        role.setCancelFlag("0");
        sysRoleMapper.insert(role);
        //对角色2配置权限
        fMenu = sysMenuMapper.selectByMenuCode("F30");
        menuList = sysMenuMapper.selectByMenuPid("F30");
        // fMenu:一级菜单
        // menuList:一级菜单下的二级菜单
        menuList.add(fMenu);
        for (int i = 0; i < menuList.size(); i++) {
            SysRoleMenu sysRoleMenu = new SysRoleMenu();
            sysRoleMenu.setRoleId(role.getId());
            sysRoleMenu.setMenuId(menuList.get(i).getId());
            sysRoleMenu.setCancelFlag("0");
            if (menuList.get(i).getMenuPid().equals("0")) {
                sysRoleMenu.setLeafFlag("0");
            } else {
                sysRoleMenu.setLeafFlag("2");
            }
            sysRoleMenuMapper.insert(sysRoleMenu);
        }

        //处理用户和角色的关系表
        SysUserRole sysUserRole = new SysUserRole();
        sysUserRole.setUserId(user.getId());
        sysUserRole.setRoleId(role1Id);
        sysUserRole.setCancelFlag("0");
        sysUserRoleMapper.insert(sysUserRole);

        //自动登陆
        //生成token
        Map map = new HashMap();
        map.put("userId", user.getId());
        String token = TokenTools.generateToken(map);
        SysToken sysToken = new SysToken();
        sysToken.setAddId(user.getId());
        sysToken.setAddTime(date);
        sysToken.setToken(token);
        sysToken.setLifeFlag("0");
        sysTokenMapper.insert(sysToken);
        RedisTools.set(token, JSON.toJSONString(sysToken));
        //取出基本信息
        map.put("id", user.getId());
        map.put("userName", user.getUserName());
        map.put("userDesc", user.getUserDesc());
        map.put("userCode", user.getUserCode());
        map.put("belongId", user.getBelongId());
        map.put("token", token);
        resultJSON = JSONTools.toResultJSON(map);
        return resultJSON;
    }

    @Override
    public ResultJSON loginReco(String username, String password) throws Exception {
        ResultJSON resultJSON = null;
        SysUser user = sysUserMapper.selectUserByLogin(username);
        if (user == null) {
            resultJSON = JSONTools.toResultJSON(100, "该用户名不存在，请联系管理员！");
            return resultJSON;
        }
        if (!PasswordTools.matches(password, user.getPassword())) {
            resultJSON = JSONTools.toResultJSON(101, "密码错误,请重新登录!");
            return resultJSON;
        }
        if (username.equals("102")) {
            resultJSON = JSONTools.toResultJSON(102, "该用户已登录!");
            return resultJSON;
        }
        if (username.equals("103")) {
            resultJSON = JSONTools.toResultJSON(103, "设备号不在列表中!");
            return resultJSON;
        }
        //用户如果已登录未退出，踢出之前的用户
        SysToken last = sysTokenMapper.selectByUserIdLastReco(user.getId());
        if (last != null) {
            last.setLifeFlag("1");
            last.setMemo("用户在另一地点登录");
            sysTokenMapper.updateByPrimaryKey(last);
            RedisTools.delete(last.getToken());
        }
        //取用户对应的部门
        String orgId = "";
        ResultJSON reDept = sysDepartmentService.queryDeptPostByUserId(user.getId());
        Map reMap = new HashMap();
        if (reDept.getCode() == ResponseCodeMsg.CODE_SUCCESS) {
            reMap = JSONTools.toModel(reDept.getData(), Map.class);
            List<SysDepartment> listDept = JSONTools.toList(reMap.get("deptTree"), SysDepartment.class);
            orgId = (listDept != null && listDept.size() > 0) ? listDept.get(0).getId() : "";
        }
        //生成token
        Map map = new HashMap();
        map.put("userId", user.getId());
        map.put("expires", "120");
        map.put("orgId", orgId);
        String token = TokenTools.generateToken(map);
        SysToken sysToken = new SysToken();
        sysToken.setAddId(user.getId());
        sysToken.setAddTime(new Date());
        sysToken.setToken(token);
        sysToken.setLifeFlag("0");
        sysTokenMapper.insert(sysToken);
        RedisTools.set(token, JSON.toJSONString(sysToken));
        //取出基本信息
        map = new HashMap();
        map.put("token", token);
        map.put("userCode", user.getUserCode());
        map.put("userDesc", user.getUserDesc());
        map.put("belongId", user.getBelongId());
        resultJSON = JSONTools.toResultJSON(map);
        return resultJSON;
    }

    @Override
    public ResultJSON logoutReco(String userId) {
        ResultJSON resultJSON = null;
        SysToken last = sysTokenMapper.selectByUserIdLastReco(userId);
        if (last != null) {
            sysTokenMapper.deleteByPrimaryKey(last.getId());
            RedisTools.delete(last.getToken());
        }
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON changePWDReco(String userId, String oldPWD, String newPWD) {
        ResultJSON resultJSON = null;
        SysUser user = sysUserMapper.selectByPrimaryKey(userId);
        if (!PasswordTools.matches(oldPWD, user.getPassword())) {
            resultJSON = JSONTools.toResultJSON(102, "旧密码错误");
            return resultJSON;
        }
        user.setPassword(PasswordTools.hash(newPWD));
        sysUserMapper.updateByPrimaryKey(user);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Resource
    public StringRedisTemplate redisTemplate;
}
