/*
 * Service contract for authentication: login with username, password and os, user lookup,
 * registration from JSON, public key retrieval, and recording login, logout and password-change
 * events.
 */
package com.norvatia.framework.system.service;

import com.norvatia.tools.model.common.ResultJSON;

import java.security.NoSuchAlgorithmException;

public interface SysLoginService {

    public ResultJSON login(String username, String password, String os) throws Exception;

    public ResultJSON getUserDesc(String username) throws Exception;

    /**
     * May throw NoSuchAlgorithmException, the JDK's signal that a requested cryptographic
     * algorithm is unavailable.
     */
    public ResultJSON queryPublicKey() throws NoSuchAlgorithmException;

    public ResultJSON regist(String json) throws Exception;

    //登录操作日志
    ResultJSON loginReco(String username, String password) throws Exception;

    //退出登录日志
    ResultJSON logoutReco(String userId);

    /**
     * Declares no checked exception.
     */
    public ResultJSON changePWDReco(String userId, String oldPWD, String newPWD);

}
