/* Stand-in for the Niagara framework (com.tridium.web): marks a web widget that can show collections. */
package com.tridium.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BICollectionSupport extends BInterface
{
  Type TYPE = Sys.loadType(BICollectionSupport.class);
}
