/*
 * Holds one chart's settings as a Niagara struct. The ord names what to chart and defaults to
 * BOrd.DEFAULT. chartType picks line or bar and defaults to line. The typed getters and setters
 * read and write through the struct's property get and set with a null context.
 */
package ch.renrira.components.chart;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
    @NiagaraProperty(name = "ord", type = "BOrd", defaultValue = "BOrd.DEFAULT"),
    @NiagaraProperty(name = "chartType", type = "BChartTypeEnum", defaultValue = "BChartTypeEnum.line")    
})
public class BChartInfo extends BStruct
{
              // Flags 0 and no facets, so the value is persisted and shown normally; the getter
              // casts the stored value to BOrd.
              public static final Property ord = newProperty(0, BOrd.DEFAULT, null);
	public BOrd getOrd(){ return (BOrd)get(ord); }
	public void setOrd(BOrd v){ set(ord, v, null); }
              
              // Starts as the shared line constant, which is the same instance as
              // BChartTypeEnum.DEFAULT.
              public static final Property chartType = newProperty(0, BChartTypeEnum.line, null);
	public BChartTypeEnum getChartType(){ return (BChartTypeEnum)get(chartType); }
	public void setChartType(BChartTypeEnum v){ set(chartType, v, null); }
              @Override
              public Type getType() { return TYPE; }
              public static final Type TYPE = Sys.loadType(BChartInfo.class);
}
