/*
 * Serializable holder for a single boolean state field.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;

public class ShowWindowResponse implements Serializable {
	
	public boolean state;
}
