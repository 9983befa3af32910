package ar.com.weldevio.builder;

import ar.com.weldevio.builder.configurator.BuilderConfigurator;
import ar.com.weldevio.builder.expression.ExpressionPropertyResolver;
import ar.com.weldevio.builder.expression.ExpressionResolver;
import ar.com.weldevio.builder.expression.impl.BasicExpressionPropertyResolver;
import ar.com.weldevio.builder.expression.impl.HardcodedExpressionPropertyResolver;
import ar.com.weldevio.builder.expression.impl.TrimExpressionPropertyResolver;
import ar.com.weldevio.builder.factory.BuilderConfiguratorFactory;
import ar.com.weldevio.builder.factory.BuilderContextFactory;
import ar.com.weldevio.builder.util.BuilderContext;

import java.util.Arrays;
import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * Main processor class.
 * <p>This class is responsible to be the unique point of access to allow developers to do configuration
 * and processing of the source beans transformed into target beans using a given builder configuration.</p>
 * <p>You must consider this class as a client side or the main user point where you will instantiate
 * only to make the process that you want to transform a type of beans into another type of beans.</p>
 *
 */
public class BuilderProcessor {

	private static final Logger LOGGER = Logger.getLogger(BuilderProcessor.class);
	
	/** Configurator field for builder processor. @see {BuilderConfigurator}.*/
	private BuilderConfigurator configurator;
	
	/** Contains a context to share information and parameters to every object in the process.*/
	private BuilderContext builderContext;

	/**
	 * Create a new instance of this class setting up both builder configurator and builder context.
	 * <p>This constructor does two things:</p>
	 * <ul>
	 * 	<li>Create a builder configurator and a builder context using the correct argument for each one.</li>
	 *  <li>Invoke helper constructor.</li>
	 * </ul>
	 *
	 * @param builderConfiguratorFactory
	 * 			Factory for {@link BuilderConfigurator} implementation.
	 * @param builderContextFactory
	 * 			Factory for {@link BuilderContext} implementation.
	 */
	public BuilderProcessor(BuilderConfiguratorFactory builderConfiguratorFactory,
			BuilderContextFactory builderContextFactory) {
		
		/* Instantiate both builder configuration objects. */
		this(builderConfiguratorFactory.createBuilderConfigurator(), builderContextFactory.createBuilderContext());
	}

	/**
	 * Create a new instance of this class setting up both builder configurator and builder context.
	 * <p>This constructor does two things:</p>
	 * <ul>
	 * 	<li>Set up builder context and builder configuration.</li>
	 *  <li>Initializes the {@link ExpressionResolver} objects.</li>
	 * </ul>
	 *
	 * @param builderConfigurator
	 * 			{@link BuilderConfigurator} implementation.
	 * @param builderContext
	 * 			{@link BuilderContext} implementation.
	 */
	public BuilderProcessor(BuilderConfigurator builderConfigurator, BuilderContext builderContext) {
		/* Setting up builder context. */
		setBuilderContext(builderContext);
		
		/* Setting up the configurator. */
		setConfigurator(builderConfigurator);
		
		/* Initialize expression resolvers. */
		initializeDefaultExpressionResolvers();
	}

	/**
	 * Create a new instance of this class setting up both builder configurator and builder context.
	 * <p>This constructor does three things:</p>
	 * <ul>
	 * 	<li>Use the given builder context to allow user to re-use it across several builder processors.</li>
	 *  <li>Create a configuration with the given factory.</li>
	 *  <li>Invoke helper constructor.</li>
	 * </ul>
	 *
	 * @param builderConfiguratorFactory
	 * 			Factory for {@link BuilderConfigurator} implementation.
	 * @param builderContext
	 * 			{@link BuilderContext} implementation.
	 */
	public BuilderProcessor(BuilderConfiguratorFactory builderConfiguratorFactory,
			BuilderContext builderContext) {
		
		// The context is used as given, so several processors can share it. The helper constructor
		// still adds the three default resolvers to it, so each processor built on the same
		// context calls addExpresionResolver on it three more times.
		this(builderConfiguratorFactory.createBuilderConfigurator(), builderContext);
	}

