DROP TABLE IF EXISTS `SYS_TABLE_PERSONAL`;
CREATE TABLE `SYS_TABLE_PERSONAL` (
  `id` varchar(64) NOT NULL,
  `user_id` varchar(64) DEFAULT NULL,
  `menu_id` varchar(64) DEFAULT NULL,
  `t_name` varchar(255) DEFAULT NULL,
  `label` varchar(255) DEFAULT NULL,
  `prop` varchar(255) DEFAULT NULL,
  `width` varchar(255) DEFAULT NULL,
  `header_align` varchar(255) DEFAULT NULL,
  `align` varchar(255) DEFAULT NULL,
  `formatter` varchar(255) DEFAULT NULL,
  `sortable` varchar(255) DEFAULT NULL,
  `show_flag` varchar(255) DEFAULT NULL,
  `export_flag` varchar(255) DEFAULT NULL,
  `col_type` varchar(255) DEFAULT NULL,
  `sort` int DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
