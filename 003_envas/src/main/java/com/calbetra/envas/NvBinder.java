package com.calbetra.envas;

import com.calbetra.envas.util.NvLog;
import com.vaadin.ui.AbstractComponent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.spy.SpyWriter;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

/**
 * <p>
 * The Binder is used to hook up LayoutComponents to events of the components
 * they represent.
 * </p>
 */


public class NvBinder extends Subscriber 
{

	/**
	 * depth sets how many levels of children are bound: 0 binds only the given components, 1 also
	 * binds their direct children, and so on; the children are bound under the same binding, so
	 * unbind(binding) removes them too.
	 */
	private synchronized void doBind(NvBinding binding, BComponent[] components, int depth) {
		if (depth < 0) return;

		//Use a set to avoid multiple registrations of the same component
		Set<BComponent> componentsToBind = new HashSet<BComponent>(Arrays.asList(components));
		// A component listed twice in one binding is registered only once.
		for (Iterator<BComponent> it = componentsToBind.iterator(); it.hasNext(); ) {
			BComponent component = it.next();

			Set<NvBinding> bindingSet = byComponent.get(component);
			if (bindingSet == null) bindingSet = new HashSet<NvBinding>();
			bindingSet.add(binding);
			byComponent.put(component, bindingSet);

			if (depth > 0) {
				//Bind also the child components
				BComponent[] childComponents = component.getChildComponents();
				doBind(binding, childComponents, depth - 1);
			}

		}
	}

	/**
	 * <p>
	 * Creates a binder delivering component events to the given UI.
	 * </p>
	 *
	 * @param ui
	 *            - The UI the events are delivered to
	 */
	public NvBinder(NvUI ui)
	{
		super();

		this.ui = ui;
		byComponent = new HashMap<BComponent, Set<NvBinding>>();
	}

	public NvBinder(AbstractComponent component) {
		super();

		this.ui = (NvUI)component.getUI();
		byComponent = new HashMap<BComponent, Set<NvBinding>>();
	}

	/**
	 * <p>
	 * Registers the binding and subscribes to its components.
	 * </p>
	 */

	public synchronized void bind(final NvBinding binding) {
		doBind(binding, binding.getComponents(), binding.getDepth());
		
		//Subscribe (incl. sub-components) if 'binding.getDepth > 0'
		subscribe(binding.getComponents(), binding.getDepth(), null);
	}

	public synchronized void unbind(final NvBinding binding) {
		// This statement has no effect.
		byComponent.keySet();
		Set<BComponent> componentsToUnsubscribe = new HashSet<BComponent>();
		
		for (Iterator<Map.Entry<BComponent, Set<NvBinding>>> it = byComponent.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<BComponent, Set<NvBinding>> entry = it.next();

			Set<NvBinding> bindings = entry.getValue();
			bindings.remove(binding);
			// A component is unsubscribed only after its last binding is removed.
			if (bindings.isEmpty()) {
				componentsToUnsubscribe.add(entry.getKey());
				it.remove();
			}
		}
		
		if (!componentsToUnsubscribe.isEmpty()) {
			unsubscribe(componentsToUnsubscribe.toArray(new BComponent[0]), null);
		}
	}

	public synchronized void unbindAll() {
		unsubscribe(byComponent.keySet().toArray(new BComponent[0]), null);
		byComponent.clear();
	}

	/**
	 * <p>
	 * This method will be called by Niagara, if in any of the components is a
	 * change made.
	 * </p>
	 */
	@Override
	public void event(BComponentEvent event) {
		final BComponentEvent newEvent = event;
		final BComponent comp = event.getSourceComponent();
		
		//is this UI active?
		if (!ui.isActive() || !ui.isAttached()) {
			NvLog.message("Event broker found inactive UI for , closing all subscribtions");
			unbindAll();
			if (!ui.isActive() && !ui.isClosing()) {
				ui.accessSynchronously(new Runnable() {
					
					@Override
					public void run() {
						ui.close();						
					}
				});
				
			}
			return;
		}

		final Set<NvBinding> bindings;
		synchronized (this) {
			final Set<NvBinding> bound = byComponent.get(comp);

			// The component is still subscribed but nothing is bound to it, so the subscription is
			// dropped lazily here.
			if (bound == null || bound.isEmpty()) {
				byComponent.remove(comp);
				unsubscribe(comp);
				return;
			}
			bindings = new HashSet<NvBinding>(bound);
		}

		// Listeners run under the UI session lock, asynchronously, and one push then sends all
		// their changes together.
		ui.access(new Runnable() {
			@Override
			public void run() {
				 for (NvBinding binding : bindings) {
					 NvIComponentEventListener listener = binding.getListener();
					 listener.handleComponentEvent(newEvent);
				 }

				ui.push();
			}
		});
	}
	
	public void spy(SpyWriter out) {
		// Calls getSession and getPage on the UI; both are expected to be available while the UI
		// is attached.
		out.startProps("Envas UIs and Subscriptions for " + ui.getSession().getAttribute("user") + "@" + ui.getPage().getWebBrowser().getAddress());
		out.prop("Session:    ", ui.getSession().getSession().getId());
		out.prop("Id          ", ui.getUIId());
		out.prop("Embedded-Id ", ui.getEmbedId());
		out.prop("URL         ", "" +  ui.getUrl().toExternalForm());
		out.prop("isActive    ", "" +  ui.getServletService().nvIsUIActive(ui));
		out.prop("isClosing   ", "" +  ui.isClosing());
		out.prop("isAttached  ", "" +  ui.isAttached());
		byComponent.keySet();
		super.spy(out);
		out.endProps();
	}

	private NvUI ui = null;



	private HashMap<BComponent, Set<NvBinding>> byComponent;
}
