/*
 * Checks EventCenter, a shared singleton, with listeners built by page() that append "id:json" to
 * one list, so an assertion on the whole list shows who received what and in what order. Plain and
 * sticky posts are mixed with register, unregister and unregisterAll calls. drain() is called
 * before every assertion, so the list holds all deliveries queued before it.
 */
package com.ixlelor.jsevent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Event centre between pages: a post reaches the pages registered for its name; a sticky post also
 * reaches the next page that registers, once; an unregistered page gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCenterTest {

    /**
     * The id is what unregister(name, id) and unregisterAll(id) match on. onEvent ignores the
     * event name and records only the id and payload.
     */
    private static EventListener page(final int id, final List<String> got) {
        return new EventListener() {
            @Override
            public int getId() {
                return id;
            }

            @Override
            public void onEvent(String eventName, String json) {
                got.add(id + ":" + json);
            }
        };
    }

    private static EventData event(String name, String json) {
        EventData data = new EventData();
        data.eventName = name;
        data.json = json;
        return data;
    }

    /** All work runs on the centre's own thread: wait until what was queued before has run. */
    private static void drain() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        // The throwaway listener's getId counts the latch down when the centre reads it while
        // handling this registration, so the latch opens only after earlier queued work. The wait
        // gives up after 5 s without failing.
        EventCenter.getInstance().register("drain", new EventListener() {
            @Override
            public int getId() {
                latch.countDown();
                return -99;
            }

            @Override
            public void onEvent(String eventName, String json) {
            }
        });
        latch.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void postReachesRegisteredPagesAndStickyReachesTheNextPageOnce() throws Exception {
        // A copy-on-write list, because deliveries append from the centre's thread while the test
        // thread reads.
        List<String> got = new CopyOnWriteArrayList<>();
        EventCenter center = EventCenter.getInstance();
        center.register("paid", page(1, got));
        center.register("paid", page(2, got));
        // Page 2 is removed before the post, so "paid" reaches page 1 only.
        center.unregister("paid", 2);
        center.post(event("paid", "{\"order\":\"A1\"}"));
        center.postSticky(event("login", "{\"user\":\"u\"}"));
        // The sticky "login" reaches page 3, which registers first, and not page 4.
        center.register("login", page(3, got));
        center.register("login", page(4, got));
        drain();

        // Page 1 received "paid" and page 3 received the sticky "login"; pages 2 and 4 are absent.
        assertEquals("[1:{\"order\":\"A1\"}, 3:{\"user\":\"u\"}]", got.toString());

        // With page 1 removed from every name, the A2 post reaches no one and the size stays at 2.
        center.unregisterAll(1);
        center.post(event("paid", "{\"order\":\"A2\"}"));
        drain();
        assertEquals(2, got.size());
    }
}
