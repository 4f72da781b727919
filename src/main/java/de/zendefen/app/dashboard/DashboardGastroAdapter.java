/*
 * Lists gastro entries in a dashboard row, each with an image, a title and a menu button. Clicks
 * do not navigate directly. Both the item and its menu button post a DashboardInformationHolder on
 * the adapter's bus, wrapping either the item itself or a new GastroMenuInformation with the same
 * uid. DashboardFragment turns these into a gastro page or a menu dialog.
 */
package de.zendefen.app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ProgressHidingListener;
import de.zendefen.app.dashboard.event.DashboardInformationHolder;
import de.zendefen.app.model.contracts.DashboardInformation;
import de.zendefen.app.model.contracts.ItemWithImageAndTitle;
import de.zendefen.app.model.dashboard.GastroInformation;
import de.zendefen.app.model.dashboard.GastroMenuInformation;
import de.zendefen.app.ui.listview.ImageTextViewHolder;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

public class DashboardGastroAdapter extends BaseRecyclerAdapter<DashboardGastroAdapter.ViewHolder, GastroInformation> {

  public DashboardGastroAdapter(Context context, Bus eventBus, List<GastroInformation> items) {
    super(context, eventBus, items);
  }

  @Override
  public DashboardGastroAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DashboardGastroAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.dashboard_gastro_item, parent, false));
  }

  @Override
  public void onBindViewHolder(DashboardGastroAdapter.ViewHolder holder, int position) {
    holder.bind(getItem(position));
  }

  public class ViewHolder extends ImageTextViewHolder<ItemWithImageAndTitle> {

    @BindView(R.id.txtMittagstisch)
    View btnGastroMenu;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // The listener is set once per holder and reads the currently bound item when clicked, so
      // recycled holders open the right menu.
      btnGastroMenu.setOnClickListener(clicked -> this.openGastroMenu(clicked));
    }

    private void openGastroMenu(View view) {
      // The cast requires the bound item to implement DashboardInformation; only its uid is passed
      // on.
      String uid = ((DashboardInformation) getItem()).getUid();
      Bus eventBus = DashboardGastroAdapter.this.getEventBus();
      GastroMenuInformation gastroMenuInformation = new GastroMenuInformation(uid);
      eventBus.post(new DashboardInformationHolder(gastroMenuInformation));
    }


    @Override
    public void onItemClick(ItemWithImageAndTitle item) {
      // Posts the item itself, and DashboardFragment opens the gastro page for a
      // GastroInformation.
      DashboardGastroAdapter.this.getEventBus().post(new DashboardInformationHolder((DashboardInformation) item));
    }

    @Override
    public void bind(ItemWithImageAndTitle item) {
      super.bind(item);

      // Without an image URL, a placeholder is loaded and the progress view is hidden here,
      // because no load listener would hide it.
      if (item.getImageUrl() != null)
        ImageLoader.loadImageWithListener(DashboardGastroAdapter.this.getContext(), this.iv, item.getImageUrl(), new ProgressHidingListener<>(getProgressView()));
      else {
        ImageLoader.loadPlaceholder(DashboardGastroAdapter.this.getContext(), this.iv);
        if (getProgressView() != null) {
          getProgressView().setVisibility(View.GONE);
        }
      }

      this.text.setText(item.getTitle());
    }
  }
}
