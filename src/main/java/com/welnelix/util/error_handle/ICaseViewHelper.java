/*
 * Contract for replacing a data view with a case layout, given as a resource id or a view, and
 * restoring it.
 */
package com.welnelix.util.error_handle;

import android.content.Context;
import android.view.View;

public interface ICaseViewHelper {
	public View getDataView();

	public View getCurrentView();

	public View inflate(int resource);

	public void showCaseLayout(int resource);

	public void showCaseLayout(final View view);

	public void restoreLayout();

	public Context getContext();
}
