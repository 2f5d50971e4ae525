/*
 * Checks PopupItemBean's equality: a mask argument can reset the title to "" or the int to 0,
 * equality and hashCode compare both fields, and a null title is refused.
 */
package com.pelnolin.musiclake.ui.music.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PopupItemBeanTest {

    @Test
    public void masksPickTheDefaultsAndEqualityUsesBothFields() {
        assertEquals(new PopupItemBean("", 0), new PopupItemBean());
        // Mask 1 resets the title to "", mask 2 resets the int to 0, and mask 0 keeps both values.
        assertEquals(new PopupItemBean("", 5), new PopupItemBean("x", 5, 1, null));
        assertEquals(new PopupItemBean("x", 0), new PopupItemBean("x", 5, 2, null));
        assertEquals(new PopupItemBean("x", 5), new PopupItemBean("x", 5, 0, null));
        assertEquals(new PopupItemBean("x", 5).hashCode(), new PopupItemBean("x", 5).hashCode());
        assertNotEquals(new PopupItemBean("x", 5), new PopupItemBean("x", 6));
        assertNotEquals(new PopupItemBean("x", 5), new PopupItemBean("y", 5));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNullTitleIsRefused() {
        new PopupItemBean(null, 1);
    }
}
