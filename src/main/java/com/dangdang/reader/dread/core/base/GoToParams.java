/*
 * Adds a goto type and an anchor to a PageLocation.
 */
package com.dangdang.reader.dread.core.base;

/**
 * A jump as the page controller takes it: a place (PageLocation) named by an element index or by
 * an anchor of the chapter.
 */
public class GoToParams extends PageLocation {
    /**
     * Defaults to ElementIndex, so a caller that sets only the element index gets a jump by
     * element.
     */
    private IPageLoader.GotoType type = IPageLoader.GotoType.ElementIndex;
    private String anchor;

    public IPageLoader.GotoType getType() {
        return type;
    }

    public void setType(IPageLoader.GotoType type) {
        this.type = type;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    /**
     * The element index is the PageLocation's own index, so getIndex and getElementIndex always
     * agree.
     */
    public int getElementIndex() {
        return getIndex();
    }

    public void setElementIndex(int elementIndex) {
        setIndex(elementIndex);
    }
}
