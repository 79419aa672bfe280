/*
 * Contract for a transform that maps one byte array to another.
 */
package de.DravaRen.common.transform;

public interface IByteTransformer {
    byte[] transform(byte[] content);
}
