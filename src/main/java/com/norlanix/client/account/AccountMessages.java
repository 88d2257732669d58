/*
 * Fixed Chinese prompt texts for account flows; checkNetwork uses MESSAGE_3's text as its own
 * literal.
 */
package com.norlanix.client.account;

/**
 * 账号相关提示语
 * 
 */
public class AccountMessages {
	public static final String MESSAGE_1 = "退出登录失败,请重试";
	public static final String MESSAGE_2 = "您的账号过期啦,重新登录一下吧";
	public static final String MESSAGE_3 = "当前无网络连接";
	
}
