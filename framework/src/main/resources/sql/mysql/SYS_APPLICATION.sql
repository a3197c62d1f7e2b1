DROP TABLE IF EXISTS `SYS_APPLICATION`;
CREATE TABLE `SYS_APPLICATION` (
  `id` varchar(64) NOT NULL,
  `add_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  `modify_id` varchar(64) DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  `cancel_id` varchar(64) DEFAULT NULL,
  `cancel_time` datetime DEFAULT NULL,
  `cancel_flag` varchar(255) DEFAULT NULL,
  `application_image` varchar(255) DEFAULT NULL,
  `application_desc` varchar(255) DEFAULT NULL,
  `application_code` varchar(255) DEFAULT NULL,
  `application_name` varchar(255) DEFAULT NULL,
  `external_url` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
