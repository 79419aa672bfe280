/*
 * Applies a per-byte operation chosen by the subclass to the data while cycling through the key.
 * It writes each result back into the given array and returns that same array.
 */
package de.DravaRen.tac.transform;

import de.DravaRen.common.transform.IByteTransformer;

public abstract class TACByteKeyTransformer implements IByteTransformer {

    private final byte[] key;

    protected TACByteKeyTransformer(byte[] key) {
        this.key = key;
    }

    @Override
    public byte[] transform(byte[] data) {
        int keyIndex = 0;
        // With empty data or an empty key the input comes back unchanged, since an empty key would
        // leave no key byte to apply.
        if (data.length == 0) {
            return data;
        }
        if (key.length == 0) {
            return data;
        }

        for (int i = 0; i < data.length; i++) {
            // Wraps the key, so with a 3-byte key the data at index 4 uses key byte 1.
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }

            data[i] = transform(data[i], key[keyIndex]);

            keyIndex++;
        }

        return data;
    }

    protected abstract byte transform(byte in, byte key);
}
