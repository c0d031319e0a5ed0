package com.brarivel.oglmapper.content.data.conversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    @Test
    public void longArrayRoundTripAndEmptyColumn() {
        LongToStringConverter converter = new LongToStringConverter();
        Long[] ids = {3L, 1L, 2L};
        assertArrayEquals(ids, converter.convertToEntityProperty(converter.convertToDatabaseValue(ids)));
        assertEquals(0, converter.convertToEntityProperty("").length);
        assertNull(converter.convertToDatabaseValue(null));
    }

    @Test
    public void mapRoundTripAndEmptyColumn() {
        HashMapToStringConverter converter = new HashMapToStringConverter();
        HashMap<String, String> map = new HashMap<>();
        map.put("mfilter", "12");
        assertEquals(map, converter.convertToEntityProperty(converter.convertToDatabaseValue(map)));
        assertNull(converter.convertToEntityProperty(null));
    }
}
