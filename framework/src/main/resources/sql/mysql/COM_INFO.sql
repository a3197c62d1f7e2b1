DROP TABLE IF EXISTS `COM_INFO`;
CREATE TABLE `COM_INFO` (
  `id` varchar(64) NOT NULL,
  `title` varchar(255) DEFAULT NULL,
  `content` text DEFAULT NULL,
  `user_name` varchar(255) DEFAULT NULL,
  `read_flag` varchar(255) DEFAULT NULL,
  `read_time` datetime DEFAULT NULL,
  `add_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  `modify_id` varchar(64) DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  `cancel_id` varchar(64) DEFAULT NULL,
  `cancel_time` datetime DEFAULT NULL,
  `cancel_flag` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
