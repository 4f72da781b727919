/*
 * Shows menu entries in a RecyclerView, inflating one menu row per holder and binding the item at
 * each position. The currency text is read once from resources in the constructor and appended to
 * every price. bindItem renders name and description as HTML. It hides the name, description or
 * price when missing and clears its text, so a recycled row shows nothing stale.
 */
package de.zendefen.app.gastro;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.events.GastroMenuItem;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.util.StringUtils;

import java.util.List;

public class GastroMenuListAdapter extends BaseRecyclerAdapter<GastroMenuListAdapter.ViewHolder, GastroMenuItem> {

    /**
     * Read once per adapter rather than on every bind.
     */
    private final String currencySymbol;

    public GastroMenuListAdapter(Context context, com.squareup.otto.Bus eventBus, List<GastroMenuItem> menuItems) {
        super(context, eventBus, menuItems);
        currencySymbol = context.getString(R.string.currency);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = getInflater().inflate(R.layout.gastro_menu_item, viewGroup, false);
        return new ViewHolder(rootView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView txtTitle;

        @BindView(R.id.txtDate)
        TextView txtDate;

        @BindView(R.id.txtDescription)
        TextView txtDescription;

        @BindView(R.id.txtPrice)
        TextView txtPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(GastroMenuItem item) {
            if (!StringUtils.isNullOrEmpty(item.getName())) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(Html.fromHtml(item.getName()));
            } else {
                txtTitle.setText(null);
                txtTitle.setVisibility(View.GONE);
            }
            if (!StringUtils.isNullOrEmpty(item.getDescription())) {
                txtDescription.setVisibility(View.VISIBLE);
                // The description is wrapped in html and body markup before Html.fromHtml turns
                // its tags into styled text.
                txtDescription.setText(Html.fromHtml("<html><body>" + item.getDescription() + "</html></body>"));
            } else {
                txtDescription.setText(null);
                txtDescription.setVisibility(View.GONE);
            }
            if (!(item.getPrice() == null)) {
                txtPrice.setVisibility(View.VISIBLE);
                // Example: a price of 4.50 with a currency text of € shows "4.50 €". The price
                // goes through %s, so its toString form is printed.
                txtPrice.setText(String.format("%s %s", item.getPrice(), currencySymbol));
            } else {
                txtPrice.setText(null);
                txtPrice.setVisibility(View.GONE);
            }
            // The date is set without a visibility check, so the date view stays shown even when
            // the formatted date is empty.
            txtDate.setText(item.getMenuDateFormatted());
        }
    }
}
