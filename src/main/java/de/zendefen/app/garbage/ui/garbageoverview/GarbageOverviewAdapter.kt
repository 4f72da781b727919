/*
 * Lists garbage collect days, one row each, and tells a sticky header decoration where the months
 * change. onBindViewHolder writes the formatted date and the waste type's text and colour, and it
 * routes a row tap to the base adapter's item click listener. sectionDecoration takes its section
 * titles from the same items, by month.
 */
package de.zendefen.app.garbage.ui.garbageoverview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.bds.bielefeldapp.R
import de.zendefen.app.bus.BusProvider
import de.zendefen.app.model.garbage.GarbageCollectDay
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter
import de.zendefen.app.ui.recycler.StickyHeaderDecoration
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One row per collect day (date and waste type in its colour); each month starts a sticky section.
 */
class GarbageOverviewAdapter(context: Context, items: List<GarbageCollectDay>) :
        BaseRecyclerAdapter<GarbageOverviewAdapter.ViewHolder, GarbageCollectDay>(context, BusProvider.getBus(), items) {

    /**
     * Gives the full weekday name, then day.month.four-digit year, in the device's default locale.
     */
    private val dayFormat = SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.getDefault())
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

    val sectionDecoration = object : StickyHeaderDecoration.SectionCallback {
        // A row opens a section when its month title differs from the row above. With rows 0 to 2
        // in one month and row 3 in the next, the headers fall on rows 0 and 3.
        override fun isSectionHeader(position: Int) = position == 0 ||
                (position > 0 && getSectionTitle(position) != getSectionTitle(position - 1))

        // Rows being removed report RecyclerView.NO_POSITION; they get no title.
        override fun getSectionTitle(position: Int): CharSequence =
                if (position < 0) "" else monthFormat.format(getItem(position).removalDate.toDate())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(inflater.inflate(R.layout.garbage_cal_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.txtDate.text = dayFormat.format(item.removalDate.toDate())
        holder.txtType.setText(item.type.stringResId)
        holder.txtType.setTextColor(ContextCompat.getColor(context, item.type.colorResid))
        // The listener is set on every bind, so a recycled row always reports its current item; ?.
        // skips the call while no listener is set.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtDate: TextView = view.findViewById(R.id.txtDate)
        val txtType: TextView = view.findViewById(R.id.txtType)
    }
}
