package com.ralrato.student.user.entity.response;

/**
 * The result of exchanging a recharge or exchange code.
 */
public class CardExchange extends CardCheck {
}
