/*
 * Maps a Map-valued source onto a collection field. The map is first reduced to its keys or values
 * by a MapStrategy, and that collection is then handed to the inherited PropertyStrategy filter.
 */
package ar.com.weldevio.builder.mapping;

import ar.com.weldevio.builder.property.PropertyStrategy;

import java.util.Collection;
import java.util.Map;

public class FieldMapMapping extends FieldCollectionMapping {

	private MapStrategy mapStrategy;

	public FieldMapMapping(BuilderMappings builderMappings,
			MapStrategy mapStrategy, PropertyStrategy collectionStrategy) {
		super(builderMappings, collectionStrategy);
		setMapStrategy(mapStrategy);
	}

	public FieldMapMapping(BuilderMappings builderMappings,
			PropertyStrategy collectionStrategy) {
		// Defaults to mapping the map's values.
		this(builderMappings, MapStrategy.VALUES, collectionStrategy);
	}

	public MapStrategy getMapStrategy() {
		return mapStrategy;
	}

	public void setMapStrategy(MapStrategy mapStrategy) {
		this.mapStrategy = mapStrategy;
	}

	public Collection<?> getMapStrategyProperty(Map<?, ?> map) {
		return getMapStrategy().getProperty(map);
	}

	@Override
	protected Object filterValue(Object value) {
		// The resolved value must be a Map, or this cast throws ClassCastException.
		Map<?, ?> map = (Map<?, ?>) value;
		Collection<?> collection = getMapStrategyProperty(map);

		return super.filterValue(collection);
	}
}
