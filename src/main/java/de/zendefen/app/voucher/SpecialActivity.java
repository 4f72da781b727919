/*
 * Shows a configured website in the navigation drawer screen by hosting a web view fragment as the
 * main content. The fragment gets the first chance to handle each back press.
 */
package de.zendefen.app.voucher;

import android.os.Bundle;

import de.bds.bielefeldapp.R;
import de.zendefen.app.navigation.NavigationDrawerActivity;
import de.zendefen.app.webview.SupportWebviewFragment;

public class SpecialActivity extends NavigationDrawerActivity {
  private SupportWebviewFragment webviewFragment;

  @Override
  protected int getNavigationItemId() {
    return R.id.nav_special;
  }

  @Override
  public void onBackPressed() {
    // the web view gets the first chance to handle the back navigation
    if (webviewFragment != null && !webviewFragment.handleBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    webviewFragment = new SupportWebviewFragment();
    webviewFragment.setMainContent(true);
    Bundle arguments = new Bundle();
    // The start address comes from a string resource and is passed to the fragment under the "url"
    // key.
    arguments.putString("url", getString(R.string.custom_website_url));
    webviewFragment.setArguments(arguments);
    // replace removes any fragment already in the content container, so each run of onCreate
    // leaves only the new web view.
    getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, webviewFragment).commit();
  }

}
