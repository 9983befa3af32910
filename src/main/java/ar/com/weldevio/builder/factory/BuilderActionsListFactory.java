package ar.com.weldevio.builder.factory;

import ar.com.weldevio.builder.configurator.impl.annotated.action.BuilderAction;

import java.util.Collection;

/**
 * Fabryka listy akcji {@link BuilderAction}.
 * 
 */
public interface BuilderActionsListFactory {
    
    /**
     * Dodaje akcje {@link BuilderAction} do podanej kolekcji.
     * 
     * @param actions Kolekcja, do której dodawane są akcje.
     */
    void createBuilderActions(Collection<BuilderAction> actions);
    
    
}
