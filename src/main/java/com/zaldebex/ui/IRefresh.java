/*
 * Declares a single callback for asking a screen to reload its content.
 */
package com.zaldebex.ui;

public interface IRefresh {
    void refresh();
}
