package app.encoding;

import java.io.IOException;

/**
 * Receives the named fields of an object being encoded, with one add overload per value type, each
 * returning a context so calls can chain.
 */
public interface ObjectEncoderContext {

  ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;
}
