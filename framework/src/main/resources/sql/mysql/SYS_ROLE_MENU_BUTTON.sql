DROP TABLE IF EXISTS `SYS_ROLE_MENU_BUTTON`;
CREATE TABLE `SYS_ROLE_MENU_BUTTON` (
  `id` varchar(64) NOT NULL,
  `role_id` varchar(64) DEFAULT NULL,
  `menu_id` varchar(64) DEFAULT NULL,
  `menu_button_id` varchar(64) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
