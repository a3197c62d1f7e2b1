DROP TABLE IF EXISTS `SYS_RAS_KEY`;
CREATE TABLE `SYS_RAS_KEY` (
  `id` varchar(64) NOT NULL,
  `public_key` text DEFAULT NULL,
  `private_key` text DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
