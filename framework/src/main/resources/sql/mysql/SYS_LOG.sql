DROP TABLE IF EXISTS `SYS_LOG`;
CREATE TABLE `SYS_LOG` (
  `id` varchar(64) NOT NULL,
  `add_user_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  `log_type` varchar(255) DEFAULT NULL,
  `log_info` text DEFAULT NULL,
  `log_data` longblob DEFAULT NULL,
  `class_name` varchar(255) DEFAULT NULL,
  `method_name` varchar(255) DEFAULT NULL,
  `port` varchar(255) DEFAULT NULL,
  `belong_id` varchar(64) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
