/* Stand-in for the Niagara framework (com.tridium.web): marks a web widget that can show collections. */
package com.tridium.web;

import javax.baja.sys.BInterface;

public interface BICollectionSupport extends BInterface
{
}
