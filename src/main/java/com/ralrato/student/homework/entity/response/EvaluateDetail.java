/*
 * Empty serializable type with no fields or methods, so it carries no data.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

public class EvaluateDetail implements Serializable {
}
