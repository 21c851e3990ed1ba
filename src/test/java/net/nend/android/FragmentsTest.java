/*
 * Robolectric tests that drive the library's ad, games, Plus and Tag Manager classes against the
 * stub classes, and assert the values, exceptions and side effects those classes produce. Each
 * test builds its own objects. The only shared state is TestData's static web fake, which the
 * download test starts with serveHttp before putting a host's bytes into WEB. Fields the tests
 * cannot reach directly are set by reflection, and delayed main-looper work is run by advancing
 * Robolectric's clock instead of sleeping.
 */
package net.nend.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.ks;
import com.google.android.gms.internal.ow;
import com.google.android.gms.internal.pj;
import com.google.tagmanager.a.af;
import com.google.tagmanager.a.d;
import com.google.tagmanager.a.k;

import fx.ardhistoryclean.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The library fragments' own rules, run against the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    @Test
    public void adInfoAcceptsOnlyAnAdViewWithAnImpressionUrl() {
        am info = new an().a(h.ADVIEW).b("http://x.example/a b").a(300).a();
        assertEquals("http://x.example/a%20b", info.b());
        assertEquals(300, info.a());
        // Each failing build stores its message in its own slot, and both are checked at the end;
        // a build that does not throw leaves its slot null, so the matching assertEquals fails.
        String[] errors = new String[2];
        try {
            new an().b("http://x.example").a();
        } catch (IllegalArgumentException e) {
            errors[0] = e.getMessage();
        }
        try {
            new an().a(h.ADVIEW).b(null).a();
        } catch (IllegalArgumentException e) {
            errors[1] = e.getMessage();
        }
        assertEquals("Unknown view type.", errors[0]);
        assertEquals("ImpressionCount Url is invalid.", errors[1]);
    }

    @Test
    public void refreshQueuesOneDelayedMessageWhileVisible() {
        e ad = new e(60);
        ae refresher = new ae(ad);
        // The first read after b(true) must be true and the second false, so reading is expected
        // to consume the flag.
        refresher.b(true);
        assertTrue(refresher.b());
        assertFalse(refresher.b());
        refresher.a(false);
        assertFalse(ad.b());
        assertFalse(refresher.b());

        refresher.a(true);
        // Robolectric's main looper is paused, so delayed messages run only when its clock
        // advances; 60 seconds is the reload interval given to e(60), and e.b() turns true only
        // through c().
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertTrue(ad.b());
    }

    @Test
    public void loaderStartsATaskOnlyForQueuedItems() {
        ag loader = new ag();
        List<Integer> counts = new ArrayList<>();
        // ag.a has one method taking the count, so counts::add records each count, boxed.
        loader.l = counts::add;
        new ah(loader).handleMessage(new android.os.Message());
        assertNull(loader.j);

        loader.d.add(new g());
        new ah(loader).handleMessage(new android.os.Message());
        assertEquals(List.of(1), counts);
        // o keeps its constructor's loader in a, so this checks that the started task belongs to
        // this loader.
        assertSame(loader, loader.j.a);
    }

    @Test
    public void imageDownloadGivesBytesOrNull() {
        TestData.serveHttp();
        TestData.WEB.put("img.example", new byte[] {1, 2, 3});
        List<aa> images = new ArrayList<>();
        assertEquals(3, new ac("http://img.example/i.png", images::add).a().a.length);
        assertNull(new ac("http://none.example/i.png", images::add).a());
    }

    @Test
    public void leaderboardCollectionsHaveNames() {
        assertEquals("PUBLIC", com.google.android.gms.games.internal.a.a.a(0));
        assertEquals("SOCIAL", com.google.android.gms.games.internal.a.a.a(1));
        try {
            com.google.android.gms.games.internal.a.a.a(2);
            // AssertionError is not an IllegalArgumentException, so if no exception was thrown it
            // escapes the catch and fails the test.
            throw new AssertionError();
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown leaderboard collection: 2", e.getMessage());
        }
    }

    private static void set(Object target, Class<?> owner, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared by owner itself, so owner is passed apart
        // from target, which may be an anonymous subclass; setAccessible lets set() write
        // non-public fields.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bufferedCountsAreReportedAndCleared() throws Exception {
        HashMap<String, Integer> reported = new HashMap<>();
        com.google.android.gms.games.internal.b.a buffer = new com.google.android.gms.games.internal.b.a() {
            @Override
            protected void a(String key, int count) {
                reported.put(key, count);
            }
        };
        HashMap<String, AtomicInteger> pending = new HashMap<>();
        pending.put("q", new AtomicInteger(3));
        set(buffer, com.google.android.gms.games.internal.b.a.class, "b", pending);
        com.google.android.gms.games.internal.b.b holder = new com.google.android.gms.games.internal.b.b() {
        };
        Field current = com.google.android.gms.games.internal.b.b.class.getDeclaredField("a");
        current.setAccessible(true);

        holder.a();
        assertTrue(reported.isEmpty());
        ((AtomicReference<Object>) current.get(holder)).set(buffer);
        holder.a();
        assertEquals(3, (int) reported.get("q"));
        assertTrue(pending.isEmpty());
    }

    @Test
    public void dataBuffersBuildTheirRows() {
        Parcel parcel = Parcel.obtain();
        new ks("row").writeToParcel(parcel, 0);
        byte[] row = parcel.marshall();
        parcel.recycle();
        Bundle safe = new Bundle();
        safe.putBoolean("com.google.android.gms.plus.IsSafeParcelable", true);

        assertTrue(new com.google.android.gms.plus.a.b.k(new DataHolder(safe, row)).b(0) instanceof ks);
        assertTrue(new com.google.android.gms.plus.a.b.k(new DataHolder(null, row)).b(0) instanceof pj);
        // DataHolder(null) holds no rows, so holder.a(0) would throw
        // ArrayIndexOutOfBoundsException; these two buffers pass only by building position 0
        // without reading its bytes.
        assertTrue(new com.google.android.gms.plus.a.a.c(new DataHolder(null)).b(0) instanceof ow);
        assertTrue(new com.google.android.gms.games.internal.c.b(new DataHolder(null)).b(0)
                instanceof com.google.android.gms.games.internal.c.c);
    }

    static class Message extends com.google.tagmanager.a.a {
        final boolean initialized;

        Message(boolean initialized) {
            this.initialized = initialized;
        }

        @Override
        public boolean j() {
            return initialized;
        }
    }

    @Test
    public void parserRefusesAnUninitializedMessage() throws Exception {
        // A one-element array lets the anonymous parser return whatever the test last stored,
        // since a captured local must be effectively final.
        Message[] next = new Message[1];
        d<Message> parser = new d<Message>() {
            @Override
            public Object b(k input, com.google.tagmanager.a.o registry) {
                return next[0];
            }
        };
        com.google.tagmanager.a.h bytes = new com.google.tagmanager.a.h(new byte[0]);

        next[0] = new Message(true);
        assertSame(next[0], parser.c(bytes, com.google.tagmanager.a.o.a()));
        next[0] = null;
        assertNull(parser.c(bytes, com.google.tagmanager.a.o.a()));
        next[0] = new Message(false);
        try {
            parser.c(bytes, com.google.tagmanager.a.o.a());
            throw new AssertionError();
        } catch (af e) {
            // bf appends the message's toString, which for Message is Object's default and not
            // fixed, so only the prefix is compared.
            assertTrue(e.getMessage().startsWith("Message was missing required fields"));
        }
    }
}
