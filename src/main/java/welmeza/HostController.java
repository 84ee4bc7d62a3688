/*
 * The same start and stop pair as HostDelegate, plus reload.
 */
package welmeza;

/**
 * Controller of a host: started and stopped with it, and reloaded on request.
 */
public interface HostController {
   void start();

   void stop();

   void reload();
}
