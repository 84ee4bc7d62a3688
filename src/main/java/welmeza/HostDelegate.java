/*
 * The start and stop pair of HostController, without reload.
 */
package welmeza;

/**
 * Something that is started and stopped with its host.
 */
public interface HostDelegate {
   void start();

   void stop();
}
