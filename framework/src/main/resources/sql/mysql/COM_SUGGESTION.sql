DROP TABLE IF EXISTS `COM_SUGGESTION`;
CREATE TABLE `COM_SUGGESTION` (
  `id` varchar(64) NOT NULL,
  `business_id` varchar(64) DEFAULT NULL,
  `process_instance_id` varchar(64) DEFAULT NULL,
  `suggestion` text DEFAULT NULL,
  `add_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
