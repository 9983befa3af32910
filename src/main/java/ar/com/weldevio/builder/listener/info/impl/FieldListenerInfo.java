package ar.com.weldevio.builder.listener.info.impl;

import ar.com.weldevio.builder.listener.info.ListenerInfo;

import java.lang.reflect.Field;

/**
 * Implementation of the listener event information for a field.
 * 
 */
public class FieldListenerInfo implements ListenerInfo {
    
    private Field field;
    private Object source;
    private Object target;

    /**
     * The setters are protected, so outside subclasses these values stay fixed after construction.
     */
    public FieldListenerInfo(Field field, Object source, Object target) {
        setField(field);
        setSource(source);
        setTarget(target);
    }

    public Object getSource() {
        return source;
    }

    protected void setSource(Object source) {
        this.source = source;
    }

    public Object getTarget() {
        return target;
    }

    protected void setTarget(Object target) {
        this.target = target;
    }

    public Field getField() {
        return field;
    }

    protected void setField(Field field) {
        this.field = field;
    }

    @Override
    public String getName() {
        // The bare field name, the name that listeners are registered under.
        return getField().getName();
    }

    @Override
    public boolean hasName(String name) {
        // Compared ignoring case against the field name.
        return getName().equalsIgnoreCase(name);
    }

}
