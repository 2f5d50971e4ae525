/*
 * Wires presenters into fragments and a few non-fragment targets for the music and download
 * screens. Builder.build() checks that both an ApplicationModule and an AppComponent were set,
 * then the private constructor runs initialize. That method creates a presenter provider for each
 * target and a MembersInjector around it. After that, each inject overload hands its argument to
 * the matching MembersInjector, and context() and activity() read providers cached through
 * DoubleCheck. All fields are assigned once in initialize and only read afterwards.
 */
package com.pelnolin.musiclake.di.component;

import android.app.Activity;
import android.content.Context;

import com.pelnolin.musiclake.di.module.ActivityModule_provideActivityFactory;
import com.pelnolin.musiclake.di.module.ApplicationModule;
import com.pelnolin.musiclake.di.module.ContextModule_provideContextFactory;
import com.pelnolin.musiclake.ui.download.ui.DownloadedFragment;
import com.pelnolin.musiclake.ui.music.bottom.PlayControlFragment;
import com.pelnolin.musiclake.ui.music.local.presenter.ArtistDetailPresenter;
import com.pelnolin.musiclake.ui.music.local.presenter.SongsPresenter;
import com.pelnolin.musiclake.ui.music.local.presenter.LocalPresenter;
import com.pelnolin.musiclake.ui.music.local.fragment.AlbumDetailFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.AlbumFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.ArtistFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.ArtistSongsFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.FolderSongsFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.LocalFragment;
import com.pelnolin.musiclake.ui.music.playlist.LoveFragment;
import com.pelnolin.musiclake.ui.music.playlist.PlaylistDetailPresenterFactory;
import com.pelnolin.musiclake.ui.music.playlist.PlaylistDetailPresenter;
import com.pelnolin.musiclake.ui.music.playlist.RecentlyPresenter;
import com.pelnolin.musiclake.ui.music.playlist.RecentlyPresenterFactory;
import com.pelnolin.musiclake.ui.music.playlist.PlaylistDetailFragment;
import com.pelnolin.musiclake.ui.music.playlist.RecentlyFragment;
import com.pelnolin.musiclake.ui.music.playqueue.PlayQueueFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fragment 注入组件，为各 Fragment 注入对应的 Presenter，并提供 Context 与 Activity
 */
public final class MusicFragmentComponent implements FragmentInjector {
  /**
   * Built from applicationModule and wrapped in DoubleCheck, so the first get() result is kept for
   * this component's lifetime; context() reads this one.
   */
  private Provider<Context> activityContextProvider;
  private Provider<Context> appContextProvider;
  private Provider<Activity> activityProvider;

  /**
   * Fields come in pairs: the provider is passed to the MembersInjector created right after it in
   * initialize, though several pairs are declared beside a different partner.
   */
  private Provider<com.pelnolin.musiclake.ui.music.local.presenter.AlbumPresenter> albumPresenterProvider;
  private MembersInjector<AlbumDetailFragment> albumDetailMembers;

  private Provider<com.pelnolin.musiclake.ui.music.local.presenter.AlbumsPresenter> albumsPresenterProvider;
  private MembersInjector<AlbumFragment> albumsMembers;

  private Provider<com.pelnolin.musiclake.ui.music.local.presenter.FolderPresenter> folderPresenterProvider;
  /**
   * Takes folderPresenterProvider, so ArtistFragment receives a FolderPresenter.
   */
  private MembersInjector<ArtistFragment> artistMembers;

  private Provider<ArtistDetailPresenter> artistDetailPresenterProvider;
  private MembersInjector<ArtistSongsFragment> artistSongsMembers;

  /**
   * Feeds playlistDetailMembers, not the SongsFragment injector declared beside it.
   */
  private Provider<PlaylistDetailPresenter> playlistDetailPresenterProvider;
  private MembersInjector<com.pelnolin.musiclake.ui.music.local.fragment.SongsFragment> songsMembers;

