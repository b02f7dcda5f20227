/* Stand-in for the Niagara framework (javax.baja.ui): what a command did, for undo. */
package javax.baja.ui;

public interface CommandArtifact
{
}
