package ar.com.weldevio.builder.exception;

/**
 * Base unchecked exception for every error found while configuring or
 * building beans.
 * 
 * 
 */
public class BuilderException extends RuntimeException {

    /**
     * DID
     */
    private static final long serialVersionUID = 2754104632583530731L;

    /**
     * Exception constructor with a message
     * 
     * @param message
     */
    public BuilderException(String message) {
        super(message);
    }

    /**
     * Exception constructor with a message and its cause
     * 
     * @param message
     * @param cause
     */
    public BuilderException(String message, Throwable cause) {
        super(message, cause);
    }

}
