/*
 * Checks three Common helpers: price formatting from integer hundredths into a two-decimal string,
 * the "#index/count" label built from a Gson-parsed CollectionBean, and parsing of a date string
 * into a millisecond timestamp.
 */
package com.zaldebex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zaldebex.ui.bean.CollectionBean;

import org.junit.Test;

public class CommonTest {

    @Test
    public void convertPriceTurnsFenIntoYuan() {
        // 150 gives 1.50 and 5 gives 0.05, so both decimals are always padded, and null reads as
        // zero.
        assertEquals("1.50", Common.convertPrice(150));
        assertEquals("4.50", Common.convertPrice(Integer.valueOf(3 * 150)));
        assertEquals("12345.67", Common.convertPrice(Long.valueOf(1234567)));
        assertEquals("0.05", Common.convertPrice(5));
        assertEquals("0.00", Common.convertPrice(0));
        assertEquals("-1.00", Common.convertPrice(-100));
        assertEquals("0.00", Common.convertPrice(null));
    }

    @Test
    public void productNumberIsIndexOverCount() {
        Gson gson = new Gson();
        assertEquals("#12/1000", Common.createProductNum(gson.fromJson("{\"assetIndex\":12,\"productCount\":1000}", CollectionBean.class)));
        // Without productCount in the JSON, the label stops after the index.
        assertEquals("#7", Common.createProductNum(gson.fromJson("{\"assetIndex\":7}", CollectionBean.class)));
    }

    @Test
    public void dateParsesInMillisecondsOrGivesZero() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        long t = Common.date2TimeStamp("2030-01-02 10:00:00", pattern);
        // Comparing differences keeps the zone offset out of the result, and a one-hour gap of
        // 3600000 shows the unit is milliseconds.
        assertEquals(3600 * 1000L, Common.date2TimeStamp("2030-01-02 11:00:00", pattern) - t);
        assertEquals(1000L, Common.date2TimeStamp("2030-01-02 10:00:01", pattern) - t);
        assertTrue(t > Common.timeStamp());
        assertTrue(Common.date2TimeStamp("2020-01-01 00:00:00", pattern) < Common.timeStamp());
        // Unparseable text and null both give 0 instead of throwing.
        assertEquals(0, Common.date2TimeStamp("soon", pattern));
        assertEquals(0, Common.date2TimeStamp(null, pattern));
    }
}
