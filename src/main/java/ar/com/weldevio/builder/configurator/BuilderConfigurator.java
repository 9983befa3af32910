package ar.com.weldevio.builder.configurator;

import ar.com.weldevio.builder.configuration.BuilderConfiguration;
import ar.com.weldevio.builder.exception.BuilderException;
import ar.com.weldevio.builder.mapping.BuilderMappings;
import ar.com.weldevio.builder.util.BuilderContext;
import ar.com.weldevio.builder.util.BuilderUtils;
import ar.com.weldevio.builder.validator.BuilderValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Base abstract class to implement Builder configuration.
 * <p>This class is in charge to provide helpful methods to manage configuration 
 * to make a concrete class processing source beans and creating target objects.
 * The main method is the {@link #process(BuilderContext, String, Object...)}.</p>
 * <p>If you want to implement your own configurator you have to implement some hook
 * methods listed in the On<code>Initialize-Configure</code> section. You need to keep
 * in mind that {@link #initializeConfigurator()} method is called inside the constructor, 
 * so, this method needs to be implemented in a way that any initialize logic should be invoked
 * from subclasses in this implementation in order to initialize logic form subclasses.</p>
 * <p>You must implement a class extending from this class and configure the most important logic in 
 * order to process builder objects in execution time.</p>   
 * 
 */
public abstract class BuilderConfigurator {

	private static final Logger LOGGER = Logger.getLogger(BuilderConfigurator.class);
	
	/** Configuration for processing objects. */
	private BuilderConfiguration configuration;

	/** List of validators to execution builder validations before process execution. */
	private List<BuilderValidator> validators;

	/**
	 * Constructor for subclasses.
	 * <p>This constructor calls {@link #initializeProcess()} method that starts
	 * all initialization processes. 
	 * Subclasses can implement methods on the On<code>Initialize-Configure</code> section
	 * to provide logic for initialize processing as you need it. If you implement those
	 * methods do not forget to call the super.METHOD name in order to include logic from
	 * superclasses.</p> 
	 */
	public BuilderConfigurator() {
		
		/* Initialize validators. */
		setValidators(new ArrayList<BuilderValidator>());
		
		/* Initialize the process. */
		initializeProcess();
	}
	
	/****************************************************************************************************/
	/****************************************************************************************************/
	/******************************************* Getter & Setter ****************************************/
	/****************************************************************************************************/
	/****************************************************************************************************/
	
	protected List<BuilderValidator> getValidators() {
		// The list is set in the constructor before initializeProcess, so the list passed to
		// initializeValidators is never null. Validators added there run in list order in
		// validate.
		return validators;
	}

	protected void setValidators(List<BuilderValidator> validators) {
		this.validators = validators;
	}
	
	/****************************************************************************************************/
	/****************************************************************************************************/
	/**************************************** End Getter & Setter ***************************************/
	/****************************************************************************************************/
	/****************************************************************************************************/

	
	/**
	 * Initialize all process for all elements to configure objects.
	 * <p>This method is an initialization helper that invokes all the logic to initialize
	 * elements to make the builder working.</p>
	 */
	protected void initializeProcess() {
		
		// This runs inside the superclass constructor, before any subclass field initializer, so
		// overridden hooks see subclass fields at their default values. The configuration is
		// created first so initializeValidators and initializeConfigurator can use
		// getConfiguration(). An override of initializeProcess or initializeBuilderConfiguration
		// that skips super leaves configuration null, and every later lookup then throws
		// NullPointerException.
		LOGGER.info("Initialing configurator.");

		/* Initialize builder configuration. */
		initializeBuilderConfiguration();
		
		/* Initialize validators. */
		initializeValidators(getValidators());

		/* Invoke specific logic for subclass. */
		initializeConfigurator();
	}
	
	/**
	 * This method is a hook method for subclasses to allow initialization for specific
	 * subclasses logic.
	 * 
	 * @see {@link #initializeProcess()}.
	 */
	protected abstract void initializeConfigurator();

	/**
	 * This method is a hook method for subclasses to allow initialization for specific
	 * subclasses validators.
	 * 
	 * @see {@link #initializeProcess()}.
	 */
	protected void initializeValidators(List<BuilderValidator> validators) {
	}

	/**
	 * Create a new instance of {@link BuilderConfiguration} to hold mapping configuration for
	 * source and target beans.
	 */
	protected void initializeBuilderConfiguration() {
		
		// Each call replaces the configuration and drops all mappings registered so far.
		LOGGER.info("Initialing builder configuration instance.");

		/* Initialize builder configuration. */
		setConfiguration(new BuilderConfiguration());
	}
	
	/****************************************************************************************************/
	/****************************************************************************************************/
	/******************************************* Getter & Setter ****************************************/
	/****************************************************************************************************/
	/****************************************************************************************************/
	
	public BuilderConfiguration getConfiguration() {
		return configuration;
	}

	protected void setConfiguration(BuilderConfiguration configuration) {
		this.configuration = configuration;
	}
	
	/****************************************************************************************************/
	/****************************************************************************************************/
	/**************************************** End Getter & Setter ***************************************/
	/****************************************************************************************************/
	/****************************************************************************************************/

	
	/**
	 * Read details information about the mappings configured for the builder name.
	 * <p>This method search for the builder name into the internal collection that 
	 * contains all the mappings configured.</p>
	 * <p>If no mappings exist for the builder name, the given source beans array is not
	 * <code>null</code> or empty array and the <code>allowConfigureIfNecessary</code> flag is <code>true</code>,
	 * the configure method will be invoked and it generate configuration for mappings using
	 * source beans, constructors, setters and getters. Then this mappings can be
	 * used in the process.</p>
	 * <p>Subclasses from this class must have implemented {@link #allowConfigureIfNecessary()}
	 * an {@link #doConfiguration(BuilderContext, String, Object)} methods in order to give
	 * behavior to generate a mapping for a builder name and a bean.</p>
	 * 
	 * @param builderContext
	 * 			{@link BuilderContext} object that contains dynamic information as parameters and expression
	 * 			builders.
	 * @param name
	 * 			Builder name.
	 * @param allowConfigureIfNecessary
	 * 			Flag to configure or not the name and beans.
	 * @param beans
	 * 			Source beans to process.
	 */
	protected void configure(BuilderContext builderContext, String name, boolean allowConfigureIfNecessary,
			Object... beans) {
		
		LOGGER.info(new StringBuilder("Configuring builder name [").append(name)
				.append("] and beans [").append(Arrays.toString(beans)).append("].").toString());

		// Once any mapping answers hasBuilderName(name), later calls skip doConfiguration, even
		// for beans of other types. A null or empty array, or allowConfigureIfNecessary()
		// returning false, also skips it without error.
		final boolean hasMappingsFor = getConfiguration().hasMappingsFor(name);
		if (!hasMappingsFor && allowConfigureIfNecessary && beans != null && beans.length > 0) {
			
			/* Make a configuration for the given bean. */
			for (Object object : beans) {
				// Every bean is configured under the same name, in array order, and a null element
				// is passed on as null.
				doConfiguration(builderContext, name, object);
			}
		}
	}

	/**
	 * Read details information about the mappings configured for the builder name.
	 * <p>This method invoke {@link #configure(BuilderContext, String, boolean, Object...)} with following
	 * arguments:</p>
	 * <ul>
	 * 	<li>name: builder name.</li>
	 * 	<li>allowConfigureIfNecessary: {@link #allowConfigureIfNecessary()}.</li>
	 * 	<li>beans: beans to process</li>
	 * </ul>
	 * 
	 * @param builderContext
	 * 			{@link BuilderContext} object that contains dynamic information as parameters and expression
	 * 			builders.
	 * @param name
	 * 			Builder name.
	 * @param beans
	 * 			Source beans to process.
	 * 
	 * @see {@link #configure(BuilderContext, String, boolean, Object...)}.
	 */
	public void configure(BuilderContext builderContext, String name, Object... beans) {
		
		// The overload called next logs the same message again.
		LOGGER.info(new StringBuilder("Configuring builder name [").append(name)
				.append("] and beans [").append(Arrays.toString(beans)).append("].").toString());

		// allowConfigureIfNecessary() is asked on every call, so a subclass may change its answer
		// at run time.
		configure(builderContext, name, allowConfigureIfNecessary(), beans);
	}
	
	/**
    * This abstract method must be implemented by subclasses in order to allow to
    * perform the configuration over the given object. This is the core processing method, but
    * should allow subclasses to process objects according to source and target bean type.
    * <p>Implementors should use {@link #configuration} object in order to store the information 
    * configured. This method help to invoke the lower level methods to read constructor, setters and getters
    * from classes in order to create a mapping to be used later for real process at execution time.</p>
    * 
    * @param builderContext
    * 			{@link BuilderContext} object that contains dynamic information as parameters and expression
	* 			builders.
    * @param name
    * 			Builder name.
    * @param bean
    * 			Source bean
    * 
    * @see {@link #configure(BuilderContext, String, boolean, Object...)}.
    * @see {@link #allowConfigureIfNecessary()}.
    */
	protected abstract void doConfiguration(BuilderContext builderContext, String name, Object bean);

	/**
	 * This method specify if processing generate mapping objects or not in the
	 * execution phase. This is most useful when all mappings are already created.
	 * <p>This method works with {@link #configure(BuilderContext, String, boolean, Object...)} method
	 * and it allow the configuration only if it returns <code>true</code> and no mappings
	 * exist for the builder name.</p>
	 * 
	 * @return <code>true</code> iif you want configure at execution time, <code>false</code> otherwise.
	 */
	protected abstract boolean allowConfigureIfNecessary();
	
	/**
	 * On this method we need to include all the process logic in order to transform from an object into a new
	 * one.
	 * <p>The main difference between this method and {@link #doProcess(BuilderContext, String, Object...)} is that
	 * The first one allows to add preprocessing elements (validations, configurations, etc) and the second does
	 * only the transformation logic.</p>
	 * 
	 * @param name
	 * 			name for the configuration.
	 * @param sourceBeans
	 * 			beans to process.
	 * 
	 * @see {@link #doProcess(BuilderContext, String, Object...)}.
	 * @see {@link #preProcess(BuilderContext, String, Object...)}.
	 * 
	 * @return new instance of <code>T</code> populate from given beans.
	 */
	public <T> T process(BuilderContext builderContext, String name, Object... sourceBeans){
		// This check runs before validators and configuration, so doConfiguration and doProcess
		// only see arrays that BuilderUtils.isANullArray does not flag.
		if (!BuilderUtils.isANullArray(sourceBeans)) {
			/* Make a preprocess operations. */
			preProcess(builderContext, name, sourceBeans);
			
			/* Do process logic. */
			return doProcess(builderContext, name, sourceBeans);
		} else {
			// Arrays.toString renders a null array as "null", so building the message does not
			// fail.
			throw new BuilderException("Source beans cannot be null [" + Arrays.toString(sourceBeans) + "].");
		}		
	}
	
	/**
	 * This list process assumes that {@link #process(BuilderContext, String, Object...)} works fine, 
	 * then you can use it to obtain a list of target objects using a list source objects.
	 * 
	 * @param builderContext
	 * 			{@link BuilderContext} object that contains dynamic information as parameters and expression
	 * 			builders.
	 * @param name
	 * 			builder name.
	 * @param sourceBeans
	 * 			source beans to process.
	 *  
	 * @return a list of <code>T</code> generated from source beans.
	 */
	public <T> Collection<T> processList(BuilderContext builderContext, String name, Object... sourceBeans) {	
		// Each element goes through process alone, so validation, configuration and the mapping
		// lookup repeat per element. A null array throws NullPointerException at the loop, and an
		// empty one yields an empty list.
		final Collection<T> resultList = new ArrayList<T>();
		
		/* Iterate over every element in the source list. */
		for (Object sourceBean : sourceBeans) {
			
			// Because the static type is Object, the varargs call wraps sourceBean into a
			// one-element array, even when it is itself an array. If doConfiguration registers a
			// mapping for the name on the first element, later elements skip configuration.
			final T result = process(builderContext, name, sourceBean);
			
			// Results keep source order, and an exception on any element discards the partial
			// list.
			resultList.add(result);
		}
		
		return resultList;
	}
	
	/**
	 * Do all the preliminary operations before {@link #doProcess(BuilderContext, String, Object...)} is executed.
	 * <p>This method call {@link #validate(String, Object...)} and
	 * {@link #configure(BuilderContext, String, Object...)} to validate and configure 
	 * all the elements needed to generate new target objects.</p>  
	 * 
	 * @param builderContext
	 * 			{@link BuilderContext} object that contains dynamic information as parameters and expression
	 * 			builders.
	 * @param name
	 * 			Builder name.
	 * @param sourceBeans
	 * 			Source beans from which generate a target instance.
	 */
	protected void preProcess(BuilderContext builderContext, String name, Object... sourceBeans) {
		/* Validation section. */
		validate(name, sourceBeans);
		
		/* Configuration section 			
		 * This section is need only if you need to create mapping dynamically on every building	
		 * process and not only for the first time that you configure the builder. */
		configure(builderContext, name, sourceBeans);
	}
	
	/**
	 * Do the real processing logic to generate a target <code>&lt;T&gt;</code> objects.
	 * <p>The difference between this method and {@link #process(BuilderContext, String, Object...)} method is that
	 * this one do not call any validation or configuration processing code and this invoke some 
	 * internal methods. The other one do all process operations and include some specific code to 
	 * do validations and configurations in order to allow process logic.</p>
	 * <p>This method uses the {@link #configuration} to get all the information 
	 * about mappings and process logic configured to take the source beans and create
	 * a new target object.</p>  
	 * 
	 * @param builderContext
	 * 			{@link BuilderContext} object that contains dynamic information as parameters and expression
	 * 			builders.
	 * @param name 
	 * 			name for the configuration.
	 * @param sourceBeans 
	 * 			beans to process.
	 * 
	 * @see {@link #preProcess(BuilderContext, String, Object...)}
	 * @see {@link #process(BuilderContext, String, Object...)}
	 * 
	 * @return new instance of <code>T</code> populate from given beans.
	 */
	protected <T> T doProcess(BuilderContext builderContext, String name, Object... sourceBeans){
		// getMappings(name) throws BuilderNameNotFoundException when neither earlier configuration
		// nor doConfiguration registered the name, for example when allowConfigureIfNecessary()
		// returns false.
		LOGGER.info(new StringBuilder("Doing process for builder name [").append(name)
				.append("] and beans [").append(Arrays.toString(sourceBeans)).append("].").toString());

		/* Get mapping for the name. */
		final BuilderMappings mappings = getConfiguration().getMappings(name);
		
		/* Build mappings using context, name and source object. */
		return mappings.buildMappings(builderContext, name, sourceBeans);
	}

	/**
	 * Do all validations to builder name and source beans in order to make
	 * sure that this is the correct values and in the correct format.
	 * <p>Every validation is done using each {@link BuilderValidator} instance 
	 * stored in the internal {@link #validators} list. If something in validation
	 * goes wrong, validators should throw an exception.</p>
	 * 
	 * @param name
	 * 			Builder name.
	 * @param sourceBeans
	 * 			Beans to validate in order to make valid parameters in the process method.
	 */
	protected void validate(String name, Object... sourceBeans) {
		LOGGER.info(new StringBuilder("Validating builder name [").append(name)
				.append("] and beans [").append(Arrays.toString(sourceBeans)).append("].").toString());

		final List<BuilderValidator> validators = getValidators();
		
		// A null or empty array skips validation entirely. Through process, arrays flagged by
		// BuilderUtils.isANullArray never reach this point.
		if (sourceBeans != null && sourceBeans.length > 0) {
			/* Validate __EVERY__ source bean to obtain a safe configuration 
			 * 	in order to configure each one. */
			for (Object sourceBean : sourceBeans) {
				// All validators run on one bean before moving to the next. The first validator
				// that throws stops the build before configuration, and with no validators
				// registered nothing is checked.
				for (BuilderValidator builderValidator : validators) {
					LOGGER.debug(new StringBuilder("Validation source bean [").append(sourceBean)
							.append("] with [").append(builderValidator.getClass().getSimpleName())
							.append("] validator for builder name [").append(name)
							.append("].").toString());
					
					builderValidator.validate(name, sourceBean);
				}
			}
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		
		sb.append("Configuration:\n");
		sb.append(getConfiguration());
		
		sb.append("Validators:\n");
		// toArray converts the list so Arrays.toString can print each validator's toString.
		sb.append(Arrays.toString(getValidators().toArray()));
		
		return sb.toString();
	}
}
