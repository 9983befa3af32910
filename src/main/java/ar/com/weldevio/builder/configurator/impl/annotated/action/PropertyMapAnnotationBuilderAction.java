package ar.com.weldevio.builder.configurator.impl.annotated.action;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMap;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMappings;
import ar.com.weldevio.builder.mapping.BuilderMappings;
import ar.com.weldevio.builder.mapping.MapStrategy;
import ar.com.weldevio.builder.property.PropertyStrategy;
import ar.com.weldevio.builder.util.BuilderContext;

import java.lang.reflect.Field;

/**
 * Builder action to launch the map mapping related annotations found.
 */
public class PropertyMapAnnotationBuilderAction extends BuilderAction {
    
    @Override
    public boolean appliesAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        
        // Applies when the field has @PropertyMap or the @PropertyMappings container.
        if(!targetField.isAnnotationPresent(PropertyMap.class)) {
            if(!super.appliesAction(builderContext, builderMappings, targetField, sourceBean)) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public void doAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        PropertyMap propertyMapAnnotation = null;
        // A direct @PropertyMap takes precedence over maps() in the container. An empty maps()
        // array registers nothing.
        if(!targetField.isAnnotationPresent(PropertyMap.class)) {
            PropertyMappings propertyMappings = targetField.getAnnotation(PropertyMappings.class);
            PropertyMap[] propertiesMaps = propertyMappings.maps();
            for(PropertyMap propertyMap : propertiesMaps) {
                process(propertyMap, builderContext, builderMappings, targetField, sourceBean);
            }
            
            return;
        }
        
        propertyMapAnnotation = targetField.getAnnotation(PropertyMap.class);
        this.process(propertyMapAnnotation, builderContext, builderMappings, targetField, sourceBean);
    }
    
    /**
     * Process the action to this kind of annotation.
     * @param propertyMap is the annotation to evaluate.
     * @param builderContext is the current builder context.
     * @param builderMappings to register the mapping to create the bean instance.
     * @param targetField is the field to set the value.
     * @param sourceBean is the source bean object to retrieve the provided value.
     */
    protected void process(PropertyMap propertyMap, BuilderContext builderContext, 
            BuilderMappings builderMappings, Field targetField, Object sourceBean) {
        
        // Skipped unless the annotation's builder name belongs to these mappings, so one field can
        // carry map mappings for several builders.
        if(builderMappings.hasBuilderName(propertyMap.builderName())) {
            String targetExpression = propertyMap.sourceMap();
            MapStrategy mapStrategy = propertyMap.mapStrategy();
            // The collection settings come from the nested propertyCollection annotation. Only its
            // strategy, implementation, concat value, item property and positions are used; its
            // builder name, source and map attributes are ignored here. The map strategy comes
            // from @PropertyMap itself.
            PropertyStrategy collectionStrategy = propertyMap.propertyCollection().strategy();
            Class<?> collectionImpl = propertyMap.propertyCollection().collectionImpl();
            String concatValue = propertyMap.propertyCollection().concatValue();
            String itemProperty = propertyMap.propertyCollection().itemProperty();
            int[] positions = propertyMap.propertyCollection().position();

            builderMappings.createFieldMapMapping(
                    targetExpression, targetField, collectionImpl, 
                    concatValue, itemProperty, positions, 
                    mapStrategy, collectionStrategy);
        }
    }

}
