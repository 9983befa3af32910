package ar.com.weldevio.builder.mapping;

import ar.com.weldevio.builder.builder.BeanBuilder;
import ar.com.weldevio.builder.exception.BuilderException;
import ar.com.weldevio.builder.expression.ExpressionResolver;
import ar.com.weldevio.builder.property.PropertyStrategy;
import ar.com.weldevio.builder.util.BuilderContext;
import ar.com.weldevio.builder.util.BuilderUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A BuilderMappings is a class that have the data necessary to map a source
 * object o a target object. The objects class and field mappings need to be
 * defined. After defined, we can use buildMappings to create a target object
 * instance from a source object/bean. This class can be use to create a
 * recipe/receta to make an object.
 */
public class BuilderMappings {

	private Class<?> sourceClass;

	private Class<?> targetClass;

	private List<FieldMapping> mappings;
	
	private String builderName;
	
	private BeanBuilder beanBuilder;
	
	public BuilderMappings(String builderName, Class<?> sourceClass,
			Class<?> targetClass) {
		super();
		setBuilderName(builderName);
		setSourceClass(sourceClass);
		setTargetClass(targetClass);
		setMappings(new ArrayList<FieldMapping>());
	}

	public Class<?> getSourceClass() {
		return sourceClass;
	}

	public void setSourceClass(Class<?> sourceClass) {
		this.sourceClass = sourceClass;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

	public List<FieldMapping> getMappings() {
		return mappings;
	}

	public void setMappings(List<FieldMapping> mappings) {
		this.mappings = mappings;
	}

	public String getBuilderName() {
		return builderName;
	}

	public void setBuilderName(String builderName) {
		this.builderName = builderName;
	}

	public BeanBuilder getBeanBuilder() {
		return beanBuilder;
	}

	public void setBeanBuilder(BeanBuilder beanBuilder) {
		this.beanBuilder = beanBuilder;
	}

	public boolean hasBuilderName(String builderName){
		// A null or empty name matches any builder, and the comparison ignores case. The stored
		// builder name must be non-null, since it is dereferenced first.
		if(getBuilderName().equalsIgnoreCase(builderName) || builderName == null || builderName.length() == 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Create a new target class instance.
	 * 
	 * @return A new instance for the defined target class.
	 */
	public <T> T createTargetInstance() {
		// This cast is unchecked. If the caller's T does not match the target class, the
		// ClassCastException appears at the caller's assignment, not here.
		return (T) createInstanceFor(getTargetClass());
	}

	/**
	 * Adds a mapping for a field. This have the value expression from where to
	 * obtain te value and which class field is this value target to set.
	 * 
	 * @param fieldMapping
	 */
	public void addFieldMapping(FieldMapping fieldMapping) {
		getMappings().add(fieldMapping);
	}

	/**
	 * Every factory method goes through here, so creating a mapping also registers it. Mappings
	 * are applied in the order they were created.
	 */
	protected <T extends FieldMapping> T buildFieldMappingInstance(
			String targetExpression, Field targetField, T instance) {
		instance.setTargetExpression(targetExpression);
		instance.setTargetField(targetField);
		addFieldMapping(instance);
		return instance;
	}
	
	/**
	 * Create a <code>FieldMapping</code> directly from a given {@link Field}
	 * instance.
	 * 
	 * @param source
	 *            Source class.
	 * @param targetExpression
	 *            Target field name.
	 * @param targetField
	 *            Target field instance.
	 * @return {@link FieldMapping} defined for the set of parameters.
	 */
	public FieldMapping createFieldMapping(Class<?> source,	String targetExpression, Field targetField) {
		return buildFieldMappingInstance(targetExpression, targetField,
				new FieldMapping(this));
	}

	/**
	 * Create a <code>FieldMapping</code> from the given source expression
	 * matching a <code>Field</code> instance for a given class and
	 * <code>Field</code> name.
	 * 
	 * @param source
	 *            Source class.
	 * @param targetExpression
	 *            Target field name.
	 * @param target
	 *            Target class to look after the field.
	 * @param targetFieldName
	 *            Name of the target field to use.
	 * @return {@link FieldMapping} defined for the set of parameters.
	 */
	public FieldMapping createFieldMapping(Class<?> source,
			String targetExpression, Class<?> target, String targetFieldName) {
		Field targetField = BuilderUtils.getFieldByName(target, targetFieldName);
		return createFieldMapping(source, targetExpression, targetField);
	}

	/**
	 * Create a <code>FieldMapping</code> from the given source expression
	 * matching a <code>Field</code> instance for a given class name and
	 * <code>Field</code> name.
	 * 
	 * @param source
	 *            Source class.
	 * @param targetExpression
	 *            Target field name.
	 * @param targetClassName
	 *            Target class name to look after the field.
	 * @param targetFieldName
	 *            Name of the target field to use.
	 * @return {@link FieldMapping} defined for the set of parameters.
	 */
	public FieldMapping createFieldMapping(Class<?> source,
			String targetExpression, String targetClassName,
			String targetFieldName) {
		Class<?> targetClass = BuilderUtils.getClass(targetClassName);
		return createFieldMapping(source, targetExpression, targetClass,
				targetFieldName);
	}
	
	/**
	 * Creates a mapping for enumerations types.
	 * 
	 * @param source Source class.
	 * @param targetExpression Target field name.
	 * @param targetField Target field.
	 * @return {@link FieldEnumMapping} defined for the set of parameters.
	 */
	public FieldEnumMapping createFieldEnumMapping(Class<?> source, String targetExpression, Field targetField){
		return buildFieldMappingInstance(targetExpression, targetField, new FieldEnumMapping(this));
	}

	/**
	 * Every argument overwrites the constructor defaults. Passing null for concatValue or
	 * positions replaces the "," and empty-array defaults with null.
	 */
	public FieldCollectionMapping createFieldCollectionMapping(
			String targetExpression, Field targetField,
			Class<?> collectionImpl, String concatValue, String itemProperty,
			int[] positions, PropertyStrategy collectionStrategy, 
			Class<?> mapImpl,String mapKeyProperty, String mapValueProperty) {

		FieldCollectionMapping collectionMapping = new FieldCollectionMapping(
				this, collectionStrategy);
		FieldCollectionMapping instance = buildFieldMappingInstance(
				targetExpression, targetField, collectionMapping);
		instance.setCollectionImpl(collectionImpl);
		instance.setConcatValue(concatValue);
		instance.setItemProperty(itemProperty);
		instance.setPositions(positions);
		instance.setMapImpl(mapImpl);
		instance.setMapKeyProperty(mapKeyProperty);
		instance.setMapValueProperty(mapValueProperty);
		
		return instance;
	}

	public FieldMapMapping createFieldMapMapping(String targetExpression,
			Field targetField, Class<?> collectionImpl, String concatValue,
			String itemProperty, int[] positions, MapStrategy mapStrategy,
			PropertyStrategy collectionStrategy) {
		// The constructor starts with MapStrategy.VALUES, but the next step always overwrites it.
		// A null mapStrategy therefore leaves no strategy.
		FieldMapMapping fieldMapping = buildFieldMappingInstance(
				targetExpression, targetField, new FieldMapMapping(this,
						collectionStrategy));
		fieldMapping.setMapStrategy(mapStrategy);

		fieldMapping.setCollectionImpl(collectionImpl);
		fieldMapping.setConcatValue(concatValue);
		fieldMapping.setItemProperty(itemProperty);
		fieldMapping.setPositions(positions);
		return fieldMapping;
	}

	/**
	 * Build a new bean from the given source instances. A new target instance
	 * is created and each field is resolved from the sources and set into it.
	 * Listeners are notified with a {@link FieldListenerInfo} for each field,
	 * and the <code>BeanBuilder</code>, if defined, is applied at the end.
	 * 
	 * @param builderContext
	 *            {@link BuilderContext} with shared builder information and
	 *            resources.
	 * @param name
	 *            The name of the BuilderMapping to use.
	 * @param sourceBeans
	 *            Source beans (original object) from where to extract the
	 *            expression values.
	 * @return A target instance populated with all the values extracted from
	 *         the source.
	 */
	public <T> T buildMappings(BuilderContext builderContext, String name,
			Object... sourceBeans) {
		// Each call creates one new target instance. Every field expression is resolved against
		// all the source beans, and field listeners are notified from mapField.
		ExpressionResolver expressionResolver = builderContext
				.getExpressionResolver();
		T instance = createTargetInstance();
		List<FieldMapping> fieldMappings = getMappings();

		for (FieldMapping fieldMapping : fieldMappings) {
			String expression = fieldMapping.getTargetExpression();
			Object resolvedProperty = expressionResolver.resolveProperty(
					fieldMapping, expression, sourceBeans);
			fieldMapping.mapField(builderContext, resolvedProperty, instance);
		}

		// The bean builder runs after all field mappings. It can therefore read, or overwrite, any
		// value they set.
		mapBean(builderContext, instance, sourceBeans);

		return instance;
	}

	public boolean hasBeanBuilder(){
		if(getBeanBuilder() != null){
			return true;
		}
		return false;
	}
	
	protected <T> void mapBean(BuilderContext builderContext, T instance,
			Object... sourceBeans) {
		if (hasBeanBuilder()) {
			getBeanBuilder().buildBean(instance, builderContext, sourceBeans);
		}
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Builder Mapping Name:\t");
		buffer.append(new StringBuilder("\"").append(getBuilderName())
				.append("\"\n").toString());
		buffer.append(new StringBuilder("Bean builder type:\t")
				.append((hasBeanBuilder()) ? getBeanBuilder().getClass() : "")
				.append("\n").toString());
		buffer.append("Field Mappings:\n");

		List<FieldMapping> fieldMappingsList = getMappings();

		for (FieldMapping fieldMapping : fieldMappingsList) {
			buffer.append("\t");
			buffer.append(fieldMappingsList.indexOf(fieldMapping));
			buffer.append("- ");
			buffer.append(fieldMapping);
			buffer.append("\n");
		}

		return buffer.toString();
	}

	/**
	 * Sets a new bean builder to manage the construction of the target object.
	 * @param beanBuilderClass Bean builder class to construct. 
	 */
	public void setBeanBuilderInstanceFor(
			Class<? extends BeanBuilder> beanBuilderClass) {
		// The bean builder class needs an accessible no-argument constructor. Failures surface as
		// BuilderException.
		setBeanBuilder(createInstanceFor(beanBuilderClass));
	}

	/**
	 * Creates a new class instance.
	 * 
	 * @param typeClass Class to instantiate.
	 * @return Class new instance.
	 */
	protected <T> T createInstanceFor(Class<T> typeClass) {
		try {
			// Class.newInstance needs an accessible no-argument constructor. Instantiation and
			// access failures are wrapped with the class in the message, while checked exceptions
			// thrown by the constructor itself pass through unwrapped.
			return typeClass.newInstance();
		} catch (InstantiationException _e) {
			throw new BuilderException(new StringBuilder(
					"Error creating bean instance [").append(typeClass)
					.append("].").toString(), _e);
		} catch (IllegalAccessException _e) {
			throw new BuilderException(new StringBuilder(
					"Error creating bean instance [").append(typeClass)
					.append("].").toString(), _e);
		}
	}
}
