DROP TABLE IF EXISTS `SYS_PERMISSION_DEPARTMENT`;
CREATE TABLE `SYS_PERMISSION_DEPARTMENT` (
  `id` varchar(64) NOT NULL,
  `permission_id` varchar(64) DEFAULT NULL,
  `role_id` varchar(64) DEFAULT NULL,
  `menu_id` varchar(64) DEFAULT NULL,
  `department_id` varchar(64) DEFAULT NULL,
  `dept_code` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
