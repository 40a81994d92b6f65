package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * Answer of /setPasswordInMob; the app reads none of its fields.
 */
public class Setpwd implements Serializable {
}