  private Provider<SongsPresenter> songsPresenterProvider;
  /**
   * Built from folderSongsPresenterProvider, the FolderPresenterProvider factory, not from the
   * SongsPresenter provider declared above it.
   */
  private MembersInjector<FolderSongsFragment> folderSongsInjector;

  private Provider<RecentlyPresenter> recentlyPresenterProvider;
  private MembersInjector<RecentlyFragment> recentlyMembers;

  private Provider<LocalPresenter> localPresenterProvider;
  private MembersInjector<LocalFragment> localMembers;

  private Provider<com.pelnolin.musiclake.ui.music.playpage.PlayPagePresenter> playPagePresenterProvider;
  private MembersInjector<PlayControlFragment> playControlMembers;

  /**
   * Its type is PlayPresenterProvider rather than a presenter, and it is injected into
   * PlayPresenterFactory rather than into a fragment.
   */
  private Provider<com.pelnolin.musiclake.ui.music.player.PlayPresenterProvider> playPresenterProvider;
  private MembersInjector<com.pelnolin.musiclake.ui.music.player.PlayPresenterFactory> playPresenterFactoryMembers;

  private Provider<com.pelnolin.musiclake.ui.music.playlist.PlaylistPresenter> playlistPresenterProvider;
  private MembersInjector<LoveFragment> loveFragmentMembers;

  /**
   * Feeds folderSongsInjector; the PlaylistDetailFragment injector declared next to it uses
   * playlistDetailPresenterProvider instead.
   */
  private Provider<com.pelnolin.musiclake.ui.music.local.presenter.FolderPresenterProvider> folderSongsPresenterProvider;
  private MembersInjector<PlaylistDetailFragment> playlistDetailMembers;

  /**
   * Shared by downloadedMembers and downloadPresenterInjectableMembers. It is not wrapped in
   * DoubleCheck, so whether both targets get the same DownloadPresenter depends on the factory.
   */
  private Provider<com.pelnolin.musiclake.ui.download.ui.DownloadPresenter> downloadPresenterProvider;
  private MembersInjector<DownloadedFragment> downloadedMembers;
  private MembersInjector<com.pelnolin.musiclake.ui.download.ui.DownloadPresenterInjectable> downloadPresenterInjectableMembers;


  // playQueue component
  private Provider<com.pelnolin.musiclake.ui.music.playqueue.PlayQueuePresenter> playQueuePresenterProvider;
  private MembersInjector<PlayQueueFragment> playQueueMembers;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or app component; the assert runs only when assertions are enabled.
   */
  private MusicFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set appComponent and applicationModule on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider keeps the first value the factory returns and hands it back on every
    // later get(), with locking so concurrent first calls still yield one instance.
    this.activityContextProvider =
        DoubleCheck.provider(ContextModule_provideContextFactory.create(builder.applicationModule));

    // Unlike activityContextProvider, this is not cached: every get() asks appComponent again.
    // If appComponent returns null, get() throws NullPointerException.
    this.appContextProvider = new ContextProvider(builder.appComponent);

    // Cached the same way as activityContextProvider, so activity() returns one Activity per
    // component. Build a new component for each new Activity.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_provideActivityFactory.create(builder.applicationModule));

    // Presenter factories get MembersInjectors.noOp(), so presenters receive no field injection
    // here. These providers are not cached by DoubleCheck, so any reuse of a presenter is up to
    // each factory.
    this.albumPresenterProvider =
        com.pelnolin.musiclake.ui.music.local.presenter.AlbumPresenterFactory.create(MembersInjectors.noOp());

    // Created after albumPresenterProvider because create takes the field's value at that moment.
    // The same order holds for every pair below; moving a create above its provider would pass
    // null.
    this.albumDetailMembers = com.pelnolin.musiclake.ui.music.local.fragment.AlbumDetailFragmentMembersInjector.create(albumPresenterProvider);

    this.albumsPresenterProvider =
        com.pelnolin.musiclake.ui.music.local.presenter.AlbumsPresenterFactory.create(MembersInjectors.noOp());

