/*
 * Checks that ErrorObject constants are found by numeric id and report their name and hex id, and
 * that a default-constructed object is named UNKNOWN.
 */
package de.DravaRen.tac.error;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ErrorObjectTest {

    @Test
    public void constantsAreFoundByIdAndNamed() {
        assertSame(ErrorObject.CRYPTO_EXCEPTION, ErrorObject.byId(2));
        assertEquals("INSECURE_REQUEST", ErrorObject.INSECURE_REQUEST.getName());
        assertEquals("0x2", ErrorObject.CRYPTO_EXCEPTION.getHex());
        assertEquals("UNKNOWN", new ErrorObject().getName());
    }
}
