/*
 * Holds the settings for mapping a collection-valued source onto a target field. Each resolved
 * value is routed through a PropertyStrategy while FieldMapping.mapField runs. The constructor
 * fills in defaults: a comma separator, an empty positions array and ArrayList as the collection
 * implementation. The map-related properties stay null until set. filterValue passes this mapping
 * along with the value, so the strategy can consult these settings.
 * BuilderMappings.createFieldCollectionMapping sets every property right after construction.
 */
package ar.com.weldevio.builder.mapping;

import ar.com.weldevio.builder.property.PropertyStrategy;

import java.util.ArrayList;

/**
 * Implementation of a {@link FieldMapping} that add common fields to all the
 * collection (Collection, List, Set, Array) FieldMappings.
 */
public class FieldCollectionMapping extends FieldMapping {

	/**
	 * Separator used unless setConcatValue replaces it.
	 */
	public static final String DEFAULT_CONCAT_VALUE = ",";

	private String itemProperty;

	private String concatValue;

	/**
	 * Starts as an empty array rather than null, so callers can read its length without a null
	 * check.
	 */
	private int[] positions;

	/** Object collection implementation. */
	private Class<?> collectionImpl;
	
	/**
	 * Must be non-null once values are mapped, because filterValue calls it directly.
	 */
	private PropertyStrategy collectionStrategy;
	
	/** Map class implementation.*/
	private Class<?> mapImpl;
	
	private String mapKeyProperty;
	
	private String mapValueProperty;

	public FieldCollectionMapping(BuilderMappings owner,
			PropertyStrategy collectionStrategy) {
		super(owner);
		setConcatValue(DEFAULT_CONCAT_VALUE);
		setCollectionStrategy(collectionStrategy);
		setPositions(new int[0]);
		setCollectionImpl(ArrayList.class);
	}

	public PropertyStrategy getCollectionStrategy() {
		return collectionStrategy;
	}

	public void setCollectionStrategy(PropertyStrategy collectionStrategy) {
		this.collectionStrategy = collectionStrategy;
	}

	public String getItemProperty() {
		return itemProperty;
	}

	public void setItemProperty(String itemProperty) {
		this.itemProperty = itemProperty;
	}

	public String getConcatValue() {
		return concatValue;
	}

	public void setConcatValue(String concatValue) {
		this.concatValue = concatValue;
	}

	public int[] getPositions() {
		return positions;
	}

	public void setPositions(int[] positions) {
		this.positions = positions;
	}

	public Class<?> getCollectionImpl() {
		return collectionImpl;
	}

	public void setCollectionImpl(Class<?> collectionImpl) {
		this.collectionImpl = collectionImpl;
	}

	public String getMapKeyProperty() {
		return mapKeyProperty;
	}

	public void setMapKeyProperty(String mapKeyProperty) {
		this.mapKeyProperty = mapKeyProperty;
	}

	public String getMapValueProperty() {
		return mapValueProperty;
	}

	public void setMapValueProperty(String mapValueProperty) {
		this.mapValueProperty = mapValueProperty;
	}

	public Class<?> getMapImpl() {
		return mapImpl;
	}

	public void setMapImpl(Class<?> mapImpl) {
		this.mapImpl = mapImpl;
	}

	/**
	 * Applies the {@link PropertyStrategy} to the value extracted.
	 */
	@Override
	protected Object filterValue(Object value){
		// The strategy's result is what setValue writes into the field, while listeners still
		// receive the unfiltered value.
		return getCollectionStrategy().getProperty(value, this);
	}
}
