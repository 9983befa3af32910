package ar.com.weldevio.builder.exception;

/**
 * An exception thrown when any of a built bean is invalid
 * 
 * 
 */
public class ValidationBuilderException extends BuilderException {

    /**
     * DID
     */
    private static final long serialVersionUID = -3113180934231003607L;

    /**
     * Exception constructor with a message
     * 
     * @param message
     */
    public ValidationBuilderException(String message) {
        // Only a message is kept. This constructor attaches no cause.
        super(message);
    }

}
