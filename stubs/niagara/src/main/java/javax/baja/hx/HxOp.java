/* Stand-in for the Niagara framework (javax.baja.hx): an Hx view's request: its target, body writer and the scripts the page includes. */
package javax.baja.hx;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.web.WebOp;

public class HxOp extends WebOp
{
  /** An op for the web op's request, writing the view's body to out. */
  public HxOp(WebOp op, OrdTarget target, Writer out)
  {
    super(op.getRequest(), op.getResponse(), op.getUser());
    this.webOp = op; this.target = target; this.writer = new HtmlWriter(out);
  }

  public WebOp getWebOp() { return webOp; }
  public BComponent getComponent() { return target.getComponent(); }

  public HtmlWriter getWriter() { return writer; }

  /** A name unique to this op. */
  public String getUniqueName() { return uniqueName; }

  public void setContentType(String type) { getResponse().setContentType(type); }

  /** Adds a script (once) that the page's head includes. */
  public void addJavaScript(BOrd ord) { if (!scripts.contains(ord)) scripts.add(ord); }
  public BOrd[] getJavaScript() { return scripts.toArray(new BOrd[0]); }

  /** A configuration value of the view; none is set here, so the default. */
  public BValue getConfig(String name, BValue def) { return def; }

  private final WebOp webOp;
  private final OrdTarget target;
  private final HtmlWriter writer;
  private final List<BOrd> scripts = new ArrayList<>();
  private final String uniqueName = "hxop" + NEXT.incrementAndGet();
  private static final AtomicLong NEXT = new AtomicLong();
}
