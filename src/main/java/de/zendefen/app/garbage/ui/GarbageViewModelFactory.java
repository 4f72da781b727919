/*
 * Builds the garbage view model with the repository passed in, so the view model provider can give
 * it a constructor argument. Every request returns a GarbageViewModel, and the unchecked cast
 * assumes that class was asked for.
 */
package de.zendefen.app.garbage.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.zendefen.app.garbage.repository.GarbageDataRepository;

/**
 * Factory for ViewModel for the garbage module.
 *
 */
public final class GarbageViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  private final GarbageDataRepository garbageRepository;

  public GarbageViewModelFactory(GarbageDataRepository garbageRepository) {
    super();
    this.garbageRepository = garbageRepository;
  }

  /** Create a subclass of {@link ViewModel}. */
  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    return (T) new GarbageViewModel(garbageRepository);
  }
}