	/**
	 * Create a new instance of this class setting up both builder configurator and builder context.
	 * <p>This constructor does three things:</p>
	 * <ul>
	 * 	<li>Create a builder context with the given factory.</li>
	 *  <li>Use the given {@link BuilderConfigurator} object.</li>
	 *  <li>Invoke helper constructor.</li>
	 * </ul>
	 *
	 * @param builderConfigurator
	 * 			{@link BuilderConfigurator} implementation.
	 * @param builderContextFactory
	 * 			Factory for {@link BuilderContext} implementation.
	 */
	public BuilderProcessor(BuilderConfigurator builderConfigurator,
			BuilderContextFactory builderContextFactory) {
		
		// A fresh context is created here, so the default resolvers added next belong to this
		// processor alone.
		this(builderConfigurator, builderContextFactory.createBuilderContext());
	}
	
	/**
	 * Initializes a set of default {@link ExpressionResolver} objects in the current builder
	 * context.
	 */
	protected void initializeDefaultExpressionResolvers() {
		
		// This is called from the constructor only after the context is set, so
		// getBuilderContext() is not null here. A subclass override runs before that subclass's
		// own field initializers, so it cannot rely on its fields.
		LOGGER.info("Initializing expression resolvers.");
		
		/* Add a new BasicExpressionPropertyResolver instance. */
		getBuilderContext().addExpresionResolver(new BasicExpressionPropertyResolver());
		
		/* Add a new TrimExpressionPropertyResolver instance. */
		getBuilderContext().addExpresionResolver(new TrimExpressionPropertyResolver());
		
		/* Add a new HardcodedExpressionPropertyResolver instance. */
		getBuilderContext().addExpresionResolver(new HardcodedExpressionPropertyResolver());
		
		// This logs what the context reports as its expression resolver after the three additions.
		LOGGER.info(new StringBuilder("Expression resolvers initialized [")
			.append(getBuilderContext().getExpressionResolver()).append("].").toString());
	}
	
	/****************************************************************************************************/
	/****************************************************************************************************/
	/******************************************* Getter & Setter ****************************************/
	/****************************************************************************************************/
	/****************************************************************************************************/
	
	public BuilderContext getBuilderContext() {
		return builderContext;
	}

	/**
	 * Replacing the context after construction does not rerun
	 * initializeDefaultExpressionResolvers, so the new context holds only the resolvers it already
	 * had.
	 */
	protected void setBuilderContext(BuilderContext builderContext) {
		this.builderContext = builderContext;
	}

	public BuilderConfigurator getConfigurator() {
		return configurator;
	}

	protected void setConfigurator(BuilderConfigurator configurator) {
		this.configurator = configurator;
	}
	
	/****************************************************************************************************/
	/****************************************************************************************************/
	/**************************************** End Getter & Setter ***************************************/
	/****************************************************************************************************/
	/****************************************************************************************************/
	
	public void configure(String name, Object... sourceBeans){
		// Mappings are built only when the configurator allows it, no mapping exists yet for this
		// name and at least one source bean is given. Otherwise nothing happens.
		getConfigurator().configure(getBuilderContext(), name, sourceBeans);
	}
	
	/**
	 * This method helps to create a target bean.
	 * <p>This method search for a source bean, and create a target instance from the
	 * information given by the {@link BuilderConfigurator#process(BuilderContext, String, Object...)} method.
	 * </p>
	 * 
	 * @param name 
	 * 			Name for builder configuration.
	 * @param sourceBeans 
	 * 			{@link Object} values to process.
	 * 
	 * @return a new instance of <code>T</code> class from given source beans and builder configuration.
	 */
	public <T> T buildWith(String name, Object... sourceBeans){
		// Arrays.toString accepts a null array and yields "null", so this log line never fails.
		// Rejecting null input is left to process.
		LOGGER.info(new StringBuilder("Building bean with builder name [").append(name).append("] and beans [")
				.append(Arrays.toString(sourceBeans)).append("].").toString());
		
		return getConfigurator().process(getBuilderContext(), name, sourceBeans);
	}
	
	/**
	 * Get {@link ExpressionResolver} instance from the current builder context.
	 * 
	 * @return {@link ExpressionResolver} instance.
	 */
	protected ExpressionResolver getExpressionResolver() {
		return getBuilderContext().getExpressionResolver();
	}

