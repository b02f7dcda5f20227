package ch.renrira.components.schiebung;

import ch.renrira.components.BAbstractNumericComponent;
import ch.renrira.components.enums.BSchiebungTypeEnum;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Abstrakte Klasse für Schiebungen.
 */
@NiagaraType

@NiagaraProperty(
  name = "schiebungTyp",
  type = "BSchiebungTypeEnum",
  defaultValue = "BSchiebungTypeEnum.DEFAULT"
)

@NiagaraProperty(
  name = "inAuto",
  type = "BStatusNumeric",
  defaultValue = "new BStatusNumeric()",
  flags = 8
)

//Wertebereich
@NiagaraProperty(
  name = "x1Min",
  type = "double",
  defaultValue = "0.0",
  flags = 8
)
@NiagaraProperty(
  name = "x2Max",
  type = "double",
  defaultValue = "0.0",
  flags = 8
)
@NiagaraProperty(
  name = "y1Min",
  type = "double",
  defaultValue = "0.0",
  flags = 8
)
@NiagaraProperty(
  name = "y2Max",
  type = "double",
  defaultValue = "0.0",
  flags = 8
)
@NiagaraProperty(
  name = "x1LowLimit",
  type = "double",
  defaultValue = "-15.0",
  flags = 8
)
@NiagaraProperty(
  name = "x1HighLimit",
  type = "double",
  defaultValue = "35.0",
  flags = 8
)
@NiagaraProperty(
  name = "y1LowLimit",
  type = "double",
  defaultValue = "-15.0",
  flags = 8
)
@NiagaraProperty(
  name = "y1HighLimit",
  type = "double",
  defaultValue = "35.0",
  flags = 8
)
@NiagaraProperty(
  name = "x2LowLimit",
  type = "double",
  defaultValue = "-15.0",
  flags = 8
)
@NiagaraProperty(
  name = "x2HighLimit",
  type = "double",
  defaultValue = "35.0",
  flags = 8
)
@NiagaraProperty(
  name = "y2LowLimit",
  type = "double",
  defaultValue = "-15.0",
  flags = 8
)
@NiagaraProperty(
  name = "y2HighLimit",
  type = "double",
  defaultValue = "35.0",
  flags = 8
)
@NiagaraProperty(
  name = "frameLabel",
  type = "String",
  defaultValue = ""
)
@NiagaraProperty(
  name = "beschriftungX",
  type = "String",
  defaultValue = ""
)
@NiagaraProperty(
  name = "beschriftungY",
  type = "String",
  defaultValue = ""
)

//Übernommene Eigenschaften (versteckt)
@NiagaraProperty(
  name = "historyVisible",
  type = "boolean",
  defaultValue = "false",
  flags = Flags.HIDDEN,
  override = true
)
@NiagaraProperty(
  name = "alarmVisible",
  type = "boolean",
  defaultValue = "false",
  flags = Flags.HIDDEN,
  override = true
)
@NiagaraProperty(
  name = "alarmState",
  type = "BAlarmState",
  defaultValue = "BAlarmState.normal",
  flags = Flags.HIDDEN,
  override = true
)
@NiagaraProperty(
  name = "alarmInhibit",
  type = "BStatusBoolean",
  defaultValue = "new BStatusBoolean(true, BStatus.ok)",
  flags = Flags.HIDDEN,
  override = true
)
@NiagaraProperty(
  name = "alarmClass",
  type = "String",
  defaultValue = "defaultAlarmClass",
  flags = Flags.HIDDEN,
  facets = { @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"alarm:AlarmClassFE\"))") },
  override = true
)

@NiagaraProperty(
  name = "highLimit",
  type = "double",
  defaultValue = "0.0",
  flags = Flags.HIDDEN,
  override = true
)
@NiagaraProperty(
  name = "lowLimit",
  type = "double",
  defaultValue = "0.0",
  flags = Flags.HIDDEN,
  override = true
)
@NiagaraProperty(
  name = "timeDelay",
  type = "BRelTime",
  defaultValue = "BRelTime.DEFAULT",
  flags = Flags.HIDDEN,
  override = true
)


public class BAbstractSchiebung extends BAbstractNumericComponent {

	/**
	 * Slot:schiebungTyp
	 */
	public static final Property schiebungTyp = newProperty(0, BSchiebungTypeEnum.DEFAULT, null);

	/**
	 * Get the {@code schiebungTyp} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#schiebungTyp
	 */
	public BSchiebungTypeEnum getSchiebungTyp() {
		// Returns the direction selector that BSchiebung.updateState reads to choose between the
		// rising and the falling formula.
		return (BSchiebungTypeEnum)get(schiebungTyp);
	}

	/**
	 * Set the {@code schiebungTyp} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#schiebungTyp
	 */
	public void setSchiebungTyp(BSchiebungTypeEnum v) {
		set(schiebungTyp, v, null);
	}

	/**
	 * Slot:inAuto
	 */
	public static final Property inAuto = newProperty(8, new BStatusNumeric(), null);

