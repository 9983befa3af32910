package ar.com.weldevio.builder.builder;

import ar.com.weldevio.builder.util.BuilderContext;

/**
 * This interface allows using the Visitor pattern over target beans. You simple have to implement a class that
 * implements this method to add specific operations over built target objects.
 * 
 */
public interface BeanBuilder {

	/**
	 * Add specific operation over the target bean.
	 * <p>This method means that you can do some specific operations over object or use
	 * information that you want to fill from previous target objects built before this that use BeanBuilder
	 * implementation.</p>
	 * 
	 * @param targetBean	
	 * 			Target bean that use as visitor pattern method.
	 * @param builderContext
	 * 			Builder context that you can use to add dynamic parameters to help you from previous
	 * 			build objects.
	 * @param sourceBeans
	 * 			Source beans related to this target object only.
	 */
	public <T> void buildBean(T targetBean, BuilderContext builderContext, Object... sourceBeans);
}
