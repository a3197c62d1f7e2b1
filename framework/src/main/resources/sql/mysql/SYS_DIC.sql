DROP TABLE IF EXISTS `SYS_DIC`;
CREATE TABLE `SYS_DIC` (
  `id` varchar(64) NOT NULL,
  `dic_type` varchar(255) DEFAULT NULL,
  `dic_code` varchar(255) DEFAULT NULL,
  `dic_name` varchar(255) DEFAULT NULL,
  `dic_value` varchar(255) DEFAULT NULL,
  `dic_classify` varchar(255) DEFAULT NULL,
  `sort` int DEFAULT NULL,
  `memo` text DEFAULT NULL,
  `belong_id` varchar(64) DEFAULT NULL,
  `add_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  `modify_id` varchar(64) DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  `cancel_id` varchar(64) DEFAULT NULL,
  `cancel_time` datetime DEFAULT NULL,
  `cancel_flag` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
