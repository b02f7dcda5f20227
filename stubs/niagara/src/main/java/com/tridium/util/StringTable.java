/* Stand-in for the Niagara framework (com.tridium.util): a string-keyed table. */
package com.tridium.util;

import java.util.Hashtable;

public class StringTable extends Hashtable<String, Object>
{
}