    this.albumsMembers = com.pelnolin.musiclake.ui.music.local.fragment.AlbumFragmentMembersInjector.create(albumsPresenterProvider);

    this.folderPresenterProvider =
        com.pelnolin.musiclake.ui.music.local.presenter.FolderPresenterFactory.create(MembersInjectors.noOp());

    this.artistMembers = com.pelnolin.musiclake.ui.music.local.fragment.ArtistFragmentMembersInjector.create(folderPresenterProvider);

    this.artistDetailPresenterProvider =
        com.pelnolin.musiclake.ui.music.local.presenter.ArtistDetailPresenterFactory.create(MembersInjectors.noOp());

    this.artistSongsMembers = com.pelnolin.musiclake.ui.music.local.fragment.ArtistSongsFragmentMembersInjector.create(artistDetailPresenterProvider);

    // This SongsPresenter provider feeds SongsFragment, not FolderSongsFragment.
    this.songsPresenterProvider =
        com.pelnolin.musiclake.ui.music.local.presenter.SongsPresenterFactory.create(MembersInjectors.noOp());

    this.songsMembers =
        com.pelnolin.musiclake.ui.music.local.fragment.SongsFragmentMembersInjector.create(songsPresenterProvider);

    this.recentlyPresenterProvider =
        RecentlyPresenterFactory.create(MembersInjectors.noOp());

    this.recentlyMembers = com.pelnolin.musiclake.ui.music.playlist.RecentlyFragmentMembersInjector.create(recentlyPresenterProvider);

    this.playlistDetailPresenterProvider =
        PlaylistDetailPresenterFactory.create(MembersInjectors.noOp());

    this.playlistDetailMembers =
        com.pelnolin.musiclake.ui.music.playlist.PlaylistDetailFragmentMembersInjector.create(playlistDetailPresenterProvider);

    // LocalFragment receives a LocalPresenter through localPresenterProvider and localMembers.
    this.localPresenterProvider =
        com.pelnolin.musiclake.ui.music.local.presenter.LocalPresenterFactory.create(MembersInjectors.noOp());

    this.localMembers = com.pelnolin.musiclake.ui.music.local.fragment.LocalFragmentMembersInjector.create(localPresenterProvider);

    this.playPagePresenterProvider =
        com.pelnolin.musiclake.ui.music.playpage.PlayPagePresenterFactory.create(MembersInjectors.noOp());

    this.playControlMembers =
        com.pelnolin.musiclake.ui.music.bottom.PlayControlFragmentMembersInjector.create(playPagePresenterProvider);

    // PlayPresenterFactory gets this provider only when inject(PlayPresenterFactory) is called on
    // it.
    this.playPresenterProvider =
        com.pelnolin.musiclake.ui.music.player.PlayPresenterProviderFactory.create(MembersInjectors.noOp());

    this.playPresenterFactoryMembers =
        com.pelnolin.musiclake.ui.music.player.PlayPresenterFactoryMembersInjector.create(playPresenterProvider);

    this.playlistPresenterProvider =
        com.pelnolin.musiclake.ui.music.playlist.PlaylistPresenterFactory.create(MembersInjectors.noOp());

    this.loveFragmentMembers =
        com.pelnolin.musiclake.ui.music.playlist.LoveFragmentMembersInjector.create(playlistPresenterProvider);

    this.folderSongsPresenterProvider =
        com.pelnolin.musiclake.ui.music.local.presenter.FolderPresenterProviderFactory.create(MembersInjectors.noOp());

    this.folderSongsInjector =
        com.pelnolin.musiclake.ui.music.local.fragment.FolderSongsFragmentMembersInjector.create(folderSongsPresenterProvider);

    this.downloadPresenterProvider =
        com.pelnolin.musiclake.ui.download.ui.DownloadPresenterFactory.create(MembersInjectors.noOp());

    this.downloadedMembers =
        com.pelnolin.musiclake.ui.download.ui.DownloadedFragmentMembersInjector.create(downloadPresenterProvider);

