/*
 * One callback delivering the chosen option's index and price together.
 */
package com.ralrato.student.user.listener;

/**
 * Told which recharge option the user picked: its index and its price.
 */
public interface OptionSelectListener {
    void onOptionSelected(int index, int money);
}
