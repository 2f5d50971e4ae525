/*
 * Checks the MusicFragmentComponent that the builder produces from an AppComponent and an
 * ApplicationModule. context() and activity() must both return the module's activity, the same
 * object on every call. build() must refuse to run when either part is missing, and the setter
 * must refuse a null AppComponent. Each inject overload must fill the target's mPresenter field,
 * which is found by reflection anywhere in its class chain, with a presenter of the expected type,
 * and a second inject must put a different object there.
 */
package com.pelnolin.musiclake.di.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import com.pelnolin.musiclake.di.module.ApplicationModule;
import com.pelnolin.musiclake.ui.download.ui.DownloadPresenter;
import com.pelnolin.musiclake.ui.download.ui.DownloadPresenterInjectable;
import com.pelnolin.musiclake.ui.download.ui.DownloadedFragment;
import com.pelnolin.musiclake.ui.music.bottom.PlayControlFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.*;
import com.pelnolin.musiclake.ui.music.local.presenter.*;
import com.pelnolin.musiclake.ui.music.player.PlayPresenterFactory;
import com.pelnolin.musiclake.ui.music.player.PlayPresenterProvider;
import com.pelnolin.musiclake.ui.music.playlist.*;
import com.pelnolin.musiclake.ui.music.playpage.PlayPagePresenter;
import com.pelnolin.musiclake.ui.music.playqueue.PlayQueueFragment;
import com.pelnolin.musiclake.ui.music.playqueue.PlayQueuePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicFragmentComponentTest {
    /**
     * One created activity serves as both the module's context and its activity, so the identity
     * checks can compare against it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    /**
     * A lambda is enough here because the component asks AppComponent only for the application
     * context.
     */
    private final AppComponent app = () -> activity.getApplicationContext();

    /**
     * Sets both required parts; builderRefusesAMissingModule shows that leaving out either one
     * fails in build().
     */
    private FragmentInjector build() {
        return MusicFragmentComponent.builder().appComponent(app)
                .applicationModule(new ApplicationModule(activity)).build();
    }

    @Test
    public void contextAndActivityAreTheModulesOwn() {
        FragmentInjector component = build();
        assertSame(activity, component.context());
        // Calling twice and comparing by identity checks that the component hands back the same
        // object each time and does not build a fresh one.
        assertSame(component.context(), component.context());
        assertSame(activity, component.activity());
        assertSame(component.activity(), component.activity());
    }

    @Test
    public void builderRefusesAMissingModule() {
        // Each case sets only one part; the message names the missing type by its canonical name,
        // followed by " must be set".
        try {
            MusicFragmentComponent.builder().appComponent(app).build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals(ApplicationModule.class.getCanonicalName() + " must be set", e.getMessage());
        }
        try {
            MusicFragmentComponent.builder().applicationModule(new ApplicationModule(activity)).build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals(AppComponent.class.getCanonicalName() + " must be set", e.getMessage());
        }
        try {
            // A null AppComponent is refused by the setter itself with a NullPointerException,
            // before build() is ever reached.
            MusicFragmentComponent.builder().appComponent(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void eachInjectGivesItsTargetANewPresenterOfItsType() throws Exception {
        FragmentInjector c = build();
        // Each line pairs a target with the presenter type its inject must store, as the code
        // names them; for example, ArtistFragment gets a FolderPresenter.
        check(new AlbumDetailFragment(), c::inject, AlbumPresenter.class);
        check(new AlbumFragment(), c::inject, AlbumsPresenter.class);
        check(new ArtistFragment(), c::inject, FolderPresenter.class);
        check(new ArtistSongsFragment(), c::inject, ArtistDetailPresenter.class);
        check(new FolderSongsFragment(), c::inject, FolderPresenterProvider.class);
        check(new SongsFragment(), c::inject, SongsPresenter.class);
        check(new LocalFragment(), c::inject, LocalPresenter.class);
        check(new LoveFragment(), c::inject, PlaylistPresenter.class);
        check(new PlaylistDetailFragment(), c::inject, PlaylistDetailPresenter.class);
        check(new RecentlyFragment(), c::inject, RecentlyPresenter.class);
        check(new PlayQueueFragment(), c::inject, PlayQueuePresenter.class);
        check(new PlayControlFragment(), c::inject, PlayPagePresenter.class);
        check(new DownloadedFragment(), c::inject, DownloadPresenter.class);
        check(new DownloadPresenterInjectable(), c::inject, DownloadPresenter.class);
        check(new PlayPresenterFactory(), c::inject, PlayPresenterProvider.class);
    }

    /**
     * Injects, reads mPresenter, then injects again: the first value must be an instance of type,
     * and the second inject must replace it with a different object, compared by reference.
     * c::inject picks the overload that matches the static type of the target.
     */
    private static <T> void check(T target, Consumer<T> inject, Class<?> type) throws Exception {
        inject.accept(target);
        Object first = presenter(target);
        inject.accept(target);
        assertTrue(target.getClass().getSimpleName(), type.isInstance(first));
        assertTrue("a new presenter on each inject", first != presenter(target));
    }

    private static Object presenter(Object target) throws Exception {
        // Walks up from the target's own class until a class declares mPresenter; setAccessible
        // lets it read a private field.
        for (Class<?> c = target.getClass(); ; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("mPresenter");
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }
}
