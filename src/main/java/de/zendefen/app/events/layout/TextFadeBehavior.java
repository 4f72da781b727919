/*
 * Fades a TextView in step with a Toolbar's vertical position inside a CoordinatorLayout.
 * layoutDependsOn makes any Toolbar sibling the dependency. On each change of that Toolbar,
 * onDependentViewChanged first caches measurements through initValues and then sets the text's
 * alpha from the Toolbar's current Y.
 */
package de.zendefen.app.events.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.R;

public class TextFadeBehavior extends CoordinatorLayout.Behavior<TextView> {
	private final Context context;
	private int halfToolbarHeight;
	private int viewHeight;
	private int centerX;
	private int contentInset;
	private float startOffset;
	private int fadeRange;
	private int initialY;

	public TextFadeBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void initValues(TextView child, View dependency) {
		// Zero means "not yet measured", so each value is taken on the first call only; a value
		// that really measures 0 is simply read again on the next call.
		if (initialY == 0) {
			initialY = (int) dependency.getY();
		}
		if (halfToolbarHeight == 0) {
			halfToolbarHeight = (dependency.getHeight()) / 2;
		}
		if (viewHeight == 0) {
			viewHeight = child.getHeight();
		}
		if (centerX == 0) {
			centerX = (int) (child.getX() + child.getWidth() / 2);
		}
		if (contentInset == 0) {
			contentInset = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material);
		}

		if (startOffset == 0) {
			startOffset = dependency.getY();
		}

		if (fadeRange == 0) {
			int toolBarStartHeight = initialY - halfToolbarHeight;
			fadeRange = (int) ((1f * (child.getHeight() - 100)) /
					(2.0f * toolBarStartHeight));
		}
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
		return dependency instanceof Toolbar;
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
		initValues(child, dependency);
		// The ratio compares the Toolbar's current Y with its first recorded Y: an initial Y of
		// 200 that has moved to 100 gives alpha 0.5, and back at 200 it gives 1.
		float percent = dependency.getY() / initialY;

		child.setAlpha(percent);
		return super.onDependentViewChanged(parent, child, dependency);
	}


}
