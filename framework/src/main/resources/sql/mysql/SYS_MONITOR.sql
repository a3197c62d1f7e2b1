DROP TABLE IF EXISTS `SYS_MONITOR`;
CREATE TABLE `SYS_MONITOR` (
  `id` varchar(64) NOT NULL,
  `opt_type` varchar(255) DEFAULT NULL,
  `opt_name` varchar(255) DEFAULT NULL,
  `status` varchar(255) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
