/*
 * Ties a transaction to the Host given at construction; the host lists its fragments as a raw List
 * and completes a record using three flags: back navigation, state moves and postponed execution.
 */
package welmeza;

import java.util.List;

/**
 * A fragment transaction waiting on postponed transitions, and the host that completes it.
 */
public class TransactionRecord {

   /**
    * The fragment host: its fragments and how it completes a transaction.
    */
   public interface Host {
      List getFragments();

      void completeTransaction(TransactionRecord record, boolean isBack, boolean moveToState, boolean executePostponed);
   }

   public final Host fragmentHost;

   public TransactionRecord(Host fragmentHost) {
      this.fragmentHost = fragmentHost;
   }
}
