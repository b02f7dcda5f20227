/*
 * Gives typed access to the text entries of the "renriraComponents" module lexicon, so callers ask
 * for a text by method instead of by key string. Instances come only from the two static
 * factories. One binds the lexicon Lexicon.make picks without a locale, the other binds the
 * lexicon for a given locale. Every getter forwards one fixed key to that bound Lexicon and
 * returns what it yields, and two of them also pass a fallback text. The only state is the
 * per-instance Lexicon, so instances for different locales can be used side by side.
 */
package ch.renrira.components.lexicon;

import java.util.Locale;

import javax.baja.util.Lexicon;

/**
 * Lex is a convenience class to directly fetch values from the components
 * lexicon.
 */
public class Lex {
	/**
	 * Binds to the module lexicon "renriraComponents" with no explicit locale. Which language is
	 * used is then up to Lexicon.make. The module name must match the lexicon's module, or no
	 * entries are found.
	 */
	private Lex() {
		lex = Lexicon.make("renriraComponents");
	}

	/**
	 * Same binding as the no-argument constructor, but the given locale is passed on to
	 * Lexicon.make, so the getters read that locale's entries.
	 */
	private Lex(Locale locale) {
		lex = Lexicon.make("renriraComponents", locale);
	}

	/**
	 * Returns an instance of this lexicon class.
	 * 
	 * @return a new lexicon instance
	 */
	public static Lex make() {
		// A fresh Lex, and with it a fresh Lexicon.make call, is created on every invocation.
		// Callers that fetch many texts can keep one instance and call its getters repeatedly.
		Lex lex = new Lex();
		return lex;
	}

	/**
	 * Returns an instance of this lexicon class in the given language.
	 * 
	 * @param locale
	 *            language
	 * @return a new lexicon instance for the given language
	 */
	public static Lex make(Locale locale) {
		// Use this when the texts must follow a particular user's language rather than the one
		// Lexicon.make picks by itself. For example, passing Locale.GERMAN makes every getter of
		// the returned instance ask the lexicon for its German entries.
		Lex lex = new Lex(locale);
		return lex;
	}

	/**
	 * The range getters read keys under "comp.range.". Each key string must match an entry in the
	 * module's lexicon exactly, since the getters do no other mapping.
	 */
	public String lexRangeToday() {
		return lex.get("comp.range.today");
	}

	public String lexRangeYesterday() {
		return lex.get("comp.range.yesterday");
	}

	public String lexRangeLast24Hours() {
		return lex.get("comp.range.last24Hours");
	}

	public String lexRangeLast7Days() {
		return lex.get("comp.range.last7Days");
	}

	public String lexRangeCurrentMonth() {
		return lex.get("comp.range.currentMonth");
	}

	public String lexRangeCurrentYear() {
		return lex.get("comp.range.currentYear");
	}

	public String lexRangeLastMonth() {
		return lex.get("comp.range.lastMonth");
	}

	public String lexRangeLastYear() {
		return lex.get("comp.range.lastYear");
	}

	public String lexRangeMonthToDate() {
		return lex.get("comp.range.monthToDate");
	}

	public String lexRangeYearToDate() {
		return lex.get("comp.range.yearToDate");
	}

	public String lexRangeRange() {
		return lex.get("comp.range.range");
	}

	/**
	 * The button, notification and tab keys use German words, such as "comp.button.speichern". The
	 * same key is looked up whatever language the bound locale selects.
	 */
	public String lexButtonSpeichern() {
		return lex.get("comp.button.speichern");
	}

	public String lexButtonAbbrechen() {
		return lex.get("comp.button.abbrechen");
	}

	public String lexButtonSchliessen() {
		return lex.get("comp.button.schliessen");
	}

	public String lexNotificationGespeichert() {
		return lex.get("comp.notification.gespeichert");
	}

	public String lexNotificationFehler() {
		return lex.get("comp.notification.fehler");
	}

	public String lexNotificationKorrigieren() {
		return lex.get("comp.notification.korrigieren");
	}

