/*
 * Serializable response with a coin count and a list of props, each with name, icon URL, count and
 * id.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;
import java.util.List;

public class AllReward implements Serializable {
	
	public int coin;
	public List<PropListBean> propList;
	
	public static class PropListBean implements Serializable {
		
		public String propName;
		public String propIconUrl;
		public int propNum;
		public int propId;
	}
}
