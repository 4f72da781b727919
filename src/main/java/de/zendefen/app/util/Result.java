package de.zendefen.app.util;

/**
 * A ``Result`` wraps the result of a successful operation or an `Exception` if the operation failed.
 */
public final class Result<T> {
    private Exception exception;
    private T value;
    private boolean success;

    public Result(Exception exception, T value) {
        this.exception = exception;
        this.value = value;
        // Success depends only on the exception being null, so a null value still counts as
        // success.
        this.success = exception == null;
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    /**
     * With no arguments the result is a success holding a null value.
     */
    public Result() {
        this(null, null);
    }

    /**
     * The value is always null on failure.
     */
    public static <T> Result<T> failure(Exception exception) {
        return new Result<T>(exception, null);
    }

    public static <T> Result<T> success(T value) {
        return new Result<T>(null, value);
    }
}
