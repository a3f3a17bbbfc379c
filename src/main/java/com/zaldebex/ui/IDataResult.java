package com.zaldebex.ui;

public interface IDataResult {
    /**
     * type tells which request the data answers; it is passed as an Integer, so it may be null.
     */
    void setData(Object data, Integer type);
}
