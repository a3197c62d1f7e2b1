DROP TABLE IF EXISTS `SYS_MENU`;
CREATE TABLE `SYS_MENU` (
  `id` varchar(64) NOT NULL,
  `application_id` varchar(64) DEFAULT NULL,
  `menu_code` varchar(255) DEFAULT NULL,
  `menu_name` varchar(255) DEFAULT NULL,
  `menu_pid` varchar(255) DEFAULT NULL,
  `top_code` varchar(255) DEFAULT NULL,
  `menu_route` varchar(255) DEFAULT NULL,
  `menu_component` varchar(255) DEFAULT NULL,
  `menu_icon` varchar(255) DEFAULT NULL,
  `menu_app` smallint DEFAULT NULL,
  `sort` int DEFAULT NULL,
  `add_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  `modify_id` varchar(64) DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  `cancel_id` varchar(64) DEFAULT NULL,
  `cancel_time` datetime DEFAULT NULL,
  `cancel_flag` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
