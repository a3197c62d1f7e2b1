/*
 * Builds the database schema from SQL scripts and then loads base data over a single JDBC
 * connection, with connection settings taken from system properties. Every file in the folder for
 * the database type runs first through one MyBatis ScriptRunner, then the system data script, so
 * the tables exist before rows are inserted.
 */
package com.norvatia.framework.tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.ibatis.jdbc.ScriptRunner;

public class CreateTable {
    public static void main(String[] args) throws ClassNotFoundException, SQLException, FileNotFoundException, IOException {
        try {
            String dbType = "mysql";// 数据库类型(mysql/oracle)

            String driver = "com.mysql.jdbc.Driver";// 数据库驱动

            // Each setting can be overridden with a -D system property; for example,
            // -Dusername=admin replaces the default user name.
            String url = System.getProperty("url", "jdbc:mysql://192.168.0.124:3306/framework?characterEncoding=utf8");// 数据库地址

            String username = System.getProperty("username", "root");// 数据库用户名

            String password = System.getProperty("password", "<password>");// 数据库密码

            Class.forName(driver);

            Connection conn = DriverManager.getConnection(url, username, password);

            ScriptRunner runner = new ScriptRunner(conn);

            // A failing statement throws and halts the remaining scripts; the catch below passes
            // it on, so the run ends with an error.
            runner.setStopOnError(true);// 遇到错误停止

            // The path is built from the working directory, so the tool must start from the folder
            // that contains framework; with dbType mysql it reads sql/mysql/.
            String pathTable = System.getProperty("user.dir") + "/framework/src/main/resources/sql/" + dbType + "/";
            File file = new File(pathTable);
            File[] list = file.listFiles();

            // 建表
            for (File f : list) {
                try (FileReader reader = new FileReader(pathTable + f.getName())) {
                    runner.runScript(reader);
                }
            }

            // 插入数据
            String pathData = System.getProperty("user.dir") + "/framework/src/main/resources/sql/SYSTEM_DATA.sql";
            try (FileReader reader = new FileReader(pathData)) {
                runner.runScript(reader);
            }

            conn.close();
        } catch (Exception ex) {
            throw ex;
        }

    }

}
