package com.evmezo.app.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;

/** A daily entry's map is stored as one string and must read back as it was written. */
public class MapConverterTest {

    @Test
    public void oneEntryAndEmptyMapsReadBackUnchanged() {
        HashMap<String, String> one = new HashMap<>();
        one.put("Journal", "Slept well");
        assertEquals(one, MapConverter.stringToDailyMap(MapConverter.dailyMapToString(one)));

        HashMap<String, String> none = new HashMap<>();
        assertEquals(none, MapConverter.stringToDailyMap(MapConverter.dailyMapToString(none)));
    }
}
