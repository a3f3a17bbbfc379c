/*
 * Callback through which a screen receives a loaded collection bean.
 */
package com.zaldebex.ui.detail;

import com.zaldebex.ui.bean.CollectionBean;

public interface BaseCollection {
    public void setData(CollectionBean bean);
}
