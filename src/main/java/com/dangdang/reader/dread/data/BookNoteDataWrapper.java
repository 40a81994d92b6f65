/*
 * Groups a BookNote with a chapter index and chapter name.
 */
package com.dangdang.reader.dread.data;

public class BookNoteDataWrapper{
	public int chapterIndex;
	
	public String chapterName;
	
	public BookNote data;
}
