/*
 * Checks that AesUtils round-trips text, including Chinese and empty strings, that its output is
 * lowercase hex, and that input it cannot decrypt gives null.
 */
package com.brarefen.basecore.crypto;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesUtilsTest {
    @Test
    public void decryptReversesEncrypt() {
        for (String text : new String[] {"hello", "中文加密 AES 123!", ""}) {
            String hex = AesUtils.encrypt(text);
            // The output must be lowercase hex in whole 32-character, 16-byte blocks. Even the
            // empty string yields one block.
            assertTrue(hex, hex.matches("([0-9a-f]{32})+"));
            assertEquals(text, AesUtils.decrypt(hex));
        }
    }

    @Test
    public void cipherMatchesFixedKeyAndIv() {
        // openssl enc -aes-192-cbc, key = first 24 hex chars of md5("123AES_KEY_SALT_PLACEHOLDER"), IV 0
        assertEquals("8b71338aaf6c91f7d3073d6fc2195c5a", AesUtils.encrypt("hello"));
        // decrypt also accepts uppercase hex containing a space.
        assertEquals("hello", AesUtils.decrypt("8B71338AAF6C91F7 D3073D6FC2195C5A"));
    }

    @Test
    public void decryptOfNonCipherGivesNull() {
        // Text that is not hex and a well-formed block that encrypt never produced both give null
        // rather than throwing.
        assertNull(AesUtils.decrypt("not hex"));
        assertNull(AesUtils.decrypt("00000000000000000000000000000000"));
    }

    @Test
    public void encryptOfNullIsNull() {
        // A null input gives null, not an exception.
        assertNull(AesUtils.encrypt(null));
    }
}
