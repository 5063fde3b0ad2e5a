/*
 * An ObjectEncoder specialized to write single values through ValueEncoderContext.
 */
package app.encoding;

public interface TypedObjectEncoder<T> extends ObjectEncoder<T, ValueEncoderContext> {}
