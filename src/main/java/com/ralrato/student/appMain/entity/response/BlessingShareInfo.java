/*
 * Serializable pair of a type string and a nested ShellInfoBean carrying a name, view and like
 * counts, a voice URL and several ids, all as public fields set directly.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;

public class BlessingShareInfo implements Serializable {
	
	public String type;
	public ShellInfoBean shellInfo;
	
	/**
	 * Serializable, so BlessingShareInfo can be serialized with shellInfo set.
	 */
	public static class ShellInfoBean implements Serializable {
		
		public String realName;
		public int views;
		public String voiceUrl;
		public int likes;
		public String blessId;
		public int activityVoiceId;
		public String activityId;
	}
}
