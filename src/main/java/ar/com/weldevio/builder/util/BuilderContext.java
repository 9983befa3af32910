package ar.com.weldevio.builder.util;

import ar.com.weldevio.builder.expression.ExpressionPropertyResolver;
import ar.com.weldevio.builder.expression.ExpressionResolver;
import ar.com.weldevio.builder.factory.ExpressionResolverFactory;
import ar.com.weldevio.builder.listener.info.ListenerInfo;
import ar.com.weldevio.builder.listener.listener.BuilderListener;
import ar.com.weldevio.builder.listener.register.ListenerRegister;

import java.util.HashMap;
import java.util.Map;

/**
 * Clase que representa el contexto del builder.
 * 
 */
public class BuilderContext {

	private Map<String, Object> parameters;
	private ExpressionResolver expressionResolver;
	private ListenerRegister listenerRegister;

	/**
	 * Constructor.
	 * 
	 * @param expressionResolverFactory
	 *            Factory de
	 *            {@link ar.com.weldevio.builder.expression.ExpressionResolver}
	 *            para asignar un resolvedor de expresiones al contexto.
	 * @param listenerRegister
	 *            Register de Builders Listeners usado por el contexto.
	 * @param parameters
	 *            Mapa con parametros particulares del contexto.
	 */
	public BuilderContext(ExpressionResolverFactory expressionResolverFactory,
			ListenerRegister listenerRegister, Map<String, Object> parameters) {
		super();
		// The map is created before putAll. The caller's map is copied, so later changes to it are
		// not seen here, and it must not be null.
		setParameters(new HashMap<String, Object>());
		// Each context asks the factory for its own resolver, so resolvers added through
		// addExpresionResolver go to that resolver.
		setExpressionResolver(expressionResolverFactory.createExpressionResolver());
		setListenerRegister(listenerRegister);
		getParameters().putAll(parameters);
	}

	/**
	 * Constructor.
	 * 
	 * @param expressionResolverFactory
	 *            Factory de
	 *            {@link ar.com.weldevio.builder.expression.ExpressionResolver}
	 *            para asignar un resolvedor de expresiones al contexto.
	 * @param listenerRegister
	 *            Register de Builders Listeners usado por el contexto.
	 */
	public BuilderContext(ExpressionResolverFactory expressionResolverFactory,
			ListenerRegister listenerRegister) {
		// Starts with an empty parameter map.
		this(expressionResolverFactory, listenerRegister, new HashMap<String, Object>());
	}

	/**
	 * Constructor.
	 * 
	 * @param expressionResolverFactory
	 *            Factory de
	 *            {@link ar.com.weldevio.builder.expression.ExpressionResolver}
	 *            para asignar un resolvedor de expresiones al contexto.
	 */
	public BuilderContext(ExpressionResolverFactory expressionResolverFactory) {
		// Each context built this way gets its own new ListenerRegister, so it shares no listeners
		// with other contexts.
		this(expressionResolverFactory, new ListenerRegister());
	}

	/**
	 * Getter de listenerRegister.
	 * 
	 * @see {@link ListenerRegister}
	 */
	public ListenerRegister getListenerRegister() {
		return listenerRegister;
	}

	/**
	 * Setter de listenerRegister.
	 * 
	 * @see {@link ListenerRegister}
	 */
	public void setListenerRegister(ListenerRegister listenerRegister) {
		this.listenerRegister = listenerRegister;
	}

	/**
	 * Getter de expressionResolver.
	 * 
	 * @see {@link ar.com.weldevio.builder.expression.ExpressionResolver}
	 */
	public ExpressionResolver getExpressionResolver() {
		return expressionResolver;
	}

	/**
	 * Setter de expressionResolver.
	 * 
	 * @see {@link ar.com.weldevio.builder.expression.ExpressionResolver}
	 */
	public void setExpressionResolver(ExpressionResolver expressionResolver) {
		this.expressionResolver = expressionResolver;
	}

	/**
	 * Getter de parameters.
	 * 
	 * @see {@link java.util.Map}
	 */
	public Map<String, Object> getParameters() {
		// This is the live map, so changes made through it change the context's parameters.
		return parameters;
	}

