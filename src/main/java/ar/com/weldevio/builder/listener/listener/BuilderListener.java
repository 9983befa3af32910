package ar.com.weldevio.builder.listener.listener;

import ar.com.weldevio.builder.listener.info.ListenerInfo;

/**
 * Handles listener events.
 */
public interface BuilderListener {
    
    /**
     * This method is called for every annotated listener when the object
     * field holding the annotation has been built. The method can change the
     * value based on the ListenerInfo. 
     * 
     * @param listenerInfo
     *             Event information.
     */
    void listen(ListenerInfo listenerInfo);

}
