DROP TABLE IF EXISTS `SYS_BUTTON`;
CREATE TABLE `SYS_BUTTON` (
  `id` varchar(64) NOT NULL,
  `button_name` varchar(255) DEFAULT NULL,
  `button_size` varchar(255) DEFAULT NULL,
  `button_type` varchar(255) DEFAULT NULL,
  `plain` smallint DEFAULT NULL,
  `round` smallint DEFAULT NULL,
  `circle` smallint DEFAULT NULL,
  `loading` smallint DEFAULT NULL,
  `disabled` smallint DEFAULT NULL,
  `icon` varchar(255) DEFAULT NULL,
  `autofocus` smallint DEFAULT NULL,
  `click` varchar(255) DEFAULT NULL,
  `sort` int DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
