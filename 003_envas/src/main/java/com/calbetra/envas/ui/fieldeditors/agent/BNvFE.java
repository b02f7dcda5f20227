/*
 * Base class of the field-editor agents, and the factory that picks one agent for a value class.
 * makeFor either creates the agent type named by the context's "nvFieldEditor" facet, or asks the
 * registry for the agents on the class's type, keeps the BNvFE ones and uses the default. The
 * chosen agent then builds the editor, which also receives the context when one is given.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvFE;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentList;
import javax.baja.agent.BIAgent;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BNvFE extends BObject implements BIAgent, BINvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvFE.class);

	/**
	 * Each overload forwards to makeFor(Class, Context), passing a null context when none is
	 * given.
	 */
	public static NvFE<?> makeFor(BObject obj) {
		return makeFor(obj.getClass(), null);
	}
	
	public static NvFE<?> makeFor(BObject obj, Context cx) {
		return makeFor(obj.getClass(), cx);
	}
	
	public static NvFE<?> makeFor(Class<?> clazz) {
		return makeFor(clazz, null);
	}
	
	public static NvFE<?> makeFor(Class<?> clazz, Context cx) {
		// Classes outside BObject get null before any Niagara type lookup is tried.
		if (!BObject.class.isAssignableFrom(clazz)) {
			return null;
		}
		
		BNvFE bEditor = null;
		// A facet that names an editor overrides the registry lookup. Its text must name a
		// registered type whose instance is a BNvFE.
		if (cx != null && cx.getFacet("nvFieldEditor") != null) {
			String feAgent = cx.getFacet("nvFieldEditor").toString();
			bEditor = (BNvFE)Sys.getRegistry().getType(feAgent).getInstance();
		} else {
			Type typ = Sys.getType(clazz);
			AgentList agents = Sys.getRegistry().getAgents(typ.getTypeInfo());
			// The filter drops agents of other kinds registered on the same type.
			agents = agents.filter(NvFEAgentFilter);
			if (agents.size() == 0) {
				return null;
			}
			// A failure while creating the default agent returns null instead of propagating.
			try {
				bEditor = (BNvFE)agents.getDefault().getInstance();
			} catch (Exception e) {
				return null;
			}
		}
		NvFE editor = bEditor.getNvFE(clazz);
		// The context is handed to the editor only when one was supplied.
		if (cx != null) {
			editor.setContext(cx);
		}
		return editor;
	}
	
	/**
	 * List of possible NvFieldEditor Agents
	 */
	public static AgentFilter NvFEAgentFilter = AgentFilter.is(BNvFE.TYPE);
}
