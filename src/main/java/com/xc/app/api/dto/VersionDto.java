package com.xc.app.api.dto;

import java.util.Date;

import lombok.Data;

/**
 * (Version)实体类
 *
 */
@Data
public class VersionDto {

	/**
	 * 主键ID
	 */
	private String id;

	/**
	 * 版本类型
	 */
	private String type;

	/**
	 * 版本号
	 */
	private String appVersion;

	/**
	 * 安装包URL
	 */
	private String packageUrl;

	/**
	 * Doc文档内容
	 */
	private String docContent;

	/**
	 * 更新内容
	 */
	private String updateContent;

	/**
	 * 是否强制更新
	 */
	private String forceUpgrade;

	/**
	 * APPID
	 */
	private String appId;

	/**
	 * 状态
	 */
	private String status;

	/**
	 * 创建时间
	 */
	private Date createTime;

	/**
	 * 修改时间
	 */
	private Date updateTime;

}
