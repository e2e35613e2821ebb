/*
 * Forwards onError and onSuccess to a delegate callback when one is set; with no delegate, both
 * calls do nothing.
 */
package unnamed;

public abstract class DelegatingCallback<T> implements ItemCallback<T>  {

	private DelegatingCallback<T> delegate;

	@Override
	public void onError(Exception paramException) {
		if (delegate != null)
			delegate.onError(paramException);
	}

	@Override
	public void onSuccess(T paramT) {
		if (delegate != null)
			delegate.onSuccess(paramT);
	}

}
