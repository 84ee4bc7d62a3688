/*
 * Runnable that reports the source operation's exception to the owner's failure listener, if one
 * is set. The read, null check and call all happen under the owner's lock.
 */
package welmeza;

public final class ListenerNotifier implements Runnable {
	public final FailureListenerRegistration owner;
	public final AsyncOperation source;

	@Override
	public final void run() {
		synchronized(this.owner.lock) {
			FailureListener listener = this.owner.listener;
			if(listener != null) {
				listener.onFailure(this.source.getException());
			}

		}
	}

	public ListenerNotifier(FailureListenerRegistration owner, AsyncOperation source) {
		this.owner = owner;
		this.source = source;
	}
}
