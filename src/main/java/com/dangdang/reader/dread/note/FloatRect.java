/*
 * Mutable rectangle with float coordinates that is compared by value: equals is true only for
 * another FloatRect with the same left, top, right and bottom.
 */
package com.dangdang.reader.dread.note;

public class FloatRect {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    /**
     * Coordinates are compared with ==, so a NaN coordinate never matches and 0.0f equals -0.0f;
     * the instanceof test also rejects null.
     */
    @Override
    public boolean equals(Object anObject) {
        if (anObject != null && anObject instanceof FloatRect) {
            FloatRect other = (FloatRect) anObject;
            return this.top == other.getTop() &&
                    this.right == other.getRight() &&
                    this.bottom == other.getBottom() &&
                    this.left == other.getLeft();
        }
        return false;
    }
}
