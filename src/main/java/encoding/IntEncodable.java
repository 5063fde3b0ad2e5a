package encoding;

/**
 * Interface to be implemented by objects on an integer value they are encoded into within Protobuf
 * encoder.
 */
public interface IntEncodable {

    /** Returns an integer value that's used by an encoder to write a Protobuf file. */
    int getIntValue();
}
