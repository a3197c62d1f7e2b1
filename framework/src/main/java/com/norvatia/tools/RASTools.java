/*
 * Creates a new RSA key pair on each call and returns both keys as Base64 text in a new map.
 */
package com.norvatia.tools;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * RSA 工具
 */
public class RASTools {
    // 生成 RSA 密钥对, Base64 编码的 publicKey / privateKey
    public static Map<String, String> genKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024-bit modulus; the generator uses its default source of randomness.
        generator.initialize(1024);
        KeyPair keyPair = generator.generateKeyPair();
        Map<String, String> keyMap = new HashMap<>();
        // getEncoded gives the standard X.509 form for the public key and PKCS#8 for the private
        // key, so readers must decode with those key specs.
        keyMap.put("publicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
        keyMap.put("privateKey", Base64.getEncoder().encodeToString(keyPair.getPrivate().getEncoded()));
        return keyMap;
    }
}
