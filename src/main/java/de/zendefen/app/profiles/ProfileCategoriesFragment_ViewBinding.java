/*
 * Binds the fragment's list and root views after the base binding has run, and fails at once if
 * either view is missing from the layout.
 */
package de.zendefen.app.profiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ui.LPListFragment_ViewBinding;

public class ProfileCategoriesFragment_ViewBinding extends LPListFragment_ViewBinding
{
	private ProfileCategoriesFragment target;
	
	public ProfileCategoriesFragment_ViewBinding(final ProfileCategoriesFragment target, final View source)
	{
		super(target, source);
		
		this.target = target;
		
		target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
		target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
	}
	
	/**
	 * unbind can run only once: a second call throws, and the fragment's view fields are cleared
	 * before the base binding unbinds.
	 */
	@Override
	public void unbind()
	{
		ProfileCategoriesFragment target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.recyclerView = null;
		target.root = null;
		
		super.unbind();
	}
}
