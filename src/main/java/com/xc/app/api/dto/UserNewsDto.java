package com.xc.app.api.dto;

import java.math.BigInteger;

import lombok.Data;

@Data
public class UserNewsDto {

    /**
     * Starts at zero; the other two counts stay null until set.
     */
    private BigInteger noticeMessageCount = new BigInteger("0");
    private BigInteger chatNewsCount;
    private BigInteger friendApplyCount;
}
