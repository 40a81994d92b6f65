/*
 * Serializable holder for a single integer id.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;

public class BelssingUploadResponse implements Serializable {
	
	public int id;
}
