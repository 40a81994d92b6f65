package com.ralrato.student.community.entity.response;

/**
 * The books another reader is reading now (shelf type 0).
 */
public class BookSelfPersonalType0 extends BookSelfPersonal {
}
