/*
 * Serializable holder for a single int field, isExistAward.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;

public class ExistAward implements Serializable {
	
	public int isExistAward;
}
