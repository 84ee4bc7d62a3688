package welmeza;

/**
 * The writer a host component hands out.
 */
public interface DonorsWriter {
}
