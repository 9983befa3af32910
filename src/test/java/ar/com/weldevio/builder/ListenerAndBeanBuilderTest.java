/*
 * Covers the hooks around a build. A BuilderListener attached to a target field is called with a
 * FieldListenerInfo each time that field is filled. A BeanBuilder declared with @BuilderDefinition
 * gets the target bean and the processor's context. Listeners inside @PropertyMappings carry a
 * builder name and only fire for that builder. NameListener records calls in a static list, so
 * each test clears it first.
 */
package ar.com.weldevio.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ar.com.weldevio.builder.builder.BeanBuilder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.BuilderDefinition;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Property;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyListener;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMappings;
import ar.com.weldevio.builder.listener.info.ListenerInfo;
import ar.com.weldevio.builder.listener.info.impl.FieldListenerInfo;
import ar.com.weldevio.builder.listener.listener.BuilderListener;
import ar.com.weldevio.builder.util.BuilderContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Field listeners, bean builders, context parameters and listeners in the
 * {@link PropertyMappings} container.
 */
public class ListenerAndBeanBuilderTest {

	@Builder(name = "greeting", targetClassName = "ar.com.weldevio.builder.ListenerAndBeanBuilderTest$GreetingDto")
	public static class Greeting {
		String name = "Ana";
	}

	/**
	 * GreetingBuilder runs for "greeting" builds and reads dto.name, which the test expects to be
	 * filled by then.
	 */
	@BuilderDefinition(builderName = "greeting", beanBuilderType = GreetingBuilder.class)
	public static class GreetingDto {
		@Property
		@PropertyListener(listener = NameListener.class)
		String name;
		/**
		 * No annotation: only GreetingBuilder sets text.
		 */
		String text;
	}

	@Builder(name = "tagged", targetClassName = "ar.com.weldevio.builder.ListenerAndBeanBuilderTest$TaggedDto")
	public static class Tagged {
		String label = "Bo";
	}

	public static class TaggedDto {
		/**
		 * Two listeners on one field; only the one whose builderName matches the build runs, so a
		 * "tagged" build records one call.
		 */
		@PropertyMappings(properties = { @Property(source = "label") }, listeners = {
				@PropertyListener(builderName = "tagged", listener = NameListener.class),
				@PropertyListener(builderName = "other", listener = NameListener.class) })
		String name;
	}

	public static class NameListener implements BuilderListener {
		/**
		 * Static, so calls from every build and every NameListener instance accumulate here until
		 * cleared.
		 */
		static final List<FieldListenerInfo> CALLS = new ArrayList<FieldListenerInfo>();

		@Override
		public void listen(ListenerInfo listenerInfo) {
			// The cast assumes a field listener; any other ListenerInfo type would throw
			// ClassCastException.
			CALLS.add((FieldListenerInfo) listenerInfo);
		}
	}

	public static class GreetingBuilder implements BeanBuilder {
		@Override
		public <T> void buildBean(T targetBean, BuilderContext builderContext, Object... sourceBeans) {
			GreetingDto dto = (GreetingDto) targetBean;
			// Reads the value stored with addContextParameter: "Hi " followed by "Ana" gives "Hi
			// Ana".
			dto.text = builderContext.getParameter("prefix") + dto.name;
		}
	}

	@Test
	public void listenerIsCalledEachTimeItsFieldIsBuilt() {
		BuilderProcessor processor = AnnotatedBuildTest.newProcessor();
		// Cleared before building because the list is static and the other test adds to it.
		NameListener.CALLS.clear();

		GreetingDto first = processor.buildWith("greeting", new Greeting());
		GreetingDto second = processor.buildWith("greeting", new Greeting());

		// Two builds give two calls, so the listener fires on every build, not only the first.
		assertEquals(2, NameListener.CALLS.size());
		FieldListenerInfo info = NameListener.CALLS.get(0);
		assertEquals("name", info.getField().getName());
		assertEquals("Ana", info.getSource());
		assertSame(first, info.getTarget());
		// Each call carries its own build's target, so the listener can tell the two builds apart.
		assertSame(second, NameListener.CALLS.get(1).getTarget());
	}

	@Test
	public void listenerInMappingsIsCalledOnlyForItsOwnBuilder() {
		NameListener.CALLS.clear();

		TaggedDto dto = AnnotatedBuildTest.newProcessor().buildWith("tagged", new Tagged());

		assertEquals(1, NameListener.CALLS.size());
		FieldListenerInfo info = NameListener.CALLS.get(0);
		assertEquals("name", info.getField().getName());
		assertEquals("Bo", info.getSource());
		assertSame(dto, info.getTarget());
	}

	@Test
	public void beanBuilderReadsContextParameters() {
		BuilderProcessor processor = AnnotatedBuildTest.newProcessor();
		processor.addContextParameter("prefix", "Hi ");

		assertTrue(processor.hasContextParameter("prefix"));
		assertEquals("Hi ", processor.getContextParameter("prefix"));
		assertEquals("Hi Ana", processor.<GreetingDto>buildWith("greeting", new Greeting()).text);

		// Parameters are removed from the processor's context, so the check below no longer finds
		// "prefix".
		processor.clearParameters();
		assertFalse(processor.hasContextParameter("prefix"));
	}
}
