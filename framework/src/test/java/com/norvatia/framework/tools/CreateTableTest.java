/*
 * Checks the MySQL schema loaded for the tests: each file under
 * framework/src/main/resources/sql/mysql, resolved from the working directory, must have a
 * matching table.
 */
package com.norvatia.framework.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.norvatia.framework.ApiTestBase;

/**
 * CreateTable 加载每个脚本: 表都在, 管理员在
 */
class CreateTableTest extends ApiTestBase {
    @Autowired
    JdbcTemplate jdbcTemplate;

    @Test
    void loadsEveryScriptAndTheAdministrator() {
        List<String> tables = jdbcTemplate.queryForList("show tables", String.class);
        File[] scripts = new File("framework/src/main/resources/sql/mysql").listFiles();
        assertTrue(scripts.length > 30);
        for (File script : scripts) {
            // The file name without .sql, in lower case; a script named SYS_USER.sql would need a
            // table sys_user.
            assertTrue(tables.contains(script.getName().replace(".sql", "").toLowerCase()), script.getName());
        }
        // The administrator row, id 1, must exist with belong_id D.
        assertEquals("D", jdbcTemplate.queryForObject("select belong_id from SYS_USER where id = '1'", String.class));
    }
}
