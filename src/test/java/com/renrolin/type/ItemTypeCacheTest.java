/*
 * Checks under Robolectric that ItemTypeCache gives the null item at position 1 the type -255,
 * gives "abc" its computeType result, and afterwards reads -404 for position 0 through
 * getCachedType.
 */
package com.renrolin.type;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemTypeCacheTest {

    @Test
    public void nullItemsShareOneTypeAndNothingIsCachedYet() {
        ItemTypeCache<String> cache = new ItemTypeCache<String>() {
            @Override
            protected int computeType(String item) {
                // The type is the string's length, so "abc" must come back as 3; a null item would
                // throw here.
                return item.length();
            }
        };
        assertEquals(-255, cache.getType(Arrays.asList("abc", null), 1));
        assertEquals(3, cache.getType(Arrays.asList("abc", null), 0));
        assertEquals(-404, cache.getCachedType(0));
    }
}