	public String lexTabsData() {
		return lex.get("comp.tabs.data");
	}

	public String lexTabsAlarm() {
		return lex.get("comp.tabs.alarm");
	}

	public String lexTabsTrend() {
		return lex.get("comp.tabs.trend");
	}

	public String lexTabsKalibrierung() {
		return lex.get("comp.tabs.kalibrierung");
	}

	/**
	 * The "comp.label." getters start here. Method names mostly follow the key suffix, but not
	 * always, so search by key string when tracing where a text comes from.
	 */
	public String lexLabelDpschluessel() {
		return lex.get("comp.label.dpschluessel");
	}

	public String lexLabelKommentar() {
		return lex.get("comp.label.kommentar");
	}

	public String lexLabelBetriebsart() {
		return lex.get("comp.label.betriebsart");
	}

	public String lexLabelStatus() {
		// Unlike the other getters, this one puts a single space in front of the entry, so the
		// value is one character longer than the lexicon text. Callers that place it right after
		// another word get the separator from here.
		return " " + lex.get("comp.label.status");
	}

	public String lexLabelFehlerstatus() {
		return lex.get("comp.label.fehlerstatus");
	}

	public String lexLabelBewegungen() {
		return lex.get("comp.label.bewegungen");
	}

	public String lexLabelZustand() {
		return lex.get("comp.label.zustand");
	}

	public String lexLabelBefehle() {
		return lex.get("comp.label.befehle");
	}

	public String lexLabelInputStatus() {
		return lex.get("comp.label.inputstatus");
	}

	public String lexLabelAnalog() {
		return lex.get("comp.label.analog");
	}

	public String lexLabelGrenzwerte() {
		return lex.get("comp.label.grenzwerte");
	}

	public String lexLabelGrenzwertHH() {
		return lex.get("comp.label.grenzwerthh");
	}

	public String lexLabelGrenzwertH() {
		return lex.get("comp.label.grenzwerth");
	}

	public String lexLabelGrenzwertL() {
		return lex.get("comp.label.grenzwertl");
	}

	public String lexLabelGrenzwertLL() {
		return lex.get("comp.label.grenzwertll");
	}

	public String lexLabelWert() {
		return lex.get("comp.label.wert");
	}

	public String lexLabelAusgang() {
		return lex.get("comp.label.ausgang");
	}

	public String lexLabelEingang() {
		return lex.get("comp.label.eingang");
	}

	public String lexLabelParameter() {
		return lex.get("comp.label.parameter");
	}

	public String lexLabelParameterExtern() {
		return lex.get("comp.label.parameter_extern");
	}

	public String lexLabelParameterIntern() {
		return lex.get("comp.label.parameter_intern");
	}

	public String lexLabelLaufzeit() {
		return lex.get("comp.label.laufzeit");
	}

	public String lexLabelMaximum() {
		return lex.get("comp.label.maximum");
	}

	public String lexLabelMinimum() {
		return lex.get("comp.label.minimum");
	}

	public String lexLabelWirksinn() {
		return lex.get("comp.label.wirksinn");
	}

	public String lexLabelSteigung() {
		return lex.get("comp.label.steigung");
	}

	public String lexLabelPanteil() {
		return lex.get("comp.label.panteil");
	}

	public String lexLabelIanteil() {
		return lex.get("comp.label.ianteil");
	}

	public String lexLabelDanteil() {
		return lex.get("comp.label.danteil");
	}

	public String lexLabelHand() {
		return lex.get("comp.label.hand");
	}

	public String lexLabelEin() {
		// The methods named Ein and Aus read the keys "comp.label.on" and "comp.label.off", so
		// here the key does not repeat the method name.
		return lex.get("comp.label.on");
	}

	public String lexLabelAus() {
		return lex.get("comp.label.off");
	}

	public String lexLabelAuto() {
		return lex.get("comp.label.auto");
	}

	public String lexLabelMesswert() {
		return lex.get("comp.label.messwert");
	}
	
