-- 超级管理员(登录名 admin, 密码 admin123, 存其 BCrypt 散列), 归属 D
INSERT INTO SYS_USER (id, user_code, user_name, user_desc, password, is_used, cancel_flag, belong_id, admin_flag) VALUES ('1', 'U001', 'admin', '超级管理员', '$2a$10$reYTbY1sHU6/xkW420tw5.ZbXH/PfAgferuUnNt/tLctVd98W6Au6', '1', '0', 'D', '1');

-- 顶级部门
INSERT INTO SYS_DEPARTMENT (id, dept_code, dept_name, dept_desc, f_id, belong_id, cancel_flag) VALUES ('1', 'D001', '总公司', '系统初始', 'D', 'D001', '0');

-- 角色
INSERT INTO SYS_ROLE (id, role_code, role_name, belong_id, cancel_flag) VALUES ('1', 'R001', '基础角色', 'D', '0');

-- 应用
INSERT INTO SYS_APPLICATION (id, application_code, application_name, application_desc, cancel_flag) VALUES ('1', 'A01', '系统管理', '系统管理应用', '0');

-- 菜单: menu_pid 为上级菜单编码, 顶级为 0; menu_app 0 网页, 1 App(F81), 2 小程序(F82)
INSERT INTO SYS_MENU (id, application_id, menu_code, menu_name, menu_pid, top_code, menu_route, menu_component, menu_app, sort, cancel_flag) VALUES
('F10', '1', 'F10', '库房管理', '0', '0', '/store', 'Layout', 0, 1, '0'),
('F1001', '1', 'F1001', '入库', 'F10', 'F10', '/store/in', 'store/in', 0, 1, '0'),
('F20', '1', 'F20', '物资管理', '0', '0', '/goods', 'Layout', 0, 2, '0'),
('F2001', '1', 'F2001', '物资目录', 'F20', 'F20', '/goods/list', 'goods/list', 0, 1, '0'),
('F30', '1', 'F30', '财务管理', '0', '0', '/finance', 'Layout', 0, 3, '0'),
('F3001', '1', 'F3001', '账目', 'F30', 'F30', '/finance/account', 'finance/account', 0, 1, '0'),
('F81', '1', 'F81', 'App', '0', '0', '/app', 'Layout', 1, 81, '0'),
('F8101', '1', 'F8101', 'App首页', 'F81', 'F81', '/app/home', 'app/home', 1, 1, '0'),
('F82', '1', 'F82', '小程序', '0', '0', '/mini', 'Layout', 2, 82, '0'),
('F8201', '1', 'F8201', '小程序首页', 'F82', 'F82', '/mini/home', 'mini/home', 2, 1, '0'),
('F820101', '1', 'F820101', '待办', 'F8201', 'F82', '/mini/home/todo', 'mini/todo', 2, 1, '0'),
('F820102', '1', 'F820102', '消息', 'F8201', 'F82', '/mini/home/info', 'mini/info', 2, 2, '0');

-- 角色 1 的菜单: F10、F20 及其下级
INSERT INTO SYS_ROLE_MENU (id, role_id, menu_id, leaf_flag, cancel_flag) VALUES
('1', '1', 'F10', '0', '0'),
('2', '1', 'F1001', '2', '0'),
('3', '1', 'F20', '0', '0'),
('4', '1', 'F2001', '2', '0');

-- 新菜单复制的按钮模板
INSERT INTO SYS_BUTTON (id, button_name, button_size, button_type, plain, round, circle, loading, disabled, icon, autofocus, click, sort) VALUES
('1', '新增', 'mini', 'primary', 0, 0, 0, 0, 0, 'el-icon-plus', 0, 'add', 1),
('2', '修改', 'mini', 'success', 0, 0, 0, 0, 0, 'el-icon-edit', 0, 'modify', 2),
('3', '删除', 'mini', 'danger', 0, 0, 0, 0, 0, 'el-icon-delete', 0, 'remove', 3);
