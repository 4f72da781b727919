/*
 * Adapts a list of locations for a RecyclerView on the map screen. It inflates either the default
 * row layout or a layout passed in, and binds each row with its item and the user's last known
 * location. A tap on a row posts a LocationSelectedEvent on the shared event bus. Sorting by
 * distance or a new user location redraws every row.
 */
package de.zendefen.app.map;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.map.comparators.DistanceComparator;
import de.zendefen.app.map.events.LocationSelectedEvent;
import de.zendefen.app.model.BaseLocation;
import de.zendefen.app.poi.BaseLocationViewHolder;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.List;

public class MapLocationsListAdapter<L extends BaseLocation> extends BaseRecyclerAdapter<BaseLocationViewHolder<L>, L>
{
	/**
	 * Handed to each holder when it is created, so a change through setHighlighted affects only
	 * holders created afterwards.
	 */
	private boolean highlighted;
	/**
	 * Stays null until setUserLocation is called, and is passed unchanged to every bind.
	 */
	private Location userLocation;
	private int layoutRes;
	/**
	 * Starts true, and nothing in this class changes it.
	 */
	private boolean enabled = true;
	
	public MapLocationsListAdapter(@NonNull Context context , @NonNull Bus eventBus ,  @NonNull List< L > items )
	{
		super( context , eventBus , items );
		this.layoutRes = R.layout.location_list_item;
	}
	
	public MapLocationsListAdapter(@NonNull Context context , @NonNull Bus eventBus ,
								   @NonNull List< L > items, @LayoutRes int layoutRes)
	{
		super( context , eventBus , items );
		this.layoutRes = layoutRes;
	}
	
	@Override
	public void onBindViewHolder( BaseLocationViewHolder< L > holder , int position )
	{
		// Bound again on every notifyDataSetChanged, which is how a new user location reaches rows
		// that are already visible.
		holder.bind( getItem( position ) , userLocation );
	}
	
	@Override
	public BaseLocationViewHolder< L > onCreateViewHolder( ViewGroup parent , int viewType )
	{
		View v = getInflater().inflate( layoutRes , parent , false );
		// For example, a parent 1080 px wide gives cards round(1080 / 1.3) = 831 px wide, as tall
		// as the parent.
		if (layoutRes == R.layout.maps_bottomsheet_list_item) {
			// bottom sheet cards take a fraction of the list width so the next card peeks in
			v.setLayoutParams(
					new RecyclerView.LayoutParams((int) Math.round(parent.getWidth() /1.3 ), parent.getHeight()));
		}
		
		return new BaseLocationViewHolder< L >( v , enabled , highlighted )
		{
			@Override
			public void bind( L e , Location usersLocation )
			{
				super.bind( e , usersLocation );
			}

			@Override
			public void onClick( View view )
			{
				super.onClick( view );

				// Runs after the holder's own click handling and sends the result of getItem() to
				// whoever subscribes to LocationSelectedEvent.
				MapLocationsListAdapter.this.getEventBus().post( new LocationSelectedEvent( getItem() ) );
			}
		};
	}
	
	public void setHighlighted( boolean highlighted )
	{
		this.highlighted = highlighted;
	}
	
	public void sortByDistance(Location origin) {
		// Sorts the list returned by getItems in place, then redraws all rows so they show the new
		// order.
		Collections.sort(getItems(), new DistanceComparator(origin));
		notifyDataSetChanged();
	}
	
	public void setUserLocation( Location userLocation )
	{
		Log.d( "MapLocationsListAdapter" , "updateUserLocation " + userLocation );
		this.userLocation = userLocation;
		notifyDataSetChanged();
	}
}
