/*
 * Supplies the weather view model, built around a shared repository, to the lifecycle view-model
 * provider.
 */
package de.zendefen.app.weather;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import de.zendefen.app.weather.data.WeatherRepository;
import de.zendefen.app.weather.viewmodel.WeatherViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherViewModelFactory extends ViewModelProvider.NewInstanceFactory {
  private final WeatherRepository repo;

  public WeatherViewModelFactory(WeatherRepository repo) {
    Intrinsics.checkNotNullParameter(repo, "repo");
    this.repo = repo;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // modelClass is only null-checked. Every request returns a new WeatherViewModel holding the
    // same repository, cast unchecked to T.
    return (T) new WeatherViewModel(this.repo);
  }
}
