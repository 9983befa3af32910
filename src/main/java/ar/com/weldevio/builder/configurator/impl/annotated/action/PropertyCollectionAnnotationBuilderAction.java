/*
 * Registers collection mappings for a target field from PropertyCollection annotations, placed
 * either directly on the field or grouped in the collections() of a PropertyMappings container.
 * appliesAction accepts a field that carries either annotation. doAction then chooses which source
 * of annotations to read. process turns each annotation that belongs to the current builder into
 * one createFieldCollectionMapping call on the shared BuilderMappings.
 */
package ar.com.weldevio.builder.configurator.impl.annotated.action;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyCollection;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMappings;
import ar.com.weldevio.builder.mapping.BuilderMappings;
import ar.com.weldevio.builder.property.PropertyStrategy;
import ar.com.weldevio.builder.util.BuilderContext;

import java.lang.reflect.Field;

/**
 * Builder action to launch the collection mapping related annotations found.
 */
public class PropertyCollectionAnnotationBuilderAction extends BuilderAction {

    @Override
    public boolean appliesAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        
        // The base check accepts PropertyMappings, and a direct PropertyCollection is looked for
        // only when that fails, so a field with a container whose collections() is empty still
        // counts as applicable.
        if(!super.appliesAction(builderContext, builderMappings, targetField, sourceBean)) {
            if(!targetField.isAnnotationPresent(PropertyCollection.class)) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public void doAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        PropertyCollection propertyCollectionAnnotation = null;
        // A direct PropertyCollection wins, and the container's collections() is read only when it
        // is absent; an empty array registers nothing. With neither annotation present,
        // getAnnotation would return null, so appliesAction must have passed first.
        if(!targetField.isAnnotationPresent(PropertyCollection.class)) {
            PropertyMappings propertyMappings = targetField.getAnnotation(PropertyMappings.class);
            PropertyCollection[] propertiesCollection = propertyMappings.collections();
            for(PropertyCollection propertyCollection : propertiesCollection) {
                // Each grouped annotation is processed on its own, so one field can receive
                // several collection mappings, one per entry whose builderName matches.
                process(propertyCollection, builderMappings, targetField, sourceBean);
            }
            
            return;
        }
        
        propertyCollectionAnnotation = targetField.getAnnotation(PropertyCollection.class);
        this.process(propertyCollectionAnnotation, builderMappings, targetField, sourceBean);
    }
    
    /**
     * Process the action to this kind of annotation.
     * @param propertyCollection is the annotation to evaluate.
     * @param builderMappings to register the mapping to create the bean instance.
     * @param targetField is the field to set the value.
     * @param sourceBean is the source bean object to retrieve the provided value.
     */
    protected void process(PropertyCollection propertyCollection, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        
        // Annotations naming another builder are skipped, which lets one field carry collection
        // settings for several builders side by side.
        if(builderMappings.hasBuilderName(propertyCollection.builderName())) {
            String targetExpression = propertyCollection.sourceCollection();
            
            Class<?> collectionImpl = propertyCollection.collectionImpl();
            String concatValue = propertyCollection.concatValue();
            String itemProperty = propertyCollection.itemProperty();
            int[] positions = propertyCollection.position();
            PropertyStrategy propertyStrategy = propertyCollection.strategy();
            Class<?> mapImpl = propertyCollection.mapImpl();
            String mapKeyProperty = propertyCollection.mapKeyProperty();
            String mapValueProperty = propertyCollection.mapValueProperty();
            
            // Every attribute read above is passed on unchanged, together with the source
            // expression and the target field.
            builderMappings.createFieldCollectionMapping(
                    targetExpression, targetField, collectionImpl, 
                    concatValue, itemProperty, positions, propertyStrategy, 
                    mapImpl, mapKeyProperty, mapValueProperty);
        }
    }

}
