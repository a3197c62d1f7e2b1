package com.norvatia.framework.common.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * 附件
 */
@Data
public class CommonFilePath {
    private String id; // 附件id
    private String fId; // 业务id
    private String fileName; // 文件名
    private String filePath; // 文件路径
    private String fileType; // 文件类型
    private String fileSize; // 文件大小
    private String belongId; // 归属id
    private String addId; // 录入人
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
    private String cancelFlag; // 作废标志
}
