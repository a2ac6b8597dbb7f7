package com.xc.app.utils;

import android.content.Context;

import com.xc.app.config.Constants;
import com.xc.app.model.TokenModel;
import com.xc.tool.utils.JSONUtils;

public class TokenUtils {

    /**
     * 获取该服务器保存的令牌, 没有时返回null
     */
    public static TokenModel getTokenModel(Context context, String basicUrl) {
        String token = context.getSharedPreferences(Constants.TOKEN_KEY, Context.MODE_PRIVATE).getString(basicUrl, null);
        return token == null ? null : JSONUtils.getObjectByString(token, TokenModel.class);
    }

    /**
     * 保存该服务器的令牌
     */
    public static void setTokenModel(Context context, String basicUrl, TokenModel tokenModel) {
        context.getSharedPreferences(Constants.TOKEN_KEY, Context.MODE_PRIVATE).edit()
                .putString(basicUrl, JSONUtils.getStringByObject(tokenModel)).apply();
    }
}
