package ar.com.weldevio.builder.factory;

import ar.com.weldevio.builder.configurator.impl.annotated.action.BuilderAction;

import java.util.Collection;

/**
 * Factory for the list of {@link BuilderAction} actions.
 * 
 */
public interface BuilderActionsListFactory {
    
    /**
     * Adds {@link BuilderAction} actions to the given collection.
     * 
     * @param actions Collection the actions are added to.
     */
    void createBuilderActions(Collection<BuilderAction> actions);
    
    
}
