package com.zaldebex.ui.detail;

/**
 * Resale detail of one copy picked from the other-copies list; the same screen as
 * ExchangeDetailActivity, reached with the same "collectionId" and "loginBean" extras.
 */
public class ExchangeDetailOtherActivity extends ExchangeDetailActivity {
}
