/*
 * A base for reader commands that keeps the ReaderContext given at construction for subclasses to
 * use.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.reader.dread.core.base.ReaderContext;

public abstract class ReaderAction extends BaseCommand{
	
	protected ReaderContext context;
	
	public ReaderAction(ReaderContext context){
		this.context = context;
	}
	
	public ReaderContext getContext(){ return this.context;}
}
