package app.stream;

/**
 * Stream of results handed out by a ResultSource.
 */
public interface ResultStream<T> {
}
