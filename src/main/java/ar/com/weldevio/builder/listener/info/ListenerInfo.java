package ar.com.weldevio.builder.listener.info;

/**
 * Information about a listener event.
 * 
 */
public interface ListenerInfo {
    
    /**
     * Gets the name of the event information.
     * 
     * @return the name
     */
    String getName();
    
    /**
     * Checks whether the ListenerInfo object has the given name.
     * 
     * @param name Name.
     *  
     * @return true if the {@link ListenerInfo} object has the given name, false otherwise.
     */
    boolean hasName(String name);

}
