/*
 * Holds one test option on the device: its sn, its text and whether it is selected. Every field
 * has a setter, so the selection can be toggled in place.
 */
package com.ralrato.student.homework.entity.response;

/**
 * 描述：测验题的一个选项
 */
public class ReadTestAnswerOption {

    private String sn;
    private String content;
    private boolean selected;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
