/*
 * Holds a single content string, filled reflectively and read through getContent.
 */
package com.zaldebex.ui.bean;

public class RuleBean {
    private String content;

    public String getContent() {
        return content;
    }
}
