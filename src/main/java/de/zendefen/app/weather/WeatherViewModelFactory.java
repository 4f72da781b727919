package de.zendefen.app.weather;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.u;

import de.zendefen.app.weather.data.WeatherRepository;
import de.zendefen.app.weather.viewmodel.WeatherViewModel;

import kotlin.g0.d.l;

public final class WeatherViewModelFactory extends ViewModelProvider.c_2 {
  private final WeatherRepository repo;

  public WeatherViewModelFactory(WeatherRepository repo) {
    l.e(repo, "repo");
    this.repo = repo;
  }

  @Override
  public <T extends u> T a(Class<T> modelClass) {
    l.e(modelClass, "modelClass");
    return (T) new WeatherViewModel(this.repo);
  }
}
