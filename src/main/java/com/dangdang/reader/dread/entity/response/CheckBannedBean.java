package com.dangdang.reader.dread.entity.response;

/**
 * The answer of the check whether the user may post notes; the envelope's errcode carries it (11:
 * the user is banned).
 */
public class CheckBannedBean {
}
