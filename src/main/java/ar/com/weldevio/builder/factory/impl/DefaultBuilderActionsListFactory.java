/*
 * Supplies the default builder actions by appending a new instance each of the property, map,
 * collection, enum and listener annotation actions to the collection the caller passes in.
 */
package ar.com.weldevio.builder.factory.impl;

import ar.com.weldevio.builder.configurator.impl.annotated.action.BuilderAction;
import ar.com.weldevio.builder.configurator.impl.annotated.action.PropertyAnnotationBuilderAction;
import ar.com.weldevio.builder.configurator.impl.annotated.action.PropertyCollectionAnnotationBuilderAction;
import ar.com.weldevio.builder.configurator.impl.annotated.action.PropertyEnumAnnotationBuilderAction;
import ar.com.weldevio.builder.configurator.impl.annotated.action.PropertyListenerAnnotationBuilderAction;
import ar.com.weldevio.builder.configurator.impl.annotated.action.PropertyMapAnnotationBuilderAction;
import ar.com.weldevio.builder.factory.BuilderActionsListFactory;

import java.util.Collection;

/**
 * Default implementation of the {@link BuilderActionsListFactory} factory.
 * 
 */
public class DefaultBuilderActionsListFactory implements
        BuilderActionsListFactory {
    
    @Override
    public void createBuilderActions(Collection<BuilderAction> actions) {
        // The caller owns the collection, which must be non-null and accept additions. A list
        // keeps this order, and each call appends five new instances, so calling twice on one list
        // doubles them.
        actions.add(new PropertyAnnotationBuilderAction());
        actions.add(new PropertyMapAnnotationBuilderAction());
        actions.add(new PropertyCollectionAnnotationBuilderAction());
        actions.add(new PropertyEnumAnnotationBuilderAction());
        actions.add(new PropertyListenerAnnotationBuilderAction());
    }

}
