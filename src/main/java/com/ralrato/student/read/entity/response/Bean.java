/*
 * Declares an empty response class with no fields and no methods.
 */
package com.ralrato.student.read.entity.response;

public class Bean {
}