	/**
	 * Get the {@code inAuto} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#inAuto
	 */
	public BStatusNumeric getInAuto() {
		// This input is the value that gets mapped. Its displayed facets come from the component,
		// as set up in getSlotFacets below.
		return (BStatusNumeric)get(inAuto);
	}

	/**
	 * Set the {@code inAuto} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#inAuto
	 */
	public void setInAuto(BStatusNumeric v) {
		set(inAuto, v, null);
	}

	//Wertebereich
	/**
	 * Slot:x1Min
	 */
	public static final Property x1Min = newProperty(8, 0.0, null);

	/**
	 * Get the {@code x1Min} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x1Min
	 */
	public double getX1Min() {
		// x1Min is the input value that maps to the first end of the output range. Together with
		// x2Max it sets the slope, so the two must differ, or the interpolation divides by zero.
		return getDouble(x1Min);
	}

	/**
	 * Set the {@code x1Min} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x1Min
	 */
	public void setX1Min(double v) {
		setDouble(x1Min, v, null);
	}

	/**
	 * Slot:x2Max
	 */
	public static final Property x2Max = newProperty(8, 0.0, null);

	/**
	 * Get the {@code x2Max} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x2Max
	 */
	public double getX2Max() {
		// x2Max is the input value that maps to the other end of the output range. Its default of
		// 0.0 equals x1Min, so an unconfigured BSchiebung produces NaN.
		return getDouble(x2Max);
	}

	/**
	 * Set the {@code x2Max} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x2Max
	 */
	public void setX2Max(double v) {
		setDouble(x2Max, v, null);
	}

	/**
	 * Slot:y1Min
	 */
	public static final Property y1Min = newProperty(8, 0.0, null);

	/**
	 * Get the {@code y1Min} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y1Min
	 */
	public double getY1Min() {
		// y1Min is the lower output bound. Computed values below it are raised to it.
		return getDouble(y1Min);
	}

	/**
	 * Set the {@code y1Min} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y1Min
	 */
	public void setY1Min(double v) {
		setDouble(y1Min, v, null);
	}

	/**
	 * Slot:y2Max
	 */
	public static final Property y2Max = newProperty(8, 0.0, null);

	/**
	 * Get the {@code y2Max} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y2Max
	 */
	public double getY2Max() {
		// y2Max is the upper output bound. Clamping assumes y1Min <= y2Max; if it is smaller,
		// every result ends up at y2Max.
		return getDouble(y2Max);
	}

	/**
	 * Set the {@code y2Max} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y2Max
	 */
	public void setY2Max(double v) {
		setDouble(y2Max, v, null);
	}

	/**
	 * Slot:x1LowLimit
	 */
	public static final Property x1LowLimit = newProperty(8, -15.0, null);

	/**
	 * Get the {@code x1LowLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x1LowLimit
	 */
	public double getX1LowLimit() {
		// The low and high limit pairs below are stored here only. Nothing in these classes reads
		// them when computing the output.
		return getDouble(x1LowLimit);
	}

	/**
	 * Set the {@code x1LowLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x1LowLimit
	 */
	public void setX1LowLimit(double v) {
		setDouble(x1LowLimit, v, null);
	}

	/**
	 * Slot:x1HighLimit
	 */
	public static final Property x1HighLimit = newProperty(8, 35.0, null);

	/**
	 * Get the {@code x1HighLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x1HighLimit
	 */
	public double getX1HighLimit() {
		return getDouble(x1HighLimit);
	}

	/**
	 * Set the {@code x1HighLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x1HighLimit
	 */
	public void setX1HighLimit(double v) {
		setDouble(x1HighLimit, v, null);
	}

	/**
	 * Slot:y1LowLimit
	 */
	public static final Property y1LowLimit = newProperty(8, -15.0, null);

	/**
	 * Get the {@code y1LowLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y1LowLimit
	 */
	public double getY1LowLimit() {
		return getDouble(y1LowLimit);
	}

	/**
	 * Set the {@code y1LowLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y1LowLimit
	 */
	public void setY1LowLimit(double v) {
		setDouble(y1LowLimit, v, null);
	}

	/**
	 * Slot:y1HighLimit
	 */
	public static final Property y1HighLimit = newProperty(8, 35.0, null);

	/**
	 * Get the {@code y1HighLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y1HighLimit
	 */
	public double getY1HighLimit() {
		return getDouble(y1HighLimit);
	}

	/**
	 * Set the {@code y1HighLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y1HighLimit
	 */
	public void setY1HighLimit(double v) {
		setDouble(y1HighLimit, v, null);
	}

	/**
	 * Slot:x2LowLimit
	 */
	public static final Property x2LowLimit = newProperty(8, -15.0, null);

	/**
	 * Get the {@code x2LowLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x2LowLimit
	 */
	public double getX2LowLimit() {
		return getDouble(x2LowLimit);
	}

