/*
 * Defines the string keys under which each analytics event field is stored, so code that writes
 * event records and code that reads them use the same spelling.
 */
package com.dangdang.reader.analytics;

/**
 * 字段的键
 *
 */
public class EventFieldKeys{

	public static final String token             = "token";
	public static final String pageId            = "pageId";
	public static final String eventId           = "eventId";
	public static final String eventName         = "eventName";
	public static final String deviceSerialNo    = "deviceSerialNo";
	public static final String deviceType        = "deviceType";
	public static final String clientVersionNo   = "clientVersionNo";
	public static final String clientOs          = "clientOs";
	public static final String actionTime        = "actionTime";
	public static final String pageInfo          = "pageInfo";
	public static final String pageStayTime      = "pageStayTime";
	public static final String channelId         = "channelId";
	public static final String linkUrl           = "linkUrl";
	public static final String expandField       = "expandField";
	
	/**
	 * The key spelled here begins with a capital letter, unlike clientOs and the other keys, so
	 * any lookup must use this exact spelling.
	 */
	public static final String osVersion         = "OsVersion";
	public static final String resolution        = "resolution";
}
