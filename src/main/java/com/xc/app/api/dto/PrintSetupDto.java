package com.xc.app.api.dto;

import java.util.Date;

import lombok.Data;

/**
 * (PrintSetup)实体类
 *
 */
@Data
public class PrintSetupDto  {

	/**
	 * 主键ID
	 */
	private String id;

	/**
	 * 设置名称
	 */
	private String name;

	/**
	 * 打印方式
	 */
	private String printMode;

	/**
	 * 打印模版
	 */
	private String printTemplate;

	/**
	 * 打印地址
	 */
	private String printAddress;

	/**
	 * 打印端口
	 */
	private String printPort;

	/**
	 * 门店ID
	 */
	private String shopId;

	/**
	 * 修改时间
	 */
	private Date updateTime;

	/**
	 * 创建时间
	 */
	private Date createTime;

}
