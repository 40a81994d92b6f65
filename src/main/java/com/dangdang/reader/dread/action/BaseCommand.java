/*
 * A base for commands: run calls doAction only when isEnabled returns true, which it does unless a
 * subclass overrides it, and reports whether it ran.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.zframework.log.Logger;

public abstract class BaseCommand{
	
	public boolean run(Object... params){
		boolean isEnabled = isEnabled();
		if(isEnabled){ doAction(params);}
		return isEnabled;
	}
	
	protected abstract void doAction(Object... params);
	
	public boolean isEnabled(){ return true;}
	
	protected void log(String message){
		Logger.log(this.getClass().getSimpleName(), message);
	}
}
