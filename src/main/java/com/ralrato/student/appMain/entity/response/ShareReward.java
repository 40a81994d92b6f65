/*
 * Serializable pair of an action string and a list of integer rewards.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;
import java.util.List;

public class ShareReward implements Serializable {
	
	public String action;
	public List<Integer> reward;
}
