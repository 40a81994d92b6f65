/*
 * Holds a GIF bitmap and a rectangle. The no-argument constructor leaves both null until the
 * setters are called.
 */
package com.dangdang.reader.dread.data;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class GifData{
	private Rect mGifRect;
	private Bitmap mGifBitmap;
	public void setGifRect(Rect mGifRect){ this.mGifRect = mGifRect;}
	public void setGifBitmap(Bitmap mGifBitmap){this.mGifBitmap = mGifBitmap;}
	
	public GifData(Rect rect,Bitmap bitmap){
		this.setGifRect(rect);
		this.setGifBitmap(bitmap);
	}
	
	public GifData(){
		
	}
	
	public Rect getGifRect(){return this.mGifRect;}
	public Bitmap getGifBitmap(){return this.mGifBitmap;}
	/**
	 * Prints only the rectangle through StringBuffer.append, so a null rect gives "null" and the
	 * bitmap never appears.
	 */
	@Override
	public String toString(){ return new StringBuffer().append(this.mGifRect).toString();}
}
