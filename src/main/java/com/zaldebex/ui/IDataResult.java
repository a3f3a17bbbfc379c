package com.zaldebex.ui;

public interface IDataResult {
    /**
     * len is passed as an Integer, so it may be null.
     */
    void setData(Object data, Integer len);
}
