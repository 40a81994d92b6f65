package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;

/**
 * One row of a {@link RewardList}; the app reads none of its fields.
 */
public class RewardItem implements Serializable {
}
