DROP TABLE IF EXISTS `SYS_TOKEN`;
CREATE TABLE `SYS_TOKEN` (
  `id` varchar(64) NOT NULL,
  `token` text DEFAULT NULL,
  `os` varchar(255) DEFAULT NULL,
  `life_flag` varchar(255) DEFAULT NULL,
  `memo` text DEFAULT NULL,
  `add_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
