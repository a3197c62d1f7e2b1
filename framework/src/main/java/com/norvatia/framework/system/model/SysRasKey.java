/*
 * Stored key pair, kept as public and private key strings with the time it was added.
 */
package com.norvatia.framework.system.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.Date;
import lombok.Data;

/**
 * RSA密钥
 */
@Data
public class SysRasKey {
    private String id; // 主键
    private String publicKey; // 公钥
    private String privateKey; // 私钥
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime; // 录入时间
}
