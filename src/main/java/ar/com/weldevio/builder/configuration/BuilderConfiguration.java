package ar.com.weldevio.builder.configuration;

import ar.com.weldevio.builder.exception.BuilderException;
import ar.com.weldevio.builder.exception.BuilderNameNotFoundException;
import ar.com.weldevio.builder.mapping.BuilderMappings;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder class for configuration mapping objects.
 * <p>This build use a {@link BuilderMappings} list in order to set up several mappings
 * with a source object and a target object. It is because we can have two different beans and
 * make a mapping between those beans.</p>
 * <p>You can access to the mapping list based on the builder name that you put for each
 * builder mappings when you configure the builds.</p>
 * 
 *
 */
public class BuilderConfiguration {

	/** List of builder mapping objects to use during process. */
	private List<BuilderMappings> mappings;

	/**
	 * Constructor that only initializes the configuration using Java Objects.
	 */
	public BuilderConfiguration() {
		// The configuration starts with an empty mutable list so addMapping works before any
		// setMappings call. setMappings swaps in the caller's list, and later additions go into
		// that list.
		setMappings(new ArrayList<BuilderMappings>());
	}
	
	/**
	 * Get a list of {@link BuilderMappings} objects. 
	 * 
	 * @return a {@link BuilderMappings} list.
	 */
	public List<BuilderMappings> getMappings() {
		return mappings;
	}

	/**
	 * Set a list of {@link BuilderMappings} objects.
	 * 
	 * @param mappings list of {@link BuilderMappings} objects.
	 */
	public void setMappings(List<BuilderMappings> mappings) {
		this.mappings = mappings;
	}

	/**
	 * Obtain a {@link BuilderMappings} instance for the given builder name.
	 * <p>This method search into the internal collection for a builder. If it
	 * doesn't find one, it throws a {@link BuilderNameNotFoundException}.</p>
	 *  
	 * @param name
	 * 			builder name.
	 * 
	 * @throws BuilderNameNotFoundException	 
	 * 			in case the builder name is not found into the collection.
	 * 
	 * @return a {@link BuilderMappings} for the given builder name.
	 */
	public BuilderMappings getMappings(String name) {
		/* Search the builder name into the collection. */
		final List<BuilderMappings> mappings = getMappings();
		// This is a linear scan in insertion order. The first mapping whose hasBuilderName matches
		// wins, so a later mapping with the same name is never returned.
		for (BuilderMappings builderMappings : mappings) {
			if (builderMappings.hasBuilderName(name)) {
				return builderMappings;
			}
		}
		
		// A missing name raises an exception rather than returning null. Use hasMappingsFor to
		// test first.
		throw new BuilderNameNotFoundException("Mappings not found for builder name [" + name + "].");
	}
	
	/**
	 * Check if a {@link BuilderMappings} objects exists for a given builder name.
	 * 
	 * @param name
	 * 			Builder name to validate.
	 * 
	 * @return <code>true</code> iif there is a {@link BuilderMappings} object for given 
	 * 	builder name, <code>false</code> otherwise.
	 */
	public boolean hasMappingsFor(String name) {
		/* Search the builder name into the collection. */
		final List<BuilderMappings> mappings = getMappings();
		for (BuilderMappings builderMappings : mappings) {
			if (builderMappings.hasBuilderName(name)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Add builder mapping configuration to the current list. 
	 * 
	 * @param mapping
	 * 			{@link BuilderMappings} instance.
	 */
	public void addMapping(BuilderMappings mapping) {
		
		getMappings().add(mapping);
	}
	
	/**
	 * Create a {@link BuilderMappings} instance and add it to the current configuration.
	 * <p>This method help to create a new mapping using a given builder name and the
	 * classes for source and target.</p>
	 * 
	 * @param builderName		
	 * 			Builder name.
	 * @param source
	 * 			Source {@link Class} object.
	 * @param targetFullyQualifiedName
	 * 			Target fully qualified class name.
	 * 
	 * @return {@link BuilderMappings} instance created and already included into list.
	 */
	public BuilderMappings createMapping(String builderName, Class<?> source, String targetFullyQualifiedName) {
		final Class<?> target;
		
		/* This may break target creation in case of an invalid
		 * class name. */
		try {
			// Class.forName loads with the class loader of this class and initializes the target
			// class.
			target = Class.forName(targetFullyQualifiedName);
		} catch (ClassNotFoundException e) {
			throw new BuilderException("Target class name [" + targetFullyQualifiedName 
					+ "] not found.", e);
		}
		
		return createMapping(builderName, source, target);
	}
	
	/**
	 * Create a {@link BuilderMappings} instance and add it to the current configuration.
	 * <p>This method help to create a new mapping using a given builder name and the
	 * classes for source and target.</p>
	 * 
	 * @param builderName		
	 * 			Builder name.
	 * @param source
	 * 			Source {@link Class} object.
	 * @param target
	 * 			Target {@link Class} object.
	 * 
	 * @return {@link BuilderMappings} instance created and already included into list.
	 */
	public BuilderMappings createMapping(String builderName, Class<?> source, Class<?> target) {
		
		// There is no duplicate-name check, so a name already registered keeps resolving to the
		// earlier mapping.
		final BuilderMappings builderMapping = new BuilderMappings(builderName, source, target);
		
		addMapping(builderMapping);
		
		return builderMapping;
	}
	
    /**
     * {@inheritDoc}
     */
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		
		sb.append("Builder Mapping List:\n");
		final List<BuilderMappings> builderMappingsList = getMappings();
		
		for (BuilderMappings builderMappings : builderMappingsList) {	
			// indexOf returns the first equal entry, so equal mappings listed twice print the same
			// index.
			sb.append(builderMappingsList.indexOf(builderMappings));
			sb.append("-");
			sb.append(builderMappings);
		}
		
		return sb.toString();
	}

	/**
	 * Aggregate mappings from other configuration.
	 * 
	 * @param builderConfiguration
	 * 			{@link BuilderConfiguration} object to extract mappings from.
	 */
	public void addMappings(BuilderConfiguration builderConfiguration) {
		
		// The same instances are appended after the existing ones, so names already present here
		// keep precedence. The argument must not be this configuration, since the loop would then
		// add to the list it is iterating.
		final List<BuilderMappings> mappings = builderConfiguration.getMappings();
		for (BuilderMappings builderMappings : mappings) {
			addMapping(builderMappings);
		}		
	}
}
