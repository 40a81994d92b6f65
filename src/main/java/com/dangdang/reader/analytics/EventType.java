/*
 * Lists the analytics events, each pairing a numeric code with a text label that its two getters
 * return.
 */
package com.dangdang.reader.analytics;

/**
 * 各个事件
 *
 */
public enum EventType {

	E_STARTAPP(20001, "startReaderApp"),
	E_VISITPAGE(20004, "visitPage"),
	E_CLICK_BUYBUTTON(20005, "clickBuyButton");
	
	private int code;
	private String label;

	EventType(int code, String label) {		
		this.code = code;
		this.label = label;
	}
	
	public int getCode() {
		return code;
	}
	public String getLabel() {
		return label;
	}
}
