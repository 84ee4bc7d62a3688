/*
 * Interface for a store whose values are replaced, removed by index, or cleared.
 */
package welmeza;

public interface IndexedStore<IT> {
  void removeAt(int index);

  void set(int index, IT value);

  void clear();
}
