/* Stand-in for the Niagara framework: annotation read by Sys.loadType and the registry. */
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Range
{
  String value();
  int ordinal() default -1;
}
