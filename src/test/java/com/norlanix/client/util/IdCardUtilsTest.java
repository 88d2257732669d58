/*
 * Checks IdCardUtils.isValidIdCard against length and characters only. None of the accepted
 * samples needs a date or check-digit test to pass.
 */
package com.norlanix.client.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ID-card rule of account opening: 15 or 18 characters, all digits but the last of 18, which may be X or x. */
public class IdCardUtilsTest {

    @Test
    public void lengthAndCharactersOnly() {
        assertTrue(IdCardUtils.isValidIdCard("440301199001011235"));
        assertTrue(IdCardUtils.isValidIdCard("44030119900101123X"));
        assertTrue(IdCardUtils.isValidIdCard("44030119900101123x"));
        assertTrue(IdCardUtils.isValidIdCard("440301900101123"));
        assertFalse(IdCardUtils.isValidIdCard(null));
        assertFalse(IdCardUtils.isValidIdCard(""));
        // An X ending is refused at 15 characters, so X or x may end only the 18-character form.
        assertFalse(IdCardUtils.isValidIdCard("44030190010112X"));
        // Seventeen and nineteen characters both fail, on either side of the accepted eighteen.
        assertFalse(IdCardUtils.isValidIdCard("44030119900101123"));
        assertFalse(IdCardUtils.isValidIdCard("4403011990010112345"));
        assertFalse(IdCardUtils.isValidIdCard("4403011990010X1235"));
        assertFalse(IdCardUtils.isValidIdCard("44030119900101123A"));
        assertFalse(IdCardUtils.isValidIdCard("44030119900101 235"));
    }
}
