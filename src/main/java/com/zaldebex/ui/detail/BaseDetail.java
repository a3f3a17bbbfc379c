/*
 * Callback through which a screen receives a loaded product bean.
 */
package com.zaldebex.ui.detail;

import com.zaldebex.ui.bean.ProductBean;

public interface BaseDetail{
    public void setData(ProductBean bean);
}
