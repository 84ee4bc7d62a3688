package welmeza;

/**
 * Maps the name of a zip entry or file path while unpacking or packing an archive. A null result
 * leaves that entry out.
 */
public interface ConfigHolder {
    String map(String name);
}
