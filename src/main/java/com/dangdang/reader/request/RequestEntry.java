/*
 * Mutable holder pairing a parameter name with a value and its ParamType; nothing is checked, so
 * each field stays null until set.
 */
package com.dangdang.reader.request;

public class RequestEntry {
	private String name;
	private Object value;
	private ParamType type;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	public ParamType getType() {
		return type;
	}
	public void setType(ParamType type) {
		this.type = type;
	}
}
