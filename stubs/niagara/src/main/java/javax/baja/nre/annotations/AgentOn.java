/* Stand-in for the Niagara framework: annotation read by Sys.loadType and the registry. */
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface AgentOn
{
  String[] types();
  String[] requiredPermissions() default {};
}
