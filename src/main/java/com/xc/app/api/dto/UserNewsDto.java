package com.xc.app.api.dto;

import java.math.BigInteger;

import lombok.Data;

@Data
public class UserNewsDto {

    /**
     * Each count starts at zero, so a count the backend leaves out counts as none.
     */
    private BigInteger noticeMessageCount = new BigInteger("0");
    private BigInteger chatNewsCount = new BigInteger("0");
    private BigInteger friendApplyCount = new BigInteger("0");
}
