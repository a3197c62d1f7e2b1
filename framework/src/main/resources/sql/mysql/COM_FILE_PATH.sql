DROP TABLE IF EXISTS `COM_FILE_PATH`;
CREATE TABLE `COM_FILE_PATH` (
  `id` varchar(64) NOT NULL,
  `f_id` varchar(64) DEFAULT NULL,
  `file_name` varchar(255) DEFAULT NULL,
  `file_path` varchar(255) DEFAULT NULL,
  `file_type` varchar(255) DEFAULT NULL,
  `file_size` varchar(255) DEFAULT NULL,
  `belong_id` varchar(64) DEFAULT NULL,
  `add_id` varchar(64) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  `cancel_flag` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