	/**
	 * This method makes a list of target objects from several source objects.
	 * <p>The difference between this method and {@link BuilderProcessor#buildWith(String, Object...)} is that
	 * this one builds an instance for each source bean using
	 * {@link BuilderConfigurator#processList(BuilderContext, String, Object...)}. You can
	 * override this method to process list in some special way.</p>
	 * 
	 * @param name 
	 * 			Name for builder configuration.
	 * @param sourceBeans 
	 * 			{@link Object} values to process.
	 * 
	 * @return a {@link Collection} of <code>T</code> objects generated from given source beans.
	 */
	public <T> Collection<T> buildListWith(String name, Object... sourceBeans){
		LOGGER.info(new StringBuilder("Building list collection with builder name [").append(name)
				.append("] and beans [").append(Arrays.toString(sourceBeans)).append("].").toString());
		
		// Every element is processed on its own. A null array fails as soon as the loop starts,
		// and an exception on any element discards the results built before it.
		return getConfigurator().processList(getBuilderContext(), name, sourceBeans);
	}

	/**
	 * Clears parameters added to context using {@link #addContextParameter(String, Object)} method.
	 * 
	 *  @see {@link #addContextParameter(String, Object)}.
	 */
	public void clearParameters() {
		LOGGER.info("Clearing parameters.");
		
		getBuilderContext().clearParameters();
	}

	/**
	 * Clears expression property resolver added to context using 
	 * {@link #addExpresionResolver(ExpressionPropertyResolver)} method.
	 * 
	 *  @see {@link #addExpresionResolver(ExpressionPropertyResolver)}.
	 */
	public void clearExpresionResolvers() {
		LOGGER.info("Clearing expression resolvers.");
		
		// Nothing in this class adds the default resolvers back afterwards, because
		// initializeDefaultExpressionResolvers runs only from the constructor.
		getBuilderContext().clearExpresionResolvers();
	}
	
	/**
	 * Clears the whole builder context to begin all over again.
	 */
	public void clearContext(){
		// Like the other clear methods, this does not rerun initializeDefaultExpressionResolvers.
		LOGGER.info("Clearing builder processor context.");
		
		/* Clear the whole context. */
		getBuilderContext().clearContext();
	}

	/**
	 * Add a parameter to the context.
	 * <p>The difference between this method and 
	 * {@link #addExpresionResolver(ExpressionPropertyResolver)} is that this method stores
	 * generic {@link Object} values using a name value. You can use this method
	 * to include values naming them and using the same builder configuration to process other kind
	 * of source beans.</p>
	 * 
	 * @param name
	 * 			value name. 
	 * @param parameter
	 * 			the {@link Object} value.
	 */
	public void addContextParameter(String name, Object parameter) {
		// The value is logged through its toString at info level on every call.
		LOGGER.info(new StringBuilder("Adding context parameter with name [").append(name)
				.append("] and value [").append(parameter).append("].").toString());
		
		getBuilderContext().addParameter(name, parameter);
	}
	
	/**
	 * Check if the current parameters has a value with the given name.
	 * 
	 * @param name Value name for parameter.
	 * 
	 * @return <code>true</code> iif a parameter with the given name exists, <code>false</code> otherwise.
	 */
	public boolean hasContextParameter(String name) {
		
		return getBuilderContext().hasParameter(name);
	}
	
	/**
	 * Get the {@link Object} parameter with the given name. 
	 * 
	 * @param name Value name for parameter.
	 * 
	 * @return the parameter value stored in the context for the given name.
	 */
	public <T> T getContextParameter(String name) {
		
		// T is inferred from the caller and nothing here checks the stored type. A mismatch shows
		// up as a ClassCastException where the result is used.
		return getBuilderContext().getParameter(name);
	}
	
	/**
	 * Add a {@link ExpressionPropertyResolver} instance to the current context to be used later in the process. 
	 * <p>The difference between this method and 
	 * {@link #addContextParameter(String, Object)} is that this method stores only {@link ExpressionPropertyResolver} objects and 
	 * {@link #addContextParameter(String, Object)} is used just to store generic {@link Object} values.</p>
	 * 
	 * @param expressionPropertyResolver
	 * 			{@link ExpressionPropertyResolver} object to store in the context.
	 */
	public void addExpresionResolver(ExpressionPropertyResolver expressionPropertyResolver) {
		
		// When the context is shared, the added resolver is visible to every processor using it.
		getBuilderContext().addExpresionResolver(expressionPropertyResolver);
	}
}
