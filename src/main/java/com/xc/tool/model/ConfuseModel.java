package com.xc.tool.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 混淆串解密结果: 明文与混淆串
 */
@Data
@AllArgsConstructor
public class ConfuseModel {

    /**
     * 明文
     */
    private String cipherText;

    /**
     * 混淆串(盐)
     */
    private String salt;
}