	/**
	 * Set the {@code x2LowLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x2LowLimit
	 */
	public void setX2LowLimit(double v) {
		setDouble(x2LowLimit, v, null);
	}

	/**
	 * Slot:x2HighLimit
	 */
	public static final Property x2HighLimit = newProperty(8, 35.0, null);

	/**
	 * Get the {@code x2HighLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x2HighLimit
	 */
	public double getX2HighLimit() {
		return getDouble(x2HighLimit);
	}

	/**
	 * Set the {@code x2HighLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#x2HighLimit
	 */
	public void setX2HighLimit(double v) {
		setDouble(x2HighLimit, v, null);
	}

	/**
	 * Slot:y2LowLimit
	 */
	public static final Property y2LowLimit = newProperty(8, -15.0, null);

	/**
	 * Get the {@code y2LowLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y2LowLimit
	 */
	public double getY2LowLimit() {
		return getDouble(y2LowLimit);
	}

	/**
	 * Set the {@code y2LowLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y2LowLimit
	 */
	public void setY2LowLimit(double v) {
		setDouble(y2LowLimit, v, null);
	}

	/**
	 * Slot:y2HighLimit
	 */
	public static final Property y2HighLimit = newProperty(8, 35.0, null);

	/**
	 * Get the {@code y2HighLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y2HighLimit
	 */
	public double getY2HighLimit() {
		return getDouble(y2HighLimit);
	}

	/**
	 * Set the {@code y2HighLimit} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#y2HighLimit
	 */
	public void setY2HighLimit(double v) {
		setDouble(y2HighLimit, v, null);
	}

	/**
	 * Slot:frameLabel
	 */
	public static final Property frameLabel = newProperty(0, "", null);

	/**
	 * Get the {@code frameLabel} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#frameLabel
	 */
	public String getFrameLabel() {
		// Stored as a plain string property. An empty value is a valid default.
		return getString(frameLabel);
	}

	/**
	 * Set the {@code frameLabel} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#frameLabel
	 */
	public void setFrameLabel(String v) {
		setString(frameLabel, v, null);
	}

	/**
	 * Slot:beschriftungX
	 */
	public static final Property beschriftungX = newProperty(0, "", null);

	/**
	 * Get the {@code beschriftungX} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#beschriftungX
	 */
	public String getBeschriftungX() {
		return getString(beschriftungX);
	}

	/**
	 * Set the {@code beschriftungX} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#beschriftungX
	 */
	public void setBeschriftungX(String v) {
		setString(beschriftungX, v, null);
	}

	/**
	 * Slot:beschriftungY
	 */
	public static final Property beschriftungY = newProperty(0, "", null);

	/**
	 * Get the {@code beschriftungY} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#beschriftungY
	 */
	public String getBeschriftungY() {
		return getString(beschriftungY);
	}

	/**
	 * Set the {@code beschriftungY} property.
	 * @see ch.renrira.components.schiebung.BAbstractSchiebung#beschriftungY
	 */
	public void setBeschriftungY(String v) {
		setString(beschriftungY, v, null);
	}

	//Übernommene Eigenschaften (versteckt)
	/**
	 * Slot:historyVisible
	 */
	public static final Property historyVisible = newProperty(Flags.HIDDEN, false, null);

	/**
	 * Slot:alarmVisible
	 */
	public static final Property alarmVisible = newProperty(Flags.HIDDEN, false, null);

	/**
	 * Slot:alarmState
	 */
	public static final Property alarmState = newProperty(Flags.HIDDEN, BAlarmState.normal, null);

	/**
	 * Slot:alarmInhibit
	 */
	public static final Property alarmInhibit = newProperty(Flags.HIDDEN, new BStatusBoolean(true, BStatus.ok), null);

	/**
	 * Slot:alarmClass
	 */
	public static final Property alarmClass = newProperty(Flags.HIDDEN, "defaultAlarmClass", BFacets.make("fieldEditor", BString.make("alarm:AlarmClassFE")));

	/**
	 * Slot:highLimit
	 */
	public static final Property highLimit = newProperty(Flags.HIDDEN, 0.0, null);

	/**
	 * Slot:lowLimit
	 */
	public static final Property lowLimit = newProperty(Flags.HIDDEN, 0.0, null);

	/**
	 * Slot:timeDelay
	 */
	public static final Property timeDelay = newProperty(Flags.HIDDEN, BRelTime.DEFAULT, null);

	// Each subclass overrides getType with its own TYPE, so the framework resolves the concrete
	// class and not this base.
	@Override
	public Type getType() {
		return TYPE;
	}

	// Sys.loadType ties this class to its Niagara type. The slots declared above are registered
	// against it.
	public static final Type TYPE = Sys.loadType(BAbstractSchiebung.class);

	// Der Eingang übernimmt die Facets der Komponente
	@Override
	public BFacets getSlotFacets(Slot slot) {
		// Only the inAuto slot is redirected. All other slots keep the facets from the superclass.
		if (slot.equals(inAuto))
			return getFacets();
		return super.getSlotFacets(slot);
	}
}
