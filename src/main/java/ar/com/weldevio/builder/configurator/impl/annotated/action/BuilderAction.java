package ar.com.weldevio.builder.configurator.impl.annotated.action;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMappings;
import ar.com.weldevio.builder.mapping.BuilderMappings;
import ar.com.weldevio.builder.util.BuilderContext;

import java.lang.reflect.Field;

/**
 * Defines the ways to performs the needed operations to set a 
 * builder definition based into the attached annotations.
 */
public abstract class BuilderAction {

    public boolean appliesAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        return targetField.isAnnotationPresent(PropertyMappings.class);
    }
    
    public abstract void doAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field field, Object sourceBean);

}