	/**
	 * The Short variants read a separate key with a ".kurz" suffix. The short and long texts are
	 * therefore two independent entries and can differ freely.
	 */
	public String lexLabelMesswertShort() {
		return lex.get("comp.label.messwert.kurz");
	}
	
	public String lexLabelIstwert() {
		return lex.get("comp.label.istwert");
	}
	
	public String lexLabelSollwert() {
		return lex.get("comp.label.sollwert");
	}
	
	public String lexLabelStellwert() {
		return lex.get("comp.label.stellwert");
	}
	
	public String lexLabelHandwert() {
		return lex.get("comp.label.handwert");
	}
	
	public String lexLabelHandwertShort() {
		return lex.get("comp.label.handwert.kurz");
	}
	
	public String lexLabelRefresh() {
		return lex.get("comp.label.refresh");
	}

	public String lexLabelData() {
		return lex.get("comp.label.data");
	}
	public String lexLabelSollwertShort() {
		return lex.get("comp.label.sollwert.kurz");
	}
		
	public String lexLabelStellwertShort() {
		return lex.get("comp.label.stellwert.kurz");
	}
	
	public String lexLabelIstwertShort() {
		return lex.get("comp.label.istwert.kurz");
	}
	
	/**
	 * lexLabelDirect reads the key "comp.label.direkt", which is spelled differently from the
	 * method name.
	 */
	public String lexLabelDirect() {
		return lex.get("comp.label.direkt");
	}
	
	public String lexLabelInvers() {
		return lex.get("comp.label.invers");
	}

	/**
	 * The limit-value getters read keys under "comp.alarmwert.", kept apart from the "comp.alarm."
	 * keys that follow.
	 */
	public String lexAlarmwertHighlimiterror() {
		return lex.get("comp.alarmwert.highlimiterror");
	}

	public String lexAlarmwertLowlimiterror() {
		return lex.get("comp.alarmwert.lowlimiterror");
	}

	public String lexAlarmwertWertLow() {
		return lex.get("comp.alarmwert.wertlow");
	}

	public String lexAlarmwertWertHigh() {
		return lex.get("comp.alarmwert.werthigh");
	}

	public String lexAlarmwertTotband() {
		return lex.get("comp.alarmwert.totband");
	}

	public String lexAlarmColMessage() {
		return lex.get("comp.alarm.column.message");
	}

	public String lexAlarmColStatus() {
		return lex.get("comp.alarm.column.status");
	}

	public String lexAlarmColAckStatus() {
		return lex.get("comp.alarm.column.ackstatus");
	}

	public String lexAlarmColTime() {
		return lex.get("comp.alarm.column.time");
	}

	public String lexAlarmAck() {
		return lex.get("comp.alarm.ack");
	}

	/**
	 * The priority, delay and suppress notify getters read keys ending in "save...error". The
	 * method names leave out the "save" and "error" parts.
	 */
	public String lexAlarmNotifyPriority() {
		return lex.get("comp.alarm.notify.savepriorityerror");
	}

	public String lexAlarmNotifyDelay() {
		return lex.get("comp.alarm.notify.savedelayerror");
	}

	public String lexAlarmNotifySuppress() {
		return lex.get("comp.alarm.notify.savesuppresserror");
	}

	public String lexAlarmNotifyHighLow() {
		return lex.get("comp.alarm.notify.highlow");
	}

	public String lexAlarmNotifyLowHigh() {
		return lex.get("comp.alarm.notify.lowhigh");
	}

	public String lexAlarmNotifyGrenzwerte() {
		return lex.get("comp.alarm.notify.grenzwerte");
	}

	/**
	 * These three label getters read keys directly under "comp.alarm.", with no "label" segment in
	 * the key despite the method names.
	 */
	public String lexAlarmLabelPriority() {
		return lex.get("comp.alarm.priority");
	}

	public String lexAlarmLabelDelay() {
		return lex.get("comp.alarm.delay");
	}

