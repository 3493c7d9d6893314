/*
 * Checks that MDUtil's SHA-256 and MD5 of "abc" match the well-known lower-case hex test vectors.
 */
package com.brarerix.api_base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MDUtilTest {

    @Test
    public void digestsAreLowerCaseHexOfTheUtf8Bytes() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", MDUtil.SHA256("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MDUtil.Md5("abc"));
    }
}
