package com.calbetra.envas.ui.fieldeditors;

import com.calbetra.envas.data.property.NvProperty;
import com.tridium.util.TimeFormat;
import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.util.TransactionalPropertyWrapper;
import com.vaadin.server.VaadinSession;
import com.vaadin.shared.util.SharedUtil;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.CustomField;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Field;
import com.vaadin.ui.Notification;

import java.util.HashMap;
import java.util.Locale;

import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;

/**
 * Basis-Klasse zur Darstellung/Editierung einzelner BObjects. 
 * Hauptgedanke ist es nicht das gleiche noch einmal zu implemetnieren was
 * die CustomField-Komponente bereits kann. Unterschiedliche Darstellung funktioniert,
 * Felder zusammengruppieren im Grunde auch.
 * 
 * Ziel ist es demnach javax.baja (BObject) encodierte Daten auf diese Ansicht abzubilden.
 * Weiterhin geht es darum das Property-Prinzip (propertyDataSource) und die damit zusammenhängenden
 * Ansichten-Mechanismen zu nutzen.
 *
 * @param <T> der editierte BObject-Typ
 */
public abstract class NvFE<T extends BObject> extends CustomField<T> {

	public NvFE() {
		init();
	}
	
	public NvFE(String caption) {
		init();
		setCaption(caption);
	}
	
	/**
	 * Called from both constructors before setCaption; the fieldGroup map must exist before
	 * subclasses call register() from initContent(), and the context is read once from the current
	 * VaadinSession attribute "context", so constructing outside a session request fails here.
	 */
	protected void init(){
		fieldGroup = new HashMap<String, Field>();
		removeAllValidators();
		setBuffered(false);
		setImmediate(true);
		
		//
		// XXX Limitation: Der Context steht nur zu Anfang zur 
		// Verfügung. Implikationen/Umgang ?
		//
		this.context = (Context) VaadinSession.getCurrent().getAttribute("context");
		
	}
	
