/*
 * Adds the key byte to each data byte with byte wrapping, so an unsigned 200 plus 100 gives 300,
 * stored as 44.
 */
package de.DravaRen.tac.encryption;

import de.DravaRen.tac.transform.TACByteKeyTransformer;

public class TACEncrypter extends TACByteKeyTransformer {

    public TACEncrypter(byte[] key) {
        super(key);
    }

    @Override
    protected byte transform(byte in, byte key) {
        return (byte) (in + key);
    }
}
