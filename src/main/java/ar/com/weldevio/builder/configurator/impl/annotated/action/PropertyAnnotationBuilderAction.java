package ar.com.weldevio.builder.configurator.impl.annotated.action;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Property;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMappings;
import ar.com.weldevio.builder.mapping.BuilderMappings;
import ar.com.weldevio.builder.util.BuilderContext;

import java.lang.reflect.Field;

/**
 * Builder action to launch the field mapping related annotations found.
 */
public class PropertyAnnotationBuilderAction extends BuilderAction {

    @Override
    public boolean appliesAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        
        // True when the field has either @Property or the @PropertyMappings container; either one
        // alone is enough.
        if(!targetField.isAnnotationPresent(Property.class)) {
            if(!super.appliesAction(builderContext, builderMappings, targetField, sourceBean)) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public void doAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        Property property = null;
        // A direct @Property wins, and properties() in @PropertyMappings is then ignored.
        // Otherwise appliesAction has ensured the container exists, and an empty properties()
        // registers nothing.
        if(!targetField.isAnnotationPresent(Property.class)) {
            PropertyMappings propertyMappings = targetField.getAnnotation(PropertyMappings.class);
            Property[] properties = propertyMappings.properties();
            for(Property propertyAnnotation : properties) {
                process(propertyAnnotation, builderMappings, targetField, sourceBean);
            }
            
            return;
        }
        
        property = targetField.getAnnotation(Property.class);
        this.process(property, builderMappings, targetField, sourceBean);
    }
    
    /**
     * Process the action to this kind of annotation.
     * @param property is the annotation to evaluate.
     * @param builderMappings to register the mapping to create the bean instance.
     * @param targetField is the field to set the value.
     * @param sourceBean is the source bean object to retrieve the provided value.
     */
    protected void process(Property property, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        
        // Entries naming another builder are skipped. This lets one field carry mappings for
        // several builders, and each Builder pass keeps only its own.
        if(builderMappings.hasBuilderName(property.builderName())) {
            String targetExpression = property.source();
            // The source class is the bean's runtime class.
            builderMappings.createFieldMapping(sourceBean.getClass(), targetExpression, targetField);
        }
    }

}