    this.playQueuePresenterProvider =
            com.pelnolin.musiclake.ui.music.playqueue.PlayQueuePresenterFactory.create(MembersInjectors.noOp());

    this.playQueueMembers =
            com.pelnolin.musiclake.ui.music.playqueue.PlayQueueFragmentMembersInjector.create(playQueuePresenterProvider);

    // Reuses downloadPresenterProvider, so this must stay after that assignment.
    this.downloadPresenterInjectableMembers =
            com.pelnolin.musiclake.ui.download.ui.DownloadPresenterInjectableMembersInjector.create(downloadPresenterProvider);
  }

  /**
   * Each inject overload only forwards to its MembersInjector. The component keeps no record of
   * injected targets, so repeat calls on the same object are not filtered here.
   */
  @Override
  public void inject(DownloadedFragment downloadedFragment) {
    downloadedMembers.injectMembers(downloadedFragment);
  }

  @Override
  public void inject(com.pelnolin.musiclake.ui.download.ui.DownloadPresenterInjectable downloadPresenterInjectable) {
    downloadPresenterInjectableMembers.injectMembers(downloadPresenterInjectable);
  }

  @Override
  public void inject(com.pelnolin.musiclake.ui.music.player.PlayPresenterFactory playPresenterFactory) {
    playPresenterFactoryMembers.injectMembers(playPresenterFactory);
  }

  @Override
  public void inject(PlayControlFragment playControlFragment) {
    playControlMembers.injectMembers(playControlFragment);
  }

  /**
   * Returns the cached context from the application module. appContextProvider is not used here.
   */
  @Override
  public Context context() {
    return activityContextProvider.get();
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(AlbumDetailFragment albumDetailFragment) {
    albumDetailMembers.injectMembers(albumDetailFragment);
  }

  @Override
  public void inject(AlbumFragment albumFragment) {
    albumsMembers.injectMembers(albumFragment);
  }

  @Override
  public void inject(ArtistFragment artistFragment) {
    artistMembers.injectMembers(artistFragment);
  }

  @Override
  public void inject(ArtistSongsFragment artistSongsFragment) {
    artistSongsMembers.injectMembers(artistSongsFragment);
  }

  @Override
  public void inject(FolderSongsFragment folderSongsFragment) {
    folderSongsInjector.injectMembers(folderSongsFragment);
  }

  /**
   * The SongsFragment receives the SongsPresenter provider.
   */
  @Override
  public void inject(com.pelnolin.musiclake.ui.music.local.fragment.SongsFragment songsFragment) {
    songsMembers.injectMembers(songsFragment);
  }

  @Override
  public void inject(LocalFragment localFragment) {
    localMembers.injectMembers(localFragment);
  }

  @Override
  public void inject(LoveFragment loveFragment) {
    loveFragmentMembers.injectMembers(loveFragment);
  }

  @Override
  public void inject(PlaylistDetailFragment playlistDetailFragment) {
    playlistDetailMembers.injectMembers(playlistDetailFragment);
  }

  @Override
  public void inject(RecentlyFragment recentlyFragment) {
    recentlyMembers.injectMembers(recentlyFragment);
  }

  @Override
  public void inject(PlayQueueFragment playQueueFragment) {
    playQueueMembers.injectMembers(playQueueFragment);
  }

  /**
   * Holds the two required inputs until build(). Each setter rejects null at once through
   * Preconditions.checkNotNull, and a setter can be called again to replace a value before
   * build().
   */
  public static final class Builder {
    /**
     * Passed to both the ContextModule and ActivityModule factories, so both cached providers come
     * from this one module.
     */
    private ApplicationModule applicationModule;
    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Checks applicationModule first, so with neither value set the exception names
     * ApplicationModule. Each call makes a fresh component with its own cached Context and
     * Activity, even when called twice on the same Builder.
     */
    public FragmentInjector build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new MusicFragmentComponent(this);
    }

  }

  /**
   * Adapts AppComponent.provideContext() to the Provider interface by holding the AppComponent
   * given to the Builder and calling it on each get().
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
    }

  }

}
