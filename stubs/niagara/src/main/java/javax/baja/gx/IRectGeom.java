/* Stand-in for the Niagara framework (javax.baja.gx): a rectangle's geometry. */
package javax.baja.gx;

public interface IRectGeom
{
  double x();
  double y();
  double width();
  double height();
}
