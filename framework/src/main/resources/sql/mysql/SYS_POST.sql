DROP TABLE IF EXISTS `SYS_POST`;
CREATE TABLE `SYS_POST` (
  `id` varchar(64) NOT NULL,
  `post_name` varchar(255) DEFAULT NULL,
  `post_desc` varchar(255) DEFAULT NULL,
  `f_id` varchar(64) DEFAULT NULL,
  `add_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  `modify_id` varchar(64) DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  `cancel_id` varchar(64) DEFAULT NULL,
  `cancel_time` datetime DEFAULT NULL,
  `cancel_flag` varchar(255) DEFAULT NULL,
  `post_code` varchar(255) DEFAULT NULL,
  `belong_id` varchar(64) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
