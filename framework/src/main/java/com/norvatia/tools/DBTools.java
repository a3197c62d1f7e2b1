/*
 * Runs plain JDBC on a connection opened through DriverManager from a driver class, URL and
 * credentials. getConnection loads the driver and opens the connection. executeQuery and
 * executeUpdate bind each parameter as a string and close the connection they receive when they
 * finish, so one connection serves one call. SQL errors are rethrown as unchecked
 * RuntimeException.
 */
package com.norvatia.tools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JDBC 工具: 执行后关闭传入的连接
 */
public class DBTools {
    public static Connection getConnection(String driver, String url, String username, String password) {
        try {
            // Loading the driver class by name registers it with DriverManager. Any failure, such
            // as a missing class or a refused login, is wrapped in RuntimeException.
            Class.forName(driver);
            return DriverManager.getConnection(url, username, password);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static List<Map<String, Object>> executeQuery(Connection connection, String sql, String[] params) {
        // The given connection is declared in try-with-resources, so it is closed on exit, after
        // the statement, in reverse order.
        try (Connection conn = connection; PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC placeholders count from 1, so params[0] binds the first ?. A null params
                // array throws NullPointerException.
                ps.setString(i + 1, params[i]);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new HashMap<>();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        // Keys are column labels, so SQL aliases become map keys, and when two
                        // columns share a label only the later value is kept.
                        row.put(md.getColumnLabel(i), rs.getObject(i));
                    }
                    list.add(row);
                }
            }
            return list;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static int executeUpdate(Connection connection, String sql, String[] params) {
        try (Connection conn = connection; PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            // Returns the row count reported by the driver.
            return ps.executeUpdate();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
