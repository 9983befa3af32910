/*
 * Builds builder mappings from annotations on a bean's class. The constructor fills the action
 * list once through a factory, and the base configurator calls doConfiguration with a bean. For
 * each Builder annotation on the bean's class, doConfiguration creates a mapping, lets every
 * action inspect every field of that mapping's target class, and then may swap in a custom bean
 * builder. The action list is shared by all later configurations.
 */
package ar.com.weldevio.builder.configurator.impl.annotated;

import ar.com.weldevio.builder.builder.BeanBuilder;
import ar.com.weldevio.builder.configurator.BuilderConfigurator;
import ar.com.weldevio.builder.configurator.impl.annotated.action.BuilderAction;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.BuilderDefinition;
import ar.com.weldevio.builder.factory.BuilderActionsListFactory;
import ar.com.weldevio.builder.factory.impl.DefaultBuilderActionsListFactory;
import ar.com.weldevio.builder.mapping.BuilderMappings;
import ar.com.weldevio.builder.util.BuilderContext;
import ar.com.weldevio.builder.util.BuilderUtils;
import ar.com.weldevio.builder.validator.BuilderValidator;
import ar.com.weldevio.builder.validator.impl.AnnotationsPresentValidator;
import ar.com.weldevio.builder.validator.impl.BuilderClassesValidator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder configurator implementation based on annotations.
 */
public class AnnotatedBuilderConfigurator extends BuilderConfigurator {

    /**
     * Ordered actions that configureFields runs on every target field; set once in the constructor
     * and reused by each doConfiguration call.
     */
    private List<BuilderAction> actions;
    
    public AnnotatedBuilderConfigurator() {
        // Delegates to the factory constructor, so the default action set comes from
        // DefaultBuilderActionsListFactory.
        this(new DefaultBuilderActionsListFactory());
    }
    
    public AnnotatedBuilderConfigurator(BuilderActionsListFactory builderActionsListFactory) {
        super();
        // The empty list must exist before the factory call, because the factory works on it in
        // place through getActions() and its return value is not used.
        this.setActions(new ArrayList<BuilderAction>());
        builderActionsListFactory.createBuilderActions(this.getActions());
    }

    @Override
    protected void initializeConfigurator() {
        
    }
    
    public List<BuilderAction> getActions() {
        return actions;
    }
    
    protected void setActions(List<BuilderAction> actions) {
        this.actions = actions;
    }
    
    @Override
    protected boolean allowConfigureIfNecessary() {
        // Boolean.TRUE unboxes to true, so configuration on demand is always allowed.
        return Boolean.TRUE;
    }
    
    @Override
    protected void initializeValidators(List<BuilderValidator> validators) {
        // Both validators are appended, in this order, to the list the base class supplies.
        validators.add(new AnnotationsPresentValidator());
        validators.add(new BuilderClassesValidator());
    }
    
    @Override
    protected void doConfiguration(BuilderContext builderContext, String beanBuilderId, Object bean) {
        Class<?> voClass = bean.getClass();
        Builder[] builders = BuilderUtils.getBuilderArray(voClass);
        // One bean class can carry several Builder annotations; each gets its own mapping, so the
        // same bean is configured once per builder name.
        for(Builder voBuilder : builders) {
            String builderName = voBuilder.name();
            String targetClassName = voBuilder.targetClassName();
            BuilderMappings mappings = super.getConfiguration()
                    .createMapping(builderName, voClass, targetClassName);
            // Both steps work on the mapping just created for this builder name, and the actions'
            // builderName checks against it decide which annotations count.
            this.configureFields(builderContext, mappings, voClass, bean);
            this.configureBeanBuilder(mappings, voBuilder);
        }
    }
    
    protected void configureBeanBuilder(BuilderMappings mappings, Builder voBuilder) {
        Class<?> targetClass = mappings.getTargetClass();
        if(targetClass.isAnnotationPresent(BuilderDefinition.class)) {
            BuilderDefinition builderDefinition = targetClass.getAnnotation(BuilderDefinition.class);
            // A beanBuilderType equal to BeanBuilder itself leaves the mapping's builder
            // unchanged; only a different class is set.
            if(!BeanBuilder.class.equals(builderDefinition.beanBuilderType())) {
                mappings.setBeanBuilderInstanceFor(builderDefinition.beanBuilderType());
            }
        }
    }
    
    protected void configureFields(BuilderContext builderContext, BuilderMappings builderMappings, 
            Class<?> sourceClass, Object sourceBean) {

        Class<?> targetClass = builderMappings.getTargetClass();
        // Fields come from the target class, not the bean's class; the bean is passed on so
        // actions can read its class or values.
        Field[] fields = BuilderUtils.getFields(targetClass);
        for(Field field : fields) {
            List<BuilderAction> actions = this.getActions();
            for(BuilderAction builderAction : actions) {
                // Every action is tested on every field, so one field can be handled by several
                // actions in list order; for example, a field with PropertyMappings passes the
                // base check of each action.
                if(builderAction.appliesAction(builderContext, builderMappings, field, sourceBean)) {
                    builderAction.doAction(builderContext, builderMappings, field, sourceBean);
                }
            }
        }
    }

}
