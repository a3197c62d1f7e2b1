package com.norvatia.framework.system.model;

import java.util.List;
import lombok.Data;

/**
 * 树节点
 */
@Data
public class TreeNode {
    private String id; // 节点id
    private String code; // 编码
    private String pid; // 上级编码
    private String label; // 名称
    private String path; // 路由
    private String component; // 组件
    private String icon; // 图标
    private String applicationId; // 应用id
    private List<TreeNode> children; // 下级节点
}