	/** 
	 * Helper:
	 * Propagiert setEnabled von CustomField auf die einzelnen registrierten Felder. 
	 */
	@Override
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		
		for(Field field : this.fieldGroup.values()){
			field.setEnabled(enabled);
		}
	}
	
	/**
	 * Helper:
	 * Kapselt clear der Elternklasse. 
	 */
	@Override
	public void clear(){
		// maskSaveValue unterdrückt waehrend clear() das Zurueckschreiben ueber die Feld-Listener
		this.maskSaveValue = true;
		// The flag is reset afterwards without try/finally, so an exception from super.clear()
		// leaves saving suppressed.
		super.clear();
		this.maskSaveValue = false;
	}
	
	/**
	 * Manuelles validieren der Eingaben der zugrunde liegenden Eingabe-Felder.
	 * 
	 * @throws Validator.InvalidValueException
	 */
	public void validateFields() throws Validator.InvalidValueException{
		for(Field field : this.fieldGroup.values()){
			field.validate();
		}
	}
	
	/**
	 * Helper:
	 * Propagiert setReadOnly von CustomField auf die einzelnen registrierten Felder. 
	 */
	@Override
	public void setReadOnly(boolean readOnly){
		super.setReadOnly(readOnly);
		
		for(Field field : this.fieldGroup.values()){
			field.setReadOnly(readOnly);
		}
	}

	/**
	 * Setzen des Modelwertes
	 * 
	 * @param newValue T
	 */
	@Override
	public void setInternalValue(T newValue){
		super.setInternalValue(newValue);
		
		// Inkonsistenzen und potentielle Rekursionen ausschließen
		if(maskLoadValue) return;

		// maskSaveValue stays set while doLoadValue fills the widgets, so their value-change
		// listeners do not write the half-loaded widget state back into the model; the finally
		// block clears it even if loading throws.
		maskSaveValue = true;
		
		try{
			doLoadValue(newValue, this.context);
		}
		finally{
			maskSaveValue = false;
		}
	}	
	
	/**
	 * Todo: Manche Framework-Dienste verlangen nach einem 'Field'.
	 * Dann darf das hier nicht steckenbleiben.
	 * Das Feld wird in einer HashMap registriert.
	 * 
	 * @param field AbstractField
	 * @param fieldId String
	 */
	public void register(AbstractField<?> field, String fieldId){
		// A second registration under the same fieldId replaces the map entry, but the old field
		// keeps its listener.
		this.fieldGroup.put(fieldId, field);
		
		// fuer CAP
		field.setImmediate(true);
		field.setBuffered(false);
		
		// Locale setzen, z.B. fuer DateField
		field.setLocale( getLocale() );
		// Only DateFields get a date pattern, taken from the current context, so the context must
		// be set before register() for the right format.
		if( field instanceof DateField ){
			String t_SdfPattern = toSimpleDateFormat();
			if( t_SdfPattern != null ){
				// Kandidat fuer Validierungen (z.B. Min-Max)
				final DateField t_DateField = (DateField)field;
				t_DateField.setDateFormat(t_SdfPattern);
			}
		}

		// ValueChangeListener sollten in erster Linie die Modelldaten aktualisieren
		field.addValueChangeListener(new FieldValueChangeListener());
		
		// Re-Draw auch der Container-Elemente erzwingen (wichtig z.B. bei HorizontalLayout's)
		markAsDirty();		
	}

	/**
	 * Validiere alle registrierten Felder
	 */
	@Override
	protected void validate(T fieldValue) throws Validator.InvalidValueException {
		super.validate(fieldValue);
		for (Field fld : this.fieldGroup.values()) {
			fld.validate();
		}
	}

	/**
	 * Setzen des eigentlichen Modelwertes
	 * 
	 * @param newValue BObject
	 * @param ctx Context
	 */ 
	public void setValue(T newValue, Context ctx){
		setContext(ctx);
		setValue(newValue,false,true);
	}

	@Override
	public void setPropertyDataSource(Property prop){
		if(prop instanceof NvProperty){
			setContext( ((NvProperty) prop).getContext() );
		}
		else if(prop instanceof TransactionalPropertyWrapper){
			Property<T> wProp = ((TransactionalPropertyWrapper) prop).getWrappedProperty();
			if(wProp instanceof NvProperty){
				setContext( ((NvProperty) wProp).getContext() );
			}
		}

		super.setPropertyDataSource(prop);
	}
	
	/**
	 * Setzen des Context im AbstractField (propagiere an UserCode)
	 * 
	 * @param ctx Context
	 */
	public void setContext(Context ctx){
		// Combines the current context with the facets of ctx; ctx must not be null. The existing
		// context stays the base, so only facets are replaced.
		this.context = new BasicContext(context, ctx.getFacets());	
	}
	
	protected Context getContext(){
		return this.context;
	}	

	/**
	 * Wir greifen direkt auf den Context zu und konstruieren ein Locale.
	 */
	@Override
	public Locale getLocale(){
		// A context language such as "de_DE" becomes the tag "de-DE"; without a context language
		// the component's own locale is used.
		if(this.context != null && this.context.getLanguage() != null){
			return Locale.forLanguageTag(getLanguageTag(context));
		}
		return super.getLocale();
	}
	
	// ------------------------------------------------------------------------
	// Helper
	// TODO: moeglicherweise auslagern
	// ------------------------------------------------------------------------	
	
	/**
	 * Extrahiere Language aus Context und konstruiere Locale
	 * 
	 * @param cx Context
	 * @return IETF language tag
	 */
	private String getLanguageTag(Context cx){
		return getLanguageTag((cx == null ? null : cx.getLanguage()));
	}
	
	/**
	 * Wandelt eine Baja-Sprache (oder die System-Sprache) in einen Language-Tag.
	 * 
	 * @param language String
	 * @return IETF language tag
	 */
	private String getLanguageTag(String language){
		// With no language, the system language of the station is used; underscores become hyphens
		// so Locale.forLanguageTag accepts it.
		String tg = (language == null ? Sys.getLanguage() : language). replace("_", "-");
		return tg;
	}	
	
	/**
	 * Helper:
	 * Liefert das Facet aus dem Context oder den Default-Wert.
	 * 
	 * @param facet Name des Facets
	 * @param def Default-Wert
	 * @return BObject
	 */
	protected BObject getFacet(String facet, BObject def){
		// Throws if no context was set; a missing facet yields def, which may itself be null.
		BObject obj = this.context.getFacet(facet);
		if(obj == null) obj = def;
		
		return obj;
	}
	
	/**
	 * Helper:
	 * 
	 * @param facet Name des Facets
	 * @return BObject oder null
	 */
	protected BObject getFacet(String facet){
		return getFacet(facet, null);
	}
	
	/**
	 * Helper:
	 * Liefert die Facets des Context dieser Feld-Komponente.
	 */
	protected BFacets getFacets(){
		return this.context.getFacets();
	}
	
	/**
	 * Setzen des Context im AbstractField (propagiere an UserCode)
	 * @param facets BFacets
	 */
	public void setFacets(BFacets facets){
		setContext(facets);
	}

	protected String getLanguage(){
		return this.context.getLanguage();
	}
	
	/**
	 * Erstellt ein (Java) SimpleDataFormat-konformes String-Pattern, das die 
	 * Infos aus dem BAJA-Context nutzt (bzw. im TimeFormat-Helper implementiert ist).
	 * 
	 * @return String
	 */
	protected String toSimpleDateFormat(){
		// TODO Benutze externen Helper zur Konvertierung von Baja- auf Java-Pattern :(
		String rc = null;
		// The pattern is read from the current context; Y and D are lowered because Java
		// SimpleDateFormat uses y for year and d for day of month, whereas D is day of year.
		int[] pat = TimeFormat.pattern(getContext());
		rc = TimeFormat.patternToString(pat );
		// Vorsicht: Konvertierung hochjubeliger BAJA -> Java
		rc = rc.replace('Y', 'y');
		rc = rc.replace('D', 'd');
		return rc;
	}	
    
	// ------------------------------------------------------------------------
	// Defer Events from WidgetSet to Edtors etc.
	// ------------------------------------------------------------------------	
	
	/**
	 * Abstrakte Methode
	 * Forderung an abgeleite Elemente: Lade die WIDGETS mit den
	 * Daten aus dem B-Object
	 * 
	 * @param newValue T
	 * @param cx Context
	 */
	public abstract void doLoadValue(T newValue, Context cx);
	
	/**
	 * Abstrakte Methode
	 * Forderung an abgeleitete Elemente: Implementiere Methode,
	 * mit der die BObjecte mit den Daten aus den beteiligten Widgets
	 * gesichert werden kann.
	 * 
	 * @param oldValue T
	 * @param cx Context
	 */
	public abstract T doSaveValue(T oldValue, Context cx);
	

	// ------------------------------------------------------------------------
	// private objects
	// ------------------------------------------------------------------------	
	
	private class FieldValueChangeListener implements ValueChangeListener {
		
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			
			// Widget changes caused by loading or clear() arrive here while maskSaveValue is set
			// and must not be saved back.
			if(maskSaveValue) return;
			
			// Validiere abgeleitete Felder ...
			try{
				// An invalid widget value stops the save silently; the model keeps its old value
				// and no change event is fired.
				validateFields();
			}
			catch(Validator.InvalidValueException e){
				return;
			}
			
			// (1) Save ...
			T oldValue = getInternalValue();
			T newValue = null;
			
			try{
				newValue = doSaveValue(oldValue, NvFE.this.context);
			}
			catch(Exception e){
				Notification.show("Error", "Conversion failed [msg="+ e.getMessage() + "]", Notification.Type.ERROR_MESSAGE);
				return;
			}
			
			// (2) ... then load
			// Zum Vermeiden von Rekursionen maskieren wir unseren Store tmp
			maskLoadValue = true;
			
			try{
				// Das globale Feld-Objekt setzen und im Prinzip das doLoadValue() im aktuellen 
				// Fenster retriggern
				if(getPropertyDataSource() == null) setInternalValue(newValue);
				else setValue(newValue);
			}
			finally{
				maskLoadValue = false;
			}
			
			// finally Property-Change-Gedanke / politik propagieren
			if(!SharedUtil.equals(newValue, oldValue)){
				fireValueChange(true);
			}
		}
	}	
	
	// ------------------------------------------------------------------------
	// private data
	// ------------------------------------------------------------------------	
		
	/**
	 * Unterdrückt die Events von UserCode zum (Zeit)-Fenster-Wiederaufbau
	 */
	private boolean maskLoadValue = false;

	/**
	 * Unterdrückt die Events von EnvAS-Widgets in Richtung des Datenmodells.
	 * Analog dem Shortcut |maskLoadValue|
	 */
	private boolean maskSaveValue = false;

	/**
	 * Lokale Referenz auf den Context (wird üblicher Weise von einer Elternklasse gesetzt via
	 * setPropertyDataSource)
	 */
	private Context context = null;
	
	/**
	 * Registrierte Eingabe-Felder, nach Feld-Id
	 */
	private HashMap<String, Field> fieldGroup = null;

}
