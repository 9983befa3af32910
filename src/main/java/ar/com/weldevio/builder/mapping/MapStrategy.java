/*
 * Selects which side of a map, keys or values, is exposed as a collection. Each constant overrides
 * getCollection to return the matching view.
 */
package ar.com.weldevio.builder.mapping;

import java.util.Collection;
import java.util.Map;

public enum MapStrategy {

	KEYS("KEYS") {
		@Override
		protected <T, H> Collection<?> getCollection(Map<T, H> map) {
			return map.keySet();
		}
	},
	VALUES("VALUES") {
		@Override
		protected <T, H> Collection<?> getCollection(Map<T, H> map) {
			return map.values();
		}
	};

	/**
	 * Holds the same text as the constant's name; getValue returns it.
	 */
	private String value;

	protected abstract <T, H> Collection<?> getCollection(Map<T, H> map);

	public <T, H> Collection<?> getProperty(Map<T, H> map) {
		return getCollection(map);
	}

	MapStrategy(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
