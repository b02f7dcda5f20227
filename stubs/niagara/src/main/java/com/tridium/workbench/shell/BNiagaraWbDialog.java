/* Stand-in for the Niagara framework (com.tridium.workbench.shell): a Workbench dialog showing an ord; open() records it in a static list instead of showing it. */
package com.tridium.workbench.shell;

import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

import javax.baja.gx.BPoint;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.workbench.BWbShell;

public class BNiagaraWbDialog extends BDialog
{
  public BNiagaraWbDialog(Type profile, BWbShell owner, BOrd ord, String title, BPoint position, BSize size, boolean modal)
  {
    // Drops owner, position and modal; open() never blocks, unlike a shown modal dialog.
    this.profile = profile; this.ord = ord; this.title = title; this.size = size;
  }

  /** Records this dialog in {@link #getOpened()}: what a screen would show. */
  public void open() { OPENED.add(this); }

  /** The dialogs opened so far, oldest first (a test may clear it). */
  public static List<BNiagaraWbDialog> getOpened() { return OPENED; }

  public Type getProfile() { return profile; }
  public BOrd getOrd() { return ord; }
  public String getTitle() { return title; }
  public BSize getSize() { return size; }

  private final Type profile;
  private final BOrd ord;
  private final String title;
  private final BSize size;
  private static final List<BNiagaraWbDialog> OPENED = Collections.synchronizedList(new ArrayList<>());

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraWbDialog.class);
}