	/**
	 * Setter de parameters.
	 * 
	 * @see {@link java.util.Map}
	 */
	protected void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	/**
	 * Metodo utilizado para retornar un parametro particular asociado al
	 * contexto.
	 * 
	 * @param name
	 *            Nombre del parametro a retornar.
	 * 
	 * @return Objeto indicado por el parametro.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getParameter(String name) {
		// The cast is unchecked. A wrong type shows up as ClassCastException where the caller
		// assigns the result. This returns null both for a missing name and for a name mapped to
		// null.
		return (T) getParameters().get(name);
	}

	/**
	 * Metodo utilizado para agregar un parametro al contexto.
	 * 
	 * @param name
	 *            Nombre del parametro a agregar.
	 * @param parameter
	 *            Parametro a agregar.
	 */
	public <T> void addParameter(String name, T parameter) {
		getParameters().put(name, parameter);
	}

	/**
	 * Metodo utilizado para agregar una instancia de
	 * {@link ExpressionPropertyResolver} para la resolucion de expresiones en
	 * propiedades.
	 * 
	 * @param expressionPropertyResolver
	 *            Instancia de
	 *            {@link ar.com.weldevio.builder.expression.ExpressionPropertyResolver}
	 *            a agregar.
	 */
	public void addExpresionResolver(ExpressionPropertyResolver expressionPropertyResolver) {
		getExpressionResolver().addExpresionResolver(expressionPropertyResolver);
	}

	/**
	 * Metodo utilizado para borrar informacion de parametros del contexto.
	 */
	public void clearParameters() {
		getParameters().clear();
	}

	/**
	 * Metodo utilizado para borrar informacion de resolvedores de expresiones.
	 */
	public void clearExpresionResolvers() {
		getExpressionResolver().clearExpresionResolvers();
	}

	/**
	 * Metodo utilizado para borrar informacion del contexto.
	 */
	public void clearContext() {
		// Listeners are not cleared; only parameters and expression resolvers are.
		clearParameters();
		clearExpresionResolvers();
	}

	/**
	 * Metodo utilizado para verificar si el contexto tiene un parametro
	 * asociado.
	 * 
	 * @param name
	 *            Parametro a verificar si esta asociado al contexto.
	 */
	public boolean hasParameter(String name) {
		// Unlike getParameter, this tells a name mapped to null apart from an absent one.
		return getParameters().containsKey(name);
	}

	/**
	 * Metodo utilizado para invocar a los listeners registrados.
	 * 
	 * @see {@link ar.com.weldevio.builder.listener.info.ListenerInfo}
	 */
	public void dispatchListeners(ListenerInfo listenerInfo) {
		getListenerRegister().dispathListener(listenerInfo);
	}

	/**
	 * Metodo utilizado para agregar un {@link BuilderListener} a la lista de
	 * listeners.
	 * 
	 * @param listenerName
	 *            Nombre del listener.
	 * @param builderListener
	 *            Instancia de {@link BuilderListener} a registrar.
	 */
	public void registerListener(String listenerName, BuilderListener builderListener) {
		getListenerRegister().addListener(builderListener, listenerName);
	}

	/**
	 * Metodo utilizado para retornar la cantidad de parametros del contexto.
	 * 
	 * @return Tamanio de los parametros del contexto.
	 */
	public int getParameterSize() {
		return getParameters().size();
	}

	/**
	 * Metodo utilizado para saber si el contenedor de parametros del contexto
	 * esta vacio.
	 * 
	 * @return True si esta vacio y false si no lo esta.
	 */
	public boolean isParametersEmpty() {
		if (getParameterSize() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Metodo utilizado para retornar un String con el estado del objeto.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// One line per part: listener register, expression resolver, parameters.
		buffer.append(new StringBuilder("Listener Register: ").append(getListenerRegister()).append("\n").toString());
		buffer
				.append(new StringBuilder("Expression Resolvers: ").append(getExpressionResolver()).append("\n")
						.toString());
		buffer.append(new StringBuilder("Parameters: ").append(getParameters()).append("\n").toString());
		return buffer.toString();
	}

}
