package ar.com.weldevio.builder.listener.info;

/**
 * Informacja o zdarzeniu listenera.
 * 
 */
public interface ListenerInfo {
    
    /**
     * Pobiera nazwę dla informacji o zdarzeniu.
     * 
     * @return nazwa
     */
    String getName();
    
    /**
     * Sprawdza czy obiekt ListenerInfo zawiera nazwę name.
     * 
     * @param name Nazwa.
     *  
     * @return prawda, jeśli obiekt {@link ListenerInfo} zawiera nazwę nazwa. W przeciwnym razie zwraca wartość false.
     */
    boolean hasName(String name);

}
