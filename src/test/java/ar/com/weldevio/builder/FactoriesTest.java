/*
 * Builds processors from configurator and context factories, from a shared BuilderContext, and
 * from a configurator subclass that registers its mapping in code. Two processors given the same
 * context object see each other's parameters. The last test passes the annotated configurator a
 * callback that fills its action list, so only the actions added there are applied to the target
 * fields.
 */
package ar.com.weldevio.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.weldevio.builder.AnnotatedBuildTest.Person;
import ar.com.weldevio.builder.AnnotatedBuildTest.PersonDto;
import ar.com.weldevio.builder.configurator.BuilderConfigurator;
import ar.com.weldevio.builder.configurator.impl.annotated.AnnotatedBuilderConfigurator;
import ar.com.weldevio.builder.configurator.impl.annotated.action.PropertyAnnotationBuilderAction;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Property;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyEnum;
import ar.com.weldevio.builder.expression.ExpressionResolver;
import ar.com.weldevio.builder.factory.BuilderContextFactory;
import ar.com.weldevio.builder.util.BuilderContext;

import java.lang.annotation.ElementType;

import org.junit.Test;

/**
 * Contexts, factories and own configurators.
 */
public class FactoriesTest {

	/**
	 * A lambda factory; each createBuilderContext call returns a new context.
	 */
	private static final BuilderContextFactory CONTEXTS = () -> new BuilderContext(ExpressionResolver::new);

	@Builder(name = "kind", targetClassName = "ar.com.weldevio.builder.FactoriesTest$KindDto")
	public static class Kind {
		String name = "field";
		ElementType type = ElementType.FIELD;
	}

	public static class KindDto {
		@Property
		String name;
		@PropertyEnum(expression = "type")
		String type;
	}

	/** A caller's configurator that registers its one mapping by hand. */
	public static class ManualConfigurator extends BuilderConfigurator {
		@Override
		protected void initializeConfigurator() {
			// Maps Person's address.street onto PersonDto.name, so building "manual" puts "Main"
			// in name instead of the person's name.
			getConfiguration().createMapping("manual", Person.class, PersonDto.class)
					.createFieldMapping(Person.class, "address.street", PersonDto.class, "name");
		}

		/**
		 * Empty: every mapping of this configurator comes from initializeConfigurator.
		 */
		@Override
		protected void doConfiguration(BuilderContext builderContext, String name, Object bean) {
		}

		/**
		 * Answers false; the test builds only "manual", which initializeConfigurator has already
		 * registered.
		 */
		@Override
		protected boolean allowConfigureIfNecessary() {
			return false;
		}
	}

	@Test
	public void processorsComeFromFactoriesAndShareContexts() {
		BuilderProcessor fromFactories = new BuilderProcessor(AnnotatedBuilderConfigurator::new, CONTEXTS);
		assertEquals("Ana", fromFactories.<PersonDto>buildWith("person", new Person("Ana")).name);

		BuilderContext shared = CONTEXTS.createBuilderContext();
		BuilderProcessor first = new BuilderProcessor(AnnotatedBuilderConfigurator::new, shared);
		BuilderProcessor second = new BuilderProcessor(new AnnotatedBuilderConfigurator(), shared);
		// A parameter added through first is visible through second, because both hold the same
		// context object.
		first.addContextParameter("key", "value");
		assertTrue(second.hasContextParameter("key"));
		assertEquals("Bob", second.<PersonDto>buildWith("person", new Person("Bob")).name);

		BuilderProcessor ownConfigurator = new BuilderProcessor(new ManualConfigurator(), CONTEXTS);
		assertEquals("Main", ownConfigurator.<PersonDto>buildWith("manual", new Person("Ana")).name);
	}

	@Test
	public void annotatedConfiguratorRunsOnlyTheCallersActions() {
		// The lambda receives the configurator's action list and adds just the property action.
		BuilderProcessor processor = new BuilderProcessor(
				new AnnotatedBuilderConfigurator(actions -> actions.add(new PropertyAnnotationBuilderAction())),
				CONTEXTS);

		KindDto dto = processor.buildWith("kind", new Kind());

		assertEquals("field", dto.name);
		// Stays null because no registered action handles @PropertyEnum.
		assertNull(dto.type);
	}
}
