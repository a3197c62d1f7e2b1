DROP TABLE IF EXISTS `SYS_ROLE_MENU_PERMISSION`;
CREATE TABLE `SYS_ROLE_MENU_PERMISSION` (
  `id` varchar(64) NOT NULL,
  `role_id` varchar(64) DEFAULT NULL,
  `menu_id` varchar(64) DEFAULT NULL,
  `default_flag` varchar(255) DEFAULT NULL,
  `personal_flag` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