	public String lexAlarmLabelSuppress() {
		return lex.get("comp.alarm.suppress");
	}

	public String lexAlarmWarnDisableTab() {
		return lex.get("comp.alarm.warn.disabletab");
	}

	public String lexAlarmWarnNoSource() {
		return lex.get("comp.alarm.warn.nosourcefound");
	}

	public String lexAlarmFailureOn() {
		return lex.get("comp.alarm.text.stoerungein");
	}

	public String lexAlarmFailureOff() {
		return lex.get("comp.alarm.text.stoerungaus");
	}

	public String lexCounterLabelLeistung() {
		return lex.get("comp.counter.label.label.leistung");
	}

	public String lexCounterLabelEnergie() {
		return lex.get("comp.counter.label.energie");
	}

	public String lexCounterLabelVorlaufTemp() {
		return lex.get("comp.counter.label.vorlauftemperatur");
	}

	public String lexCounterLabelRuecklaufTemp() {
		return lex.get("comp.counter.label.ruecklauftemperatur");
	}

	/**
	 * lexCounterLabelVorlauf reads the same key as lexCounterLabelVorlaufTemp, so both return the
	 * same text. Editing that entry changes both.
	 */
	public String lexCounterLabelVorlauf() {
		return lex.get("comp.counter.label.vorlauftemperatur");
	}

	/**
	 * Likewise, lexCounterLabelRuecklauf and lexCounterLabelRuecklaufTemp share the key
	 * "comp.counter.label.ruecklauftemperatur".
	 */
	public String lexCounterLabelRuecklauf() {
		return lex.get("comp.counter.label.ruecklauftemperatur");
	}

	public String lexCounterLabelDurchfluss() {
		return lex.get("comp.counter.label.durchfluss");
	}

	public String lexCounterLabelVolumen() {
		return lex.get("comp.counter.label.volumen");
	}

	/**
	 * The Klappe getters carry English method names over German keys. They are split into
	 * "comp.klappe.befehl." for commands and "comp.klappe.status." for states and faults.
	 */
	public String lexKlappeHandOpen() {
		return lex.get("comp.klappe.befehl.handoeffnen");
	}

	public String lexKlappeHandClose() {
		return lex.get("comp.klappe.befehl.handschliessen");
	}

	public String lexKlappeHandmode() {
		return lex.get("comp.klappe.befehl.handmodus");
	}

	public String lexKlappeAutomatic() {
		return lex.get("comp.klappe.befehl.automatik");
	}

	public String lexKlappeAlarmReset() {
		return lex.get("comp.klappe.befehl.alarmreset");
	}

	public String lexKlappeClosed() {
		return lex.get("comp.klappe.status.geschlossen");
	}

	public String lexKlappeOpening() {
		return lex.get("comp.klappe.status.amoeffnen");
	}

	public String lexKlappeOpen() {
		return lex.get("comp.klappe.status.geoeffnet");
	}

	public String lexKlappeClosing() {
		return lex.get("comp.klappe.status.amschliessen");
	}

	public String lexKlappeFailure() {
		return lex.get("comp.klappe.status.stoerung");
	}

	public String lexKlappeLimitSwitchSwapped() {
		return lex.get("comp.klappe.status.endschaltervertauscht");
	}

	public String lexKlappeLimitSwitchBoth() {
		return lex.get("comp.klappe.status.beideendschalter");
	}

	public String lexKlappeLimitSwitchNone() {
		return lex.get("comp.klappe.status.keinendschalter");
	}

	public String lexKlappeNoFailure() {
		return lex.get("comp.klappe.status.keinestoerung");
	}

	public String lexKlappeOtherFailure() {
		return lex.get("comp.klappe.status.anderestoerung");
	}

	public String lexKlappeFaultContact() {
		return lex.get("comp.klappe.status.stoerkontakt");
	}

	/**
	 * The Motor getters use a similar split: "comp.motor.befehl." for commands,
	 * "comp.motor.fehler." for faults and "comp.motor.status." for running states.
	 */
	public String lexMotorHandStart() {
		return lex.get("comp.motor.befehl.handstart");
	}

