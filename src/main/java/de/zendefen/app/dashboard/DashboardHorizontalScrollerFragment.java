/*
 * Inflates a layout holding a title and a horizontal scroll view and binds both to fields; nothing
 * in this fragment fills them.
 */
package de.zendefen.app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bds.bielefeldapp.R;

public class DashboardHorizontalScrollerFragment extends Fragment {

  @BindView(R.id.title)
  TextView txtTitle;

  @BindView(R.id.horizontalScrollView)
  HorizontalScrollView scrollView;

  /**
   * attachToRoot is false because the fragment framework attaches the returned view itself.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.dashboard_horizontal_scroll_frag, container, false);
    ButterKnife.bind(this, layout);


    return layout;
  }

}
