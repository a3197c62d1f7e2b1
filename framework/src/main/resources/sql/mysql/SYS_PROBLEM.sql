DROP TABLE IF EXISTS `SYS_PROBLEM`;
CREATE TABLE `SYS_PROBLEM` (
  `id` varchar(64) NOT NULL,
  `problem` text DEFAULT NULL,
  `feedback` text DEFAULT NULL,
  `feed_flag` varchar(255) DEFAULT NULL,
  `feed_id` varchar(64) DEFAULT NULL,
  `feed_time` datetime DEFAULT NULL,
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