	public String lexMotorHandStop() {
		return lex.get("comp.motor.befehl.handstop");
	}

	public String lexMotorAutomatic() {
		return lex.get("comp.motor.befehl.automatik");
	}

	public String lexMotorHandmode() {
		return lex.get("comp.motor.befehl.handmodus");
	}

	public String lexMotorHand() {
		return lex.get("comp.motor.befehl.hand");
	}

	public String lexMotorAlarmReset() {
		return lex.get("comp.motor.befehl.alarmreset");
	}

	public String lexMotorFailure() {
		return lex.get("comp.motor.fehler.stoerung");
	}

	public String lexMotorFailureContact() {
		return lex.get("comp.motor.fehler.stoerkontakt");
	}

	public String lexMotorFailureRm() {
		return lex.get("comp.motor.fehler.fehlerrm");
	}

	public String lexMotorNoFailure() {
		return lex.get("comp.motor.fehler.keinestoerung");
	}

	public String lexMotorStoped() {
		return lex.get("comp.motor.status.gestoppt");
	}

	public String lexMotorStarting() {
		return lex.get("comp.motor.status.amstarten");
	}

	public String lexMotorStarted() {
		return lex.get("comp.motor.status.gestartet");
	}

	public String lexMotorStopping() {
		return lex.get("comp.motor.status.amstoppen");
	}

	public String lexReglerIntern() {
		return lex.get("comp.regler.befehl.intern");
	}

	public String lexReglerExtern() {
		return lex.get("comp.regler.befehl.extern");
	}

	/**
	 * These two read ".kurz" keys under "comp.regler.befehl.", not the "comp.label." keys used by
	 * lexLabelHandwertShort and lexLabelMesswertShort. The texts shown in the two places can
	 * therefore differ.
	 */
	public String lexReglerHandwert() {
		return lex.get("comp.regler.befehl.handwert.kurz");
	}

	public String lexReglerMesswert() {
		return lex.get("comp.regler.befehl.messwert.kurz");
	}

	/**
	 * The Schiebung getters read label keys for x1, x2, y1, y2, input and output. Matching keys
	 * under "comp.schiebung.fehler." give the error text for each of x1, x2, y1 and y2.
	 */
	public String lexSchiebungX1() {
		return lex.get("comp.schiebung.label.x1");
	}

	public String lexSchiebungX2() {
		return lex.get("comp.schiebung.label.x2");
	}

	public String lexSchiebungY1() {
		return lex.get("comp.schiebung.label.y1");
	}

	public String lexSchiebungY2() {
		return lex.get("comp.schiebung.label.y2");
	}

	public String lexSchiebungInput() {
		return lex.get("comp.schiebung.label.eingang");
	}

	public String lexSchiebungOutput() {
		return lex.get("comp.schiebung.label.ausgang");
	}

	public String lexSchiebungErrorX1() {
		return lex.get("comp.schiebung.fehler.x1");
	}

	public String lexSchiebungErrorX2() {
		return lex.get("comp.schiebung.fehler.x2");
	}

	public String lexSchiebungErrorY1() {
		return lex.get("comp.schiebung.fehler.y1");
	}

	public String lexSchiebungErrorY2() {
		return lex.get("comp.schiebung.fehler.y2");
	}

	/**
	 * Only the two license getters pass a second argument to Lexicon.get. That text is returned
	 * when the lexicon has no entry for the key, so the license popup still gets a title and
	 * message without one.
	 */
	public String lexLicensePopupTitle() {
		return lex.get("license.popup.title", "Warning");
	}

	public String lexLicensePopupMessage() {
		return lex.get("license.popup.message","Module is not licensed!");
	}

	/**
	 * Assigned only in the two constructors and read by every getter, so one instance serves a
	 * single lexicon and locale for its whole lifetime.
	 */
	private Lexicon lex;
}
