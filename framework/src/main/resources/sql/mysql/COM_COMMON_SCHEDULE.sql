DROP TABLE IF EXISTS `COM_COMMON_SCHEDULE`;
CREATE TABLE `COM_COMMON_SCHEDULE` (
  `id` varchar(64) NOT NULL,
  `name` varchar(255) DEFAULT NULL,
  `start_user_id` varchar(64) DEFAULT NULL,
  `start_time` datetime DEFAULT NULL,
  `process_id` varchar(64) DEFAULT NULL,
  `business_id` varchar(64) DEFAULT NULL,
  `to_path` varchar(255) DEFAULT NULL,
  `deal_type` varchar(255) DEFAULT NULL,
  `deal_flag` varchar(255) DEFAULT NULL,
  `deal_user_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  `task_id` varchar(64) DEFAULT NULL,
  `deal_time` datetime DEFAULT NULL,
  `process_key` varchar(255) DEFAULT NULL,
  `business_name` varchar(255) DEFAULT NULL,
  `duration` varchar(255) DEFAULT NULL,
  `next_user_id` varchar(64) DEFAULT NULL,
  `next_user_name` varchar(255) DEFAULT NULL,
  `to_app_path` varchar(255) DEFAULT NULL,
  `process_type` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
