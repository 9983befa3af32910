/*
 * Turns a collection-valued source property into a target value, with each constant applying one
 * conversion. Every constant casts the source object to Collection, and all but TO_STRING cast the
 * mapping to FieldCollectionMapping. Item values are read with BuilderUtils.getPropertyValue,
 * which follows a dot-separated field path and returns the item itself for an empty path. The
 * result is cast unchecked to the caller's generic type.
 */
package ar.com.weldevio.builder.property.impl;

import ar.com.weldevio.builder.mapping.FieldCollectionMapping;
import ar.com.weldevio.builder.mapping.FieldMapping;
import ar.com.weldevio.builder.property.PropertyStrategy;
import ar.com.weldevio.builder.util.BuilderUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections15.CollectionUtils;

/**
 * Enum que maneja las estrategias de conversion utilizadas para las propiedades
 * de tipo Colleccion.
 * 
 */
public enum PropertyCollectionStrategy implements PropertyStrategy {

	/**
	 * Joins each item's property value with the mapping's concat value; for items valued a, b, c
	 * and concat "," the result is "a,b,c", and an empty collection gives "".
	 */
	CONCAT_VALUE("CONCAT_VALUE") {

		@Override
		public <T> T getProperty(Object object,
				FieldMapping fieldMapping) {
			FieldCollectionMapping collectionMapping = (FieldCollectionMapping) fieldMapping;
			Collection<?> collection = (Collection<?>) object;
			Iterator<?> collectionIterator = collection.iterator();
			StringBuffer buffer = new StringBuffer();
			while (collectionIterator.hasNext()) {
				Object item = collectionIterator.next();
				Object value = BuilderUtils.getPropertyValue(item, collectionMapping.getItemProperty());
				// Checking for a next item here keeps the separator from being appended after the
				// last value.
				if (collectionIterator.hasNext()) {
					buffer.append(value + collectionMapping.getConcatValue());
				} else {
					buffer.append(value);
				}
			}
			return (T) buffer.toString();
		}

	},
	POSITIONS_VALUE("POSITIONS_VALUE") {

		@SuppressWarnings("unchecked")
		@Override
		public <T> T getProperty(Object object,
				FieldMapping fieldMapping) {
			FieldCollectionMapping collectionMapping = (FieldCollectionMapping) fieldMapping;
			Collection<?> collection = (Collection<?>) object;
			// createObject returns null when the class cannot be instantiated, so the configured
			// implementation needs an accessible no-argument constructor.
			Collection<Object> collectionImpl = (Collection<Object>) BuilderUtils.createObject(
					collectionMapping.getCollectionImpl());
			int[] positions = collectionMapping.getPositions();
			for (int position : positions) {
				// Picks the element at that index in the collection's iteration order; results
				// follow the order of the positions array, and a repeated position adds that
				// element again.
				Object valuePosition = CollectionUtils.get(collection, position);
				collectionImpl.add(valuePosition);
			}
			return (T) collectionImpl;
		}

	},
	TO_STRING("TO_STRING") {

		@SuppressWarnings("unchecked")
		@Override
		public <T> T getProperty(Object object,
				FieldMapping fieldMapping) {
			Collection<?> collection = (Collection<?>) object;
			// Arrays.toString yields "[a, b]" and the two replacements strip the brackets, leaving
			// "a, b"; brackets inside an item's own string are removed too.
			String collectionString = Arrays.toString(collection.toArray());
			collectionString = collectionString.replace("[", "");
			collectionString = collectionString.replaceAll("]", "");
			return (T) collectionString;
		}

	},
	TO_COLLECTION("TO_COLLECTION") {

		@SuppressWarnings("unchecked")
		@Override
		public Object getProperty(Object object,
				FieldMapping fieldMapping) {
			FieldCollectionMapping collectionMapping = (FieldCollectionMapping) fieldMapping;
			// Adds each item's property value to a new collection of the configured class, in
			// iteration order.
			Collection<Object> collectionImpl = (Collection<Object>) BuilderUtils.createObject(
					collectionMapping.getCollectionImpl());
			Collection<?> objectValue = (Collection<?>) object;
			Iterator<?> objectValueIterator = objectValue.iterator();
			while (objectValueIterator.hasNext()) {
				Object objectCollectionItem = objectValueIterator.next();
				Object value = BuilderUtils.getPropertyValue(objectCollectionItem, collectionMapping.getItemProperty());
				collectionImpl.add(value);
			}
			return collectionImpl;
		}

	},
	TO_MAP("TO_MAP") {

		@SuppressWarnings("unchecked")
		@Override
		public Object getProperty(Object object,
				FieldMapping fieldMapping) {
			FieldCollectionMapping collectionMapping = (FieldCollectionMapping) fieldMapping;
			Map<Object, Object> mapImpl = (Map<Object, Object>) BuilderUtils.createObject(
					collectionMapping.getMapImpl());
			Collection<?> objectValue = (Collection<?>) object;
			Iterator<?> objectValueIterator = objectValue.iterator();
			while (objectValueIterator.hasNext()) {
				Object objectCollectionItem = objectValueIterator.next();
				Object keyProperty = BuilderUtils.getPropertyValue(objectCollectionItem,
						collectionMapping.getMapKeyProperty());
				Object valueProperty = BuilderUtils.getPropertyValue(objectCollectionItem,
						collectionMapping.getMapValueProperty());
				// Keys and values are stored as strings, and a later item with an equal key
				// overwrites the earlier entry.
				mapImpl.put(keyProperty.toString(), valueProperty.toString());
			}
			return mapImpl;
		}

	};

	/**
	 * Holds the same text as the constant's name, passed in by each constant.
	 */
	private String value;

	/**
	 * Constructor.
	 */
	private PropertyCollectionStrategy(String value) {
		this.value = value;
	}

	/**
	 * Getter de value.
	 */
	public String getValue() {
		return value;
	}

}
