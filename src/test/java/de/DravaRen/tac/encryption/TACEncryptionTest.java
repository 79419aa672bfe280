/*
 * Checks that TACEncrypter adds the key byte by byte, repeating it, and that TACDecrypter
 * subtracts it again.
 */
package de.DravaRen.tac.encryption;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class TACEncryptionTest {

    @Test
    public void encrypterAddsRepeatingKeyAndDecrypterTakesItOff() {
        byte[] key = {1, 2};
        byte[] data = {10, 20, 30, 127};
        byte[] encrypted = new TACEncrypter(key).transform(data.clone());
        // 127 + 2 wraps around in a byte to -127, and 30 + 1 uses the key again from its start.
        assertArrayEquals(new byte[]{11, 22, 31, -127}, encrypted);
        assertArrayEquals(data, new TACDecrypter(key).transform(encrypted));
    }

    @Test
    public void emptyKeyOrDataLeavesDataAsItWas() {
        assertArrayEquals(new byte[]{5}, new TACEncrypter(new byte[0]).transform(new byte[]{5}));
        assertArrayEquals(new byte[0], new TACEncrypter(new byte[]{1}).transform(new byte[0]));
    }
}
