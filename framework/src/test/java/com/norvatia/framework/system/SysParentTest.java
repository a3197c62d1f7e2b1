/*
 * Checks that the menu tree and route endpoints give a newly registered user exactly the menus of
 * its company role, and give the default caller every menu. The expected list is taken from
 * queryAllMenu by keeping the F10 and F20 subtrees and flattening them in preorder. Each
 * endpoint's tree is flattened the same way and then compared, so order as well as membership must
 * match. The application-scoped variants must return the same list for application 1 and nothing
 * for an unknown application.
 */
package com.norvatia.framework.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvatia.framework.ApiTestBase;

/**
 * 用户的菜单树与路由
 */
class SysParentTest extends ApiTestBase {

    // 树中各节点编码(先序)
    private static List<String> codes(JSONArray tree, String key) {
        // Each node's value is added before those of its children, which gives preorder; every
        // node visited must carry a children array.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < tree.size(); i++) {
            list.add(tree.getJSONObject(i).getString(key));
            list.addAll(codes(tree.getJSONObject(i).getJSONArray("children"), key));
        }
        return list;
    }

    @Test
    void userSeesRoleMenusAndAdminSeesAll() {
        String userId = post("/SysLogin/regist", new HttpHeaders(), "json",
                "{\"username\":\"i5parent\",\"password\":\"p1\",\"companyName\":\"i5树\"}").getJSONObject("data").getString("id");
        HttpHeaders user = headers(userId, "");
        // 新公司的角色取得注册时 F10、F20 及其下级
        JSONArray menus = post("/SysMenu/queryAllMenu").getJSONArray("data");
        // Keeps the entries whose menuCode is F10 or F20 in the order queryAllMenu returns them;
        // the key here is menuCode, while the SysParent trees use code.
        List<String> own = codes(new JSONArray(menus.stream().filter(m -> List.of("F10", "F20").contains(((JSONObject) m).getString("menuCode")))
                .collect(Collectors.toList())), "menuCode");
        for (String path : new String[] { "/SysParent/queryMenu", "/SysParent/queryTree", "/SysParent/queryLeftMenu", "/SysParent/queryRoute" }) {
            // The path is passed as the assertion message so that a failure names the endpoint.
            assertEquals(own, codes(post(path, user).getJSONArray("data"), "code"), path);
        }
        assertEquals(own, codes(post("/SysParent/queryMenuByUserId", "userId", userId).getJSONArray("data"), "code"));
        for (String path : new String[] { "/SysParent/queryMenuByApplicationId", "/SysParent/queryLeftMenuByUserIdAppId", "/SysParent/queryRouteByUserIdAppId" }) {
            assertEquals(own, codes(post(path, user, "applicationId", "1").getJSONArray("data"), "code"), path);
            assertEquals(0, post(path, user, "applicationId", "none").getJSONArray("data").size(), path);
        }
        assertEquals("store/in", post("/SysParent/queryRoute", user).getJSONArray("data").getJSONObject(0)
                .getJSONArray("children").getJSONObject(0).getString("component"));
        // The new user sees no app menus, while its mini-app menu is F8201 with its two children.
        assertEquals(0, post("/SysParent/queryAppMenu", user).getJSONArray("data").size());
        assertEquals(List.of("F8201", "F820101", "F820102"), codes(post("/SysParent/queryMiniAppMenu", user).getJSONArray("data"), "menuCode"));
        JSONArray group = post("/SysMenu/queryAppMenuByFid", user, "fId", "F10").getJSONArray("data");
        // The group for parent F10 must have as many entries as the user's codes that start with
        // F100, with F1001 first.
        assertEquals(own.stream().filter(c -> c.startsWith("F100")).count(), group.size());
        assertEquals("F1001", group.getJSONObject(0).getString("menuCode"));

        // Without user headers, the default caller sees all three first-level codes; filtering on
        // length 3 keeps only the top-level entries.
        List<String> left = codes(post("/SysParent/queryLeftMenuByUserIdAppId", "applicationId", "1").getJSONArray("data"), "code");
        assertEquals(List.of("F10", "F20", "F30"), left.stream().filter(c -> c.length() == 3).toList());
        assertEquals(List.of("F8101"), codes(post("/SysParent/queryAppMenu").getJSONArray("data"), "menuCode"));
        JSONObject all = post("/SysParent/queryMenu");
        // The default caller's full menu adds F81 and F82 to F10, F20 and F30.
        assertEquals(List.of("F10", "F20", "F30", "F81", "F82"), codes(all.getJSONArray("data"), "code").stream().filter(c -> c.length() == 3).toList());
    }
}
