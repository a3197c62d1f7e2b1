/*
 * One page of results: total counts every matching row, while rows holds only the current page,
 * e.g. total 2 with one row.
 */
package com.norvatia.tools.model.common;

import java.util.List;

import lombok.Data;

/**
 * 分页结果: 总行数与当前页数据
 */
@Data
public class Pages {
    private long total; // 总行数
    private List<?> rows; // 当前页数据

    public Pages(long total, List<?> rows) {
        this.total = total;
        this.rows = rows;
    }
}
