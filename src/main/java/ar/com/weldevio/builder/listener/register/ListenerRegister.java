package ar.com.weldevio.builder.listener.register;

import ar.com.weldevio.builder.listener.info.ListenerInfo;
import ar.com.weldevio.builder.listener.listener.BuilderListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class that register {@link BuilderListener} listeners. The listeners are
 * registered by name and dispatched by name. When a listener information is
 * dispatched, all listeners registered for that name are notified.
 * @see {@link ListenerInfo}
 * 
 */
public class ListenerRegister {

	/**
	 * Each name maps to its listeners in registration order. A HashMap is used, so a null name is
	 * also a valid key.
	 */
	private Map<String, List<BuilderListener>> listeners;

	public ListenerRegister() {
		setListeners(new HashMap<String, List<BuilderListener>>());
	}

	public Map<String, List<BuilderListener>> getListeners() {
		return listeners;
	}

	protected void setListeners(Map<String, List<BuilderListener>> listeners) {
		this.listeners = listeners;
	}

	/**
	 * Get the size of a listener for the specified name.
	 * 
	 * @param listenerName
	 *            Listener name.
	 * @return If no listeners are defined for the name, returns 0. If some
	 *         listeners present for the name, returns the size of listeners
	 *         present.
	 */
	protected int getListenerSize(String listenerName) {
		if (getListeners().containsKey(listenerName)) {
			return getListeners().get(listenerName).size();
		}

		return 0;
	}

	/**
	 * Add a new listener for a name.
	 * 
	 * @param builderListener
	 *            {@link BuilderListener} to add to the builder.
	 * @param listenerName
	 *            Name to be listening for.
	 */
	public void addListener(BuilderListener builderListener,
			String listenerName) {
		List<BuilderListener> listeners = null;
		// An existing list is reused only when it is non-empty. A name that maps to an empty list
		// gets a fresh list put in its place.
		if (getListenerSize(listenerName) > 0) {
			listeners = getListeners().get(listenerName);
		} else {
			listeners = new ArrayList<BuilderListener>();
			getListeners().put(listenerName, listeners);
		}
		listeners.add(builderListener);
	}

	/**
	 * Dispatch an {@link ListenerInfo} information to all the listeners
	 * registered for the name.
	 * 
	 * @param listenerInfo
	 *            Information to dispatch.
	 */
	public void dispathListener(ListenerInfo listenerInfo) {
		String listenerName = listenerInfo.getName();
		List<BuilderListener> listeners = getListeners().get(listenerName);
		// A name with no listeners is ignored. A listener must not register another listener for
		// the same name while it is being notified, because the ArrayList iterator would then
		// throw ConcurrentModificationException.
		if (listeners != null && listeners.size() > 0) {
			for (BuilderListener builderListener : listeners) {
				builderListener.listen(listenerInfo);
			}
		}
	}

	/**
	 * Clean all listeners.
	 */
	public void cleanListeners() {
		// This removes every name and its list, not only the listeners inside the lists.
		getListeners().clear();
	}
}
