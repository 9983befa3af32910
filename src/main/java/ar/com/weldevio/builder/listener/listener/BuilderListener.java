package ar.com.weldevio.builder.listener.listener;

import ar.com.weldevio.builder.listener.info.ListenerInfo;

/**
 * Obsługa listenera
 */
public interface BuilderListener {
    
    /**
     * Ta metoda jest wywoływana przez wszystkie Listenery Annotated, kiedy 
     * pole objecta  zawierające daną adnotację jest zbudowane. W metodzie można 
     * modyfikować wartość na podstawie ListenerInfo. 
     * 
     * @param listenerInfo
     *             Informacja o zdarzeniu.
     */
    void listen(ListenerInfo listenerInfo);

}
