package ar.com.weldevio.builder.configurator.impl.annotated.action;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyListener;
import ar.com.weldevio.builder.listener.listener.BuilderListener;
import ar.com.weldevio.builder.mapping.BuilderMappings;
import ar.com.weldevio.builder.util.BuilderContext;
import ar.com.weldevio.builder.util.BuilderUtils;

import java.lang.reflect.Field;

/**
 * Builder action to launch the listener annotation found.
 */
public class PropertyListenerAnnotationBuilderAction extends BuilderAction {

    @Override
    public boolean appliesAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        // Only a direct @PropertyListener counts; the @PropertyMappings container is not consulted
        // by this action.
        return targetField.isAnnotationPresent(PropertyListener.class);
    }
    
    @Override
    public void doAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        
        PropertyListener propertyListener = targetField.getAnnotation(PropertyListener.class);
        if(builderMappings.hasBuilderName(propertyListener.builderName())) {
            // The listener is keyed by the target field's full text, the name that
            // FieldListenerInfo gives when the field is built. A new instance is created and
            // registered on every pass whose builder name matches.
            String listenerName = targetField.toString();
            
            BuilderListener builderListener = BuilderUtils.createObject(propertyListener.listener());
            
            builderContext.registerListener(listenerName, builderListener);
        }
    }

}
