/*
 * Serves menu and menu-button data. Read methods load flat SysMenu rows through the mappers,
 * usually choosing an unfiltered query when the user's belongId is "D" and a per-user query
 * otherwise. They then shape the rows into a tree with a Tools helper, either from root "0" (the
 * menuPid that save gives top-level menus) or from a code prefix, and wrap the result in
 * ResultJSON. save checks and derives menu codes, where each level adds two characters to a
 * three-character top code. On insert, save copies every SysButton template into SysMenuButton
 * rows for the new menu, the same copy that generateButton performs.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.mapper.SysButtonMapper;
import com.norvatia.framework.system.mapper.SysMenuButtonMapper;
import com.norvatia.framework.system.mapper.SysMenuMapper;
import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.framework.system.model.SysButton;
import com.norvatia.framework.system.model.SysMenu;
import com.norvatia.framework.system.model.SysMenuButton;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.model.TreeNode;
import com.norvatia.framework.system.service.SysMenuService;
import com.norvatia.framework.tools.Tools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResponseCodeMsg;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("SysMenuService")
public class SysMenuServiceImpl implements SysMenuService {

	@Autowired
	SysMenuMapper sysMenuMapper;
	@Autowired
	SysButtonMapper sysButtonMapper;
	@Autowired
	SysMenuButtonMapper sysMenuButtonMapper;
	@Autowired
	SysUserMapper sysUserMapper;

	@Override
	public ResultJSON queryByUserId(String userId) {
		ResultJSON resultJSON = null;

		SysUser user = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenu> list;
		// belongId "D" skips per-user filtering and loads every menu; any other value gets only
		// the rows selectByUserId returns for this user.
		if (user.getBelongId().equals("D")) {
			list = sysMenuMapper.selectAll();
		} else {
			list = sysMenuMapper.selectByUserId(userId);
		}
		// Root "0" matches the menuPid that save assigns to top-level menus, so the tree starts
		// from them.
		List<TreeNode> tree = Tools.getTree(list, "0");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}

	@Override
	public ResultJSON queryLeftMenuByUserId(String userId) {
		ResultJSON resultJSON = null;
		SysUser user = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenu> list;
		// Same "D" split as queryByUserId, but it uses the left-menu queries.
		if (user.getBelongId().equals("D")) {
			list = sysMenuMapper.selectLeftAll();
		} else {
			list = sysMenuMapper.selectLeftMenuByUserId(userId);
		}
		List<TreeNode> tree = Tools.getTree(list, "0");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}

	@Override
	public ResultJSON queryLeftMenuByUserIdAppId(String userId, String applicationId) {
		ResultJSON resultJSON = null;
		SysUser user = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenu> list;
		// Both branches are also narrowed to one application; user "D" sees all of that
		// application's left menus.
		if (user.getBelongId().equals("D")) {
			list = sysMenuMapper.selectLeftAllByApplicationId(applicationId);
		} else {
			list = sysMenuMapper.selectLeftMenuByApplicationIdUserId(userId, applicationId);
		}
		List<TreeNode> tree = Tools.getTree(list, "0");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}

	@Override
	public ResultJSON queryPage(int page, int rows) {
		ResultJSON resultJSON = null;
		// MyBatis-Plus Page takes the page number and page size; the mapper fills in the records
		// and the total on the returned page.
		Page<SysMenu> pageModel = new Page<SysMenu>(page, rows);
		Page<SysMenu> list = sysMenuMapper.selectPageMenu(pageModel);
		resultJSON = JSONTools.toResultJSON(list);
		return resultJSON;
	}

	@Override
	public ResultJSON queryRouteByUserId(String userId) {
		ResultJSON resultJSON = null;

		SysUser user = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenu> list;
		if (user.getBelongId().equals("D")) {
			list = sysMenuMapper.selectAll();
		} else {
			list = sysMenuMapper.selectByUserId(userId);
		}
		// Selects rows exactly as queryByUserId does, but shapes them with getTreeRoute instead of
		// getTree.
		List<TreeNode> tree = Tools.getTreeRoute(list, "0");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}

	@Override
	public ResultJSON queryRouteByUserIdAppId(String userId, String applicationId) {
		ResultJSON resultJSON = null;
		SysUser user = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenu> list;
		if (user.getBelongId().equals("D")) {
			// Same rows as queryMenuByApplicationId; only the tree builder differs.
			list = sysMenuMapper.selectByApplicationId(applicationId);
		} else {
			list = sysMenuMapper.selectByApplicationIdUserId(userId, applicationId);
		}
		List<TreeNode> tree = Tools.getTreeRoute(list, "0");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}

	@Override
	public ResultJSON queryPidMenu(String menuPid) {
		ResultJSON resultJSON = null;
		List<SysMenu> list = sysMenuMapper.selectByMenuPid(menuPid);
		resultJSON = JSONTools.toResultJSON(list);
		return resultJSON;
	}

	@Override
	public ResultJSON queryRoleMenu(String roleId) {
		ResultJSON resultJSON = null;

		List<SysMenu> list = sysMenuMapper.selectByRoleId(roleId);
		resultJSON = JSONTools.toResultJSON(list);
		return resultJSON;
	}

	@Override
	public ResultJSON queryAllMenu() {
		ResultJSON resultJSON = null;
		List<SysMenu> list = sysMenuMapper.selectMainMenu();
		// getMenuTree returns SysMenu nodes rather than TreeNode, so callers receive the menu
		// fields themselves.
		List<SysMenu> tree = Tools.getMenuTree(list, "0");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}

	@Override
	public ResultJSON query(int page, int rows, String pid, String userId) {
		ResultJSON resultJSON = null;
		Page<SysMenu> pageModel = new Page<SysMenu>(page, rows);
		// Only pid narrows the page; userId is not passed to the mapper.
		Page<SysMenu> list = sysMenuMapper.selectPageCustomer(pageModel, pid);
		resultJSON = JSONTools.toResultJSON(list);
		return resultJSON;
	}

	@Override
	public ResultJSON queryAppMenuByFid(String fId, String userId) {
		ResultJSON resultJSON = null;
		List<SysMenu> list = sysMenuMapper.selectAppMenuByFId(fId, userId);
		resultJSON = JSONTools.toResultJSON(list);
		return resultJSON;
	}
	
	@Override
	public ResultJSON save(String json, String userId) {
		ResultJSON resultJSON = null;
		Date date = new Date();
		SysMenu sysMenu = JSON.parseObject(json, new TypeReference<SysMenu>() {
		});
		String menucode = sysMenu.getMenuCode();
		// 校验编码合法性 为顶级时 编码长度为3 否则 编码长度为 奇数
		if (menucode.length() < 3 || (menucode.length() > 3 && menucode.length() % 2 != 1)) {
			// 校验异常
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "菜单编码长度不合法！");
			return resultJSON;
		}
		String menupid = sysMenu.getMenuPid();
		// Dropping the last two characters gives the expected parent code, e.g. "F810102" gives
		// "F8101". topCode is always the first three characters, e.g. "F81".
		String menucodeSubPid = menucode.substring(0, menucode.length() - 2);
		String topCode = menucode.substring(0, 3);
		// A three-character code is top-level, so parent, expected parent and topCode are all
		// forced to "0". This makes the insert-time parent check below pass.
		if (menucode.length() == 3) {
			menupid = "0";
			sysMenu.setMenuPid(menupid);
			menucodeSubPid = "0";
			topCode = "0";
		}

		// The id and applicationId are passed with the code; any row returned means the code is
		// already in use, and nothing is written.
		SysMenu temp = sysMenuMapper.selectByMenuCodeApplicationId(menucode, sysMenu.getApplicationId(),sysMenu.getId());
		if (temp != null) {
			// 校验异常 菜单编码重复
			resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "菜单编码已存在！");
			return resultJSON;
		}
		// A null or empty id means a new menu. The supplied menuPid must equal the code minus its
		// last two characters, e.g. code "F8101" needs pid "F81".
		if (sysMenu.getId() == null || sysMenu.getId().equals("")) {
			if (menupid.equals(menucodeSubPid)) {
				sysMenu.setTopCode(topCode);
				sysMenu.setMenuApp((short)0);
				sysMenu.setCancelFlag("0");
				sysMenu.setAddId(userId);
				sysMenu.setAddTime(date);
				// The button loop reads sysMenu.getId() after this insert, so each menu-button row
				// takes whatever id the insert leaves on the object.
				sysMenuMapper.insert(sysMenu);
				// Each SysButton template becomes one SysMenuButton for this menu, with its
				// display fields copied and area fixed to "area".
				List<SysButton> list = sysButtonMapper.select();
				for (int i = 0; i < list.size(); i++) {
					SysButton  sysButton = list.get(i);
					SysMenuButton sysMenuButton = new SysMenuButton();
					sysMenuButton.setMenuId(sysMenu.getId());
					sysMenuButton.setButtonName(sysButton.getButtonName());
					sysMenuButton.setButtonSize(sysButton.getButtonSize());
					sysMenuButton.setButtonType(sysButton.getButtonType());
					sysMenuButton.setPlain(sysButton.getPlain());
					sysMenuButton.setLoading(sysButton.getLoading());
					sysMenuButton.setRound(sysButton.getRound());
					sysMenuButton.setCircle(sysButton.getCircle());
					sysMenuButton.setDisabled(sysButton.getDisabled());
					sysMenuButton.setIcon(sysButton.getIcon());
					sysMenuButton.setAutofocus(sysButton.getAutofocus());
					sysMenuButton.setClick(sysButton.getClick());
					sysMenuButton.setSort(sysButton.getSort());
					sysMenuButton.setArea("area");
					sysMenuButtonMapper.insert(sysMenuButton);
				}				
			} else {
				resultJSON = JSONTools.toResultJSON(ResponseCodeMsg.CODE_EX, "菜单编码与上层菜单编码不匹配！");
				return resultJSON;
			}		
		} else {
			// On update, the parent is recomputed from the code instead of being checked against
			// the payload. This means changing the code moves the menu under the matching parent.
			sysMenu.setMenuPid(menucodeSubPid);
			sysMenu.setTopCode(topCode);
			sysMenu.setModifyId(userId);
			sysMenu.setModifyTime(date);
			sysMenuMapper.updateByPrimaryKey(sysMenu);
		}
		// Success is signalled with an empty-string payload; failures above return CODE_EX with a
		// message instead.
		resultJSON = JSONTools.toResultJSON("");
		return resultJSON;
	}


	@Override
	public ResultJSON queryByMenuCode(String code) {
		ResultJSON resultJSON = null;
		SysMenu sysMenu = sysMenuMapper.selectByMenuCode(code);
		resultJSON = JSONTools.toResultJSON(sysMenu);
		return resultJSON;
	}

	@Override
	public ResultJSON remove(String id, String userId) {
		ResultJSON resultJSON = null;
		// Soft delete: the row stays, with cancelFlag "9" plus who cancelled it and when. The
		// updated menu is returned.
		SysMenu sysMenu = sysMenuMapper.selectByPrimaryKey(id);
		sysMenu.setId(id);
		sysMenu.setCancelId(userId);
		sysMenu.setCancelTime(new Date());
		sysMenu.setCancelFlag("9");
		sysMenuMapper.updateByPrimaryKey(sysMenu);
		resultJSON = JSONTools.toResultJSON(sysMenu);
		return resultJSON;
	}

	@Override
	public ResultJSON queryAppMenu(String userId) {
		ResultJSON resultJSON = null;
		SysUser sysUser = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenu> list;
		if (sysUser.getBelongId().equals("D")) {
			// Returns the flat list, with no tree shaping.
			list = sysMenuMapper.selectAppAll();
		} else {
			list = sysMenuMapper.selectAppByUserId(userId);
		}
		resultJSON = JSONTools.toResultJSON(list);
		return resultJSON;
	}

	@Override
	public ResultJSON queryAppMenuByUserId(String userId) {
		ResultJSON resultJSON = null;
		SysUser sysUser = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenu> list;
		if (sysUser.getBelongId().equals("D")) {
			list = sysMenuMapper.selectAppAll();
		} else {
			list = sysMenuMapper.selectAppByUserId(userId);
		}
		// Same rows as queryAppMenu, but the tree starts from code "F81" instead of "0".
		List<SysMenu> tree = Tools.getMenuTree(list, "F81");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}

	@Override
	public ResultJSON queryMiniAppMenuByUserId(String userId) {
		ResultJSON resultJSON = null;
		SysUser sysUser = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenu> list;
		if (sysUser.getBelongId().equals("D")) {
			list = sysMenuMapper.selectMiniAppAll();
		} else {
			list = sysMenuMapper.selectMiniAppByUserId(userId);
		}
		// With no rows for the user, the method falls back to three fixed codes. By the
		// two-characters-per-level rule, F8201 sits under the F82 root used below, and F820101 and
		// F820102 sit under F8201.
		if(list==null || list.size()==0) {//针对没有权限的人 给出默认菜单
			List<String> menuCodes = new ArrayList<String>();
			menuCodes.add("F8201");
			menuCodes.add("F820101");
			menuCodes.add("F820102");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("menuCodes", menuCodes);
			list = sysMenuMapper.selectMiniAppByDefault(map);	
		}
			
		List<SysMenu> tree = Tools.getMenuTree(list, "F82");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}
	
	@Override
	public ResultJSON queryMenuByUserIdForUserQuery(String userId) {
		ResultJSON resultJSON = null;
		List<SysMenu> list = sysMenuMapper.selectMenuByUserIdForUserQuery(userId);
		List<TreeNode> tree = Tools.getTree(list, "0");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}

	@Override
	public ResultJSON queryMenuByRoute(String menuRoute) {
		ResultJSON resultJSON = null;
		SysMenu sysMenu = sysMenuMapper.selectMenuByRoute(menuRoute);
		resultJSON = JSONTools.toResultJSON(sysMenu);
		return resultJSON;
	}

	@Override
	public ResultJSON generateButton(String userId, String menuId) throws Exception{
		List<SysMenuButton> listTemp = sysMenuButtonMapper.selectByMenuId(menuId);
		// Throws if the menu already has any buttons, so the template copy runs at most once per
		// menu. save performs the same copy on insert.
		if(listTemp.size()>0) {
			throw new Exception("无需再次生成");
		}
		List<SysButton> list = sysButtonMapper.select();
		for (int i = 0; i < list.size(); i++) {
			SysButton  sysButton = list.get(i);
			SysMenuButton sysMenuButton = new SysMenuButton();
			sysMenuButton.setMenuId(menuId);
			sysMenuButton.setButtonName(sysButton.getButtonName());
			sysMenuButton.setButtonSize(sysButton.getButtonSize());
			sysMenuButton.setButtonType(sysButton.getButtonType());
			sysMenuButton.setPlain(sysButton.getPlain());
			sysMenuButton.setLoading(sysButton.getLoading());
			sysMenuButton.setRound(sysButton.getRound());
			sysMenuButton.setCircle(sysButton.getCircle());
			sysMenuButton.setDisabled(sysButton.getDisabled());
			sysMenuButton.setIcon(sysButton.getIcon());
			sysMenuButton.setAutofocus(sysButton.getAutofocus());
			sysMenuButton.setClick(sysButton.getClick());
			sysMenuButton.setSort(sysButton.getSort());
			sysMenuButton.setArea("area");
			sysMenuButtonMapper.insert(sysMenuButton);
		}
		return JSONTools.toResultJSON("");
	}

	@Override
	public ResultJSON queryMenuButton(String userId, String menuId) {
		// No user filtering here, unlike queryButtonList.
		List<SysMenuButton> list = sysMenuButtonMapper.selectByMenuId(menuId);	
		return JSONTools.toResultJSON(list);
	}

	@Override
	public ResultJSON queryButtonList(String userId, String menuId) {
		SysUser user = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenuButton> list;
		// User "D" sees every button of the menu; other users see only what selectByUserIdMenuId
		// returns for them.
		if(user.getBelongId().equals("D")) {
			list = sysMenuButtonMapper.selectByMenuId(menuId);
		}else {
			list = sysMenuButtonMapper.selectByUserIdMenuId(userId, menuId);
		}
		return JSONTools.toResultJSON(list);
	}

	@Override
	public ResultJSON queryButtonList(String userId, String menuId, String area) {
		SysUser user = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenuButton> list;
		if(user.getBelongId().equals("D")) {
			// Same split as the two-argument overload, further narrowed to one area such as the
			// "area" value that the template copy assigns.
			list = sysMenuButtonMapper.selectByMenuIdArea(menuId, area);
		}else {
			list = sysMenuButtonMapper.selectByUserIdMenuIdArea(userId, menuId, area);
		}
		return JSONTools.toResultJSON(list);
	}

	@Override
	public ResultJSON saveMenuButton(String userId, String json) {
		SysMenuButton sysMenuButton = JSON.parseObject(json, new TypeReference<SysMenuButton>() {});
		// StringUtils.isEmpty treats null and "" alike, so either one causes an insert; any other
		// id updates by primary key.
		if(StringUtils.isEmpty(sysMenuButton.getId())) {
			sysMenuButtonMapper.insert(sysMenuButton);
		}else {
			sysMenuButtonMapper.updateByPrimaryKey(sysMenuButton);
		}
		return JSONTools.toResultJSON("");
	}

	@Override
	public ResultJSON removeMenuButton(String userId, String id) {
		// Hard delete, unlike remove, which only flags the menu.
		sysMenuButtonMapper.deleteByPrimaryKey(id);
		return JSONTools.toResultJSON("");
	}

	@Override
	public ResultJSON queryNewCode(String fid) {
		ResultJSON resultJSON = null;
		// The value from selectMaxCode is appended to the parent code, zero-padded to at least two
		// digits. Parent "0" uses the prefix "F" instead. For example, fid "F81" with 3 gives
		// "F8103", and fid "0" with 2 gives "F02".
		int max = sysMenuMapper.selectMaxCode(fid);
		if(fid.equals("0")) {
			fid = "F";
		}
		String code = fid+String.format("%02d", max);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("code", code);
		resultJSON = JSONTools.toResultJSON(map);
		return resultJSON;
	}

	@Override
	public ResultJSON queryForApplication(String applicationId) {
		ResultJSON resultJSON = null;
		List<SysMenu> list = sysMenuMapper.selectByApplicationId(applicationId);
		// No user filter: returns every menu of the application as a SysMenu tree from "0".
		List<SysMenu> tree = Tools.getMenuTree(list, "0");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}

	@Override
	public ResultJSON queryMenuByApplicationId(String userId, String applicationId) {
		ResultJSON resultJSON = null;
		SysUser user = sysUserMapper.selectByPrimaryKey(userId);
		List<SysMenu> list;
		// Same "D" split as the other readers, restricted to one application, and built with
		// getTree.
		if (user.getBelongId().equals("D")) {
			list = sysMenuMapper.selectByApplicationId(applicationId);
		} else {
			list = sysMenuMapper.selectByApplicationIdUserId(userId, applicationId);
		}
		List<TreeNode> tree = Tools.getTree(list, "0");
		resultJSON = JSONTools.toResultJSON(tree);
		return resultJSON;
	}
}
