package ar.com.weldevio.builder.configurator.impl.annotated.action;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyEnum;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMappings;
import ar.com.weldevio.builder.mapping.BuilderMappings;
import ar.com.weldevio.builder.util.BuilderContext;

import java.lang.reflect.Field;

/**
 * Builder action to launch the enum mapping related annotations found.
 */
public class PropertyEnumAnnotationBuilderAction extends BuilderAction {

    @Override
    public boolean appliesAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        // Applies when the field has @PropertyMappings or @PropertyEnum.
        if(!super.appliesAction(builderContext, builderMappings, targetField, sourceBean)) {
            if(!targetField.isAnnotationPresent(PropertyEnum.class)) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public void doAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        PropertyEnum propertyEnum = null;
        // A direct @PropertyEnum wins. enums() in the container is read only when it is absent,
        // and an empty enums() array registers nothing.
        if(!targetField.isAnnotationPresent(PropertyEnum.class)) {
            PropertyMappings propertyMappings = targetField.getAnnotation(PropertyMappings.class);
            PropertyEnum[] propertiesEnum = propertyMappings.enums();
            for(PropertyEnum propertyEnumAnnotation : propertiesEnum) {
                this.process(propertyEnumAnnotation, builderMappings, targetField, sourceBean);
            }
            
            return;
        }
        
        propertyEnum = targetField.getAnnotation(PropertyEnum.class);
        this.process(propertyEnum, builderMappings, targetField, sourceBean);
    }
    
    /**
     * Process the action to this kind of annotation.
     * @param propertyEnum is the annotation to evaluate.
     * @param builderMappings to register the mapping to create the bean instance.
     * @param targetField is the field to set the value.
     * @param sourceBean is the source bean object to retrieve the provided value.
     */
    protected void process(PropertyEnum propertyEnum, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        
        // Entries naming another builder are ignored, letting one field hold enum mappings for
        // several builders.
        if(builderMappings.hasBuilderName(propertyEnum.builderName())) {
            String targetExpression = propertyEnum.expression();
            // The expression is registered against the bean's runtime class.
            builderMappings.createFieldEnumMapping(sourceBean.getClass(), 
                    targetExpression, targetField);
        }
    }

}
