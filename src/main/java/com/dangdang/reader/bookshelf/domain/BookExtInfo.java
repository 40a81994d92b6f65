/*
 * A serializable bean of group details kept beside a book: an int id, name, type id, creation time
 * as a long, book count and state. Only name and type id can be read back through getters.
 */
package com.dangdang.reader.bookshelf.domain;

import java.io.Serializable;

/**
 * What the shelf keeps beside a book: its group (id, name, when made, how many books) and type.
 */
public class BookExtInfo implements Serializable {
    /**
     * Pinned so that compatible changes keep earlier serialized records loadable.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private String typeId;
    private long createTime;
    private int bookNum;
    private int state;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public void setState(int state) {
        this.state = state;
    }
}
