package ar.com.weldevio.builder.configurator.impl.annotated.action;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyListener;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMappings;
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
        // Applies when the field has @PropertyMappings or @PropertyListener.
        return super.appliesAction(builderContext, builderMappings, targetField, sourceBean)
                || targetField.isAnnotationPresent(PropertyListener.class);
    }
    
    @Override
    public void doAction(BuilderContext builderContext, BuilderMappings builderMappings, 
            Field targetField, Object sourceBean) {
        // A direct @PropertyListener wins. listeners() in the container is read only when it is
        // absent, and an empty listeners() array registers nothing.
        if(!targetField.isAnnotationPresent(PropertyListener.class)) {
            PropertyMappings propertyMappings = targetField.getAnnotation(PropertyMappings.class);
            for(PropertyListener propertyListener : propertyMappings.listeners()) {
                this.process(propertyListener, builderContext, builderMappings, targetField);
            }
            
            return;
        }
        
        PropertyListener propertyListener = targetField.getAnnotation(PropertyListener.class);
        this.process(propertyListener, builderContext, builderMappings, targetField);
    }
    
    /**
     * Process the action to this kind of annotation.
     * @param propertyListener is the annotation to evaluate.
     * @param builderContext to register the listener in.
     * @param builderMappings whose builder name the annotation must belong to.
     * @param targetField is the field whose building calls the listener.
     */
    protected void process(PropertyListener propertyListener, BuilderContext builderContext, 
            BuilderMappings builderMappings, Field targetField) {
        
        if(builderMappings.hasBuilderName(propertyListener.builderName())) {
            // The listener is keyed by the target field's name. A new instance is created and
            // registered on every pass whose builder name matches.
            String listenerName = targetField.getName();
            
            BuilderListener builderListener = BuilderUtils.createObject(propertyListener.listener());
            
            builderContext.registerListener(listenerName, builderListener);
        }
    }

}
