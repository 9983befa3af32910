package ar.com.weldevio.builder.exception;

/**
 * Indicate that a builder configuration name has not been found in the
 * {@link BuilderContext}.
 * 
 * 
 */
public class BuilderNameNotFoundException extends BuilderException {

    /**
     * DID
     */
    private static final long serialVersionUID = -4418053553189558753L;

    /**
     * Exception constructor with a message
     * 
     * @param message
     */
    public BuilderNameNotFoundException(String message) {
        // As a BuilderException subclass, this is also caught by handlers for BuilderException.
        super(message);
    }

}
