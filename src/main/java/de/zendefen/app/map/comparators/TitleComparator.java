/*
 * Orders locations by title, putting null locations or null titles first.
 */
package de.zendefen.app.map.comparators;

import de.zendefen.app.model.BaseLocation;

import java.util.Comparator;

public class TitleComparator implements Comparator< BaseLocation >
{
	@Override
	public int compare( BaseLocation a , BaseLocation b )
	{
		if( a != null && a.getTitle() != null)
		{
			if( b == null || b.getTitle() == null)
				return 1;
			else
				return a.getTitle().compareTo( b.getTitle() );
		}
		else
			return b != null && b.getTitle() != null ? -1 : 0;
	}
}
