package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for the new-year activity; activityInfo may be null when the payload omits it.
 */
public class ActivityNewYear implements Serializable {
	
	public boolean state;
	public String newYearActivityDate;
	public List<ActivityInfoBean> activityInfo;
	
	/**
	 * Serializable, so a parent with a non-empty activityInfo list can be serialized.
	 */
	public static class ActivityInfoBean implements Serializable {
		
		public String type;
		public int state;
		public int id;
	}
}
