/*
 * Holds a single timestamp, which getAddTime returns unchanged.
 */
package com.dangdang.reader.dread.data;

public class BookEnd{
	
	/** 书籍已加入的时间  */
	public long endTime;

	public long getAddTime() { return this.endTime; }

}
