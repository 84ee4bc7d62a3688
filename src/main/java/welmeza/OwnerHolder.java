/*
 * Holds one PackageLoader, fixed at construction.
 */
package welmeza;

public class OwnerHolder {
  public final PackageLoader source;

  public OwnerHolder(PackageLoader source) {
    this.source = source;
  }
}
