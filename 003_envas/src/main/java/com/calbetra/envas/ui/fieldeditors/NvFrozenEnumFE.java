/*
 * Edits a BFrozenEnum subtype, given as a Class, by offering its ordinals in a combo box whose
 * captions are the display tags of the enum range. The range is read from a fresh instance of the
 * type, and saved values are rebuilt by reflection through the type's static make(int). Loading
 * selects the ordinal of the value. While no model value is set, getInternalValue falls back to
 * the type's DEFAULT constant, then to make(0), and finally to a BDummyEnum value.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Editor fuer BFrozenEnum-Werte als Auswahlliste der Ordinalwerte.
 */
public class NvFrozenEnumFE<T extends BFrozenEnum> extends NvFE<T> {
	
	public NvFrozenEnumFE(Class type){
		// clazz has to be set before getContent, because initContent and getType read it while the
		// item list is built.
		this.clazz = type;
		getContent();
	}
	
	public NvFrozenEnumFE(Class type, String caption){
		super(caption);
		this.clazz = type;
		getContent();
	}
	
	@Override
	public Class getType(){
		return this.clazz;
	}

	@Override
	protected Component initContent() {
		
		HorizontalLayout hl = new HorizontalLayout();
		this.field = new NvEnumComboBox();
		this.field.setNullSelectionAllowed(false);
		
		//
		// Erzeuge direkt eine Instanz der B-Klasse und lies daraus den Enum-Bereich
		//
		
		Type t = Sys.getType(this.clazz);
		// The instance only serves to read the enum range, so Sys.getType must know clazz and be
		// able to create an instance of it.
		BObject o = t.getInstance();
		T e = (T)o;
		BEnumRange enumRange = e.getRange();
		int[] ids = enumRange.getOrdinals();
		for(int i=0; i<ids.length; i++){
			// Items are the ordinals from getOrdinals(), matching getOrdinal()/make(int) used by
			// load and save.
			field.addItem(ids[i]);
			// Captions use the context taken from the session at construction, so they follow its
			// language; the item ids stay the plain ordinals that load and save work with.
			field.setItemCaption(ids[i], enumRange.getDisplayTag(ids[i], getContext()));
		}
		
		// The default is selected before register attaches the change listener, so this first
		// selection does not trigger a save.
		field.setValue(getDefaultValue().getOrdinal());
		register(field, "enumfield");
		
		field.setWidth("100%");
		hl.addComponent(field);
		hl.setWidthUndefined();
		
		return hl;
	}

	@Override
	public void doLoadValue(T newValue, Context cx) {
		field.setValue(newValue.getOrdinal());
	}

	@Override
	public T doSaveValue(T oldValue, Context cx) {
		T retVal = null;
		Integer newValue = this.field.getValue();
		
		if(newValue == null) return getDefaultValue();
		
		// For example, ordinal 2 becomes clazz.make(2); any reflection failure arrives as a
		// ConversionException, which the NvFE listener reports as an error.
		retVal = getModelValue(newValue);
		
		return retVal;
	}
	
	@Override
	protected T getInternalValue(){
		T intVal = super.getInternalValue();
		if(intVal == null){
			// A missing model value is replaced by the type's default, so callers such as the NvFE
			// listener get an enum value.
			try{
				intVal = getDefaultValue();
			}
			catch(Converter.ConversionException e){
				// z.B. case void (via CAP-Import)
				intVal = (T)BDummyEnum.make(0);
			}
		}
		return intVal;
	}	
	
	/**
	 * Erzeugt per Reflection ueber die statische Methode make(int) 
	 * eine Instanz des gewuenschten Enum-Typs.
	 * 
	 * @param intVal Ordinalwert
	 * @return Enum-Instanz
	 * @throws Converter.ConversionException
	 */
	private T getModelValue(Integer intVal) throws Converter.ConversionException{
		Method setter = null;
		Class<? extends T> clazz = null;
		
		try{
			clazz = getType();
			setter = clazz.getMethod("make", int.class);
			// Only a static make(int) is invoked; an instance method of that name ends in a
			// ConversionException.
			if(Modifier.isStatic(setter.getModifiers())){
				return (T)setter.invoke(null, intVal);
			}
			throw new Converter.ConversionException("No static make() for " + clazz.getSimpleName());
		}
		catch(SecurityException e){
			throw new Converter.ConversionException("Security Exception: " + e.getMessage());
		}
		catch(NoSuchMethodException e){
			throw new Converter.ConversionException("No make() for " + clazz.getSimpleName());
		}
		catch(IllegalArgumentException e){
			throw new Converter.ConversionException("Illegal Argument: " + e.getMessage());
		}
		catch(IllegalAccessException e){
			throw new Converter.ConversionException("Illegal Access: " + e.getMessage());
		}
		catch(InvocationTargetException e){
			throw new Converter.ConversionException("Cannot invoke make(): " + e.getMessage());
		}
	}
	
	private T getDefaultValue() throws Converter.ConversionException{
		Class<? extends T> clazz = getType();
		Field defaultField = null;
		try{
			try{
				// getDeclaredField only sees fields declared by clazz itself, so a DEFAULT
				// inherited from a superclass is not found and the make(0) path is taken.
				defaultField = clazz.getDeclaredField("DEFAULT");
				return (T)defaultField.get(null);
			}
			catch(NoSuchFieldException e){
				try{
					return getModelValue(new Integer(0));
				}
				catch (Exception e1){
					// Any failure of make(0) ends here, which yields BDummyEnum.DEFAULT rather
					// than an exception.
					return (T)BDummyEnum.DEFAULT;
				}
			}			
		}
		catch(SecurityException e){
			throw new Converter.ConversionException("Security Exception: " + e.getMessage());
		}
		catch(IllegalArgumentException e){
			throw new Converter.ConversionException("Illegal Argument: " + e.getMessage());
		}
		catch (IllegalAccessException e) {
			throw new Converter.ConversionException("Illegal Access: " + e.getMessage());
		}
	}
	
	public static class NvEnumComboBox extends ComboBox {

		public NvEnumComboBox(){
			super();
		}
		
		public NvEnumComboBox(String caption){
			super(caption);
		}
		
		@Override
		public Class<Integer> getType(){
			return Integer.class;
		}
		
		@Override
		public Integer getValue(){
			Integer val = (Integer)super.getValue();
			// A cleared selection reads as ordinal 0, so getValue returns an Integer even when
			// nothing is selected.
			if(val == null) return new Integer(0);
			
			return val;
		}
	}

	// ------------------------------------------------------------------------
	// private data
	// ------------------------------------------------------------------------

	NvEnumComboBox field;
	
	Class enumType;
	
	Class clazz;
	
}
