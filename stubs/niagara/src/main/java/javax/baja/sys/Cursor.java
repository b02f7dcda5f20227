/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public interface Cursor<T>
{
  boolean next();
  T get();
  void close();
}
