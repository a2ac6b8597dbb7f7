package com.xc.app.api;

import com.xc.app.api.dto.UserNewsDto;
import com.xc.tool.http.Header;
import com.xc.tool.http.Request;

public interface ArticleApi {

    /**
     * 当前用户的未读消息、通知与好友申请数量
     */
    @Request(value = "/article/getCurrentUserNews", method = "GET")
    UserNewsDto getCurrentUserNews(@Header("token") String token);
}
