/*
 * Turns a Customer marked with @Builder into a CustomerDto through the annotated configurator,
 * then prints it. The name is trimmed by trim(name), city is copied as it is, and status comes
 * from the value(...) expression.
 */
package example;

import ar.com.weldevio.builder.BuilderProcessor;
import ar.com.weldevio.builder.configurator.impl.annotated.AnnotatedBuilderConfigurator;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Property;
import ar.com.weldevio.builder.expression.ExpressionResolver;
import ar.com.weldevio.builder.util.BuilderContext;

/**
 * The README's example: builds a target bean from an annotated source bean and prints it.
 */
public class Example {

	@Builder(name = "customer", targetClassName = "example.Example$CustomerDto")
	public static class Customer {
		String name = "  Ana Diaz ";
		String city = "Rosario";
	}

	public static class CustomerDto {
		@Property(source = "trim(name)")
		String fullName;
		@Property
		String city;
		@Property(source = "value(status,'ACTIVE')")
		String status;

		@Override
		public String toString() {
			return "CustomerDto[fullName=" + fullName + ", city=" + city + ", status=" + status + "]";
		}
	}

	public static void main(String[] args) {
		// Nothing is configured up front; "customer" is resolved from the @Builder on the bean
		// passed to buildWith.
		BuilderProcessor processor = new BuilderProcessor(new AnnotatedBuilderConfigurator(),
				new BuilderContext(ExpressionResolver::new));

		// The result type comes from the assignment; no class is passed in.
		CustomerDto dto = processor.buildWith("customer", new Customer());

		System.out.println(dto);
	}
}
