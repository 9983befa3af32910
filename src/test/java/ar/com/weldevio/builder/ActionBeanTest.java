/*
 * Checks how each ActionBean constant composes a bean name from a source, builder and target name:
 * UPDATE and REMOVE add "[update]" or "[remove]" to the source, and NONE adds nothing. It also
 * checks that MapBean's values can be read back by reflection at run time.
 */
package ar.com.weldevio.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import ar.com.weldevio.builder.util.spring.ActionBean;
import ar.com.weldevio.builder.util.spring.MapBean;

import org.junit.Test;

/**
 * Bean names for actions.
 */
public class ActionBeanTest {

	@MapBean(source = "A", builders = { "B" }, targets = { "C" }, actions = { ActionBean.REMOVE })
	public void mapped() {
	}

	@Test
	public void actionsNameBeansAndMapBeanIsReadAtRunTime() throws Exception {
		assertEquals("A[update]_B_C", ActionBean.UPDATE.getName("A", "B", "C"));
		assertEquals("A[remove]_B_C", ActionBean.REMOVE.getName("A", "B", "C"));
		assertEquals("A_B_C", ActionBean.NONE.getName("A", "B", "C"));

		// getAnnotation finds MapBean here only if it is retained at run time; otherwise it
		// returns null and the next line throws.
		MapBean mapBean = getClass().getMethod("mapped").getAnnotation(MapBean.class);
		assertEquals("A", mapBean.source());
		assertArrayEquals(new ActionBean[] { ActionBean.REMOVE }, mapBean.actions());
	}
}
