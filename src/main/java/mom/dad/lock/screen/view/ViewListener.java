package mom.dad.lock.screen.view;

/**
 * Told by a view each time its content has changed, for example after a drag.
 */
public interface ViewListener {

	/**
	 * Notifies that the view has changed.
	 */
	void onViewChanged();
}
