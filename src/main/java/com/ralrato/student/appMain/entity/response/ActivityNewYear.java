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
	 * Not Serializable, so serializing a parent with a non-empty activityInfo list fails.
	 */
	public static class ActivityInfoBean {
		
		public String type;
		public int state;
		public int id;
	}
}
