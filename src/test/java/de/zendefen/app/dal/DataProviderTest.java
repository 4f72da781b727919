/*
 * Drives the data layer over the Otto bus: each test posts a request event and waits for the first
 * reply that the subscribers here collect. It checks that a null or given category uid picks the
 * full or the category list, that unknown items and failed calls come back as not-found and API
 * error events, and that a 401 renews the token and repeats the call.
 */
package de.zendefen.app.dal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.zendefen.app.TestServer;
import de.zendefen.app.bus.BusProvider;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.gastro.events.GastroListLoadedEvent;
import de.zendefen.app.gastro.events.LoadGastroListEvent;
import de.zendefen.app.jobs.events.JobDetailsHolder;
import de.zendefen.app.jobs.events.JobListLoadedEvent;
import de.zendefen.app.jobs.events.LoadJobsEvent;
import de.zendefen.app.jobs.events.LoadJobDetailsEvent;
import de.zendefen.app.model.BaseDataObject;
import stubs.server.StubServer;

/** The data layer as ApplicationDelegate registers it, answering requests posted on the bus. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    /**
     * Started when the test instance is built, before listen registers it on the bus.
     */
    private final StubServer server = TestServer.start();
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void listen() {
        // Registering lets Otto deliver each reply type subscribed below; unregistering after each
        // test takes old instances off the bus.
        BusProvider.getBus().register(this);
    }

    @After
    public void stopListening() {
        BusProvider.getBus().unregister(this);
    }

    /**
     * Each reply is only recorded; answer decides which type the request must produce.
     */
    @Subscribe public void on(GastroListLoadedEvent e) { answers.add(e); }
    @Subscribe public void on(JobListLoadedEvent e) { answers.add(e); }
    @Subscribe public void on(JobDetailsHolder e) { answers.add(e); }
    @Subscribe public void on(ItemNotFoundEvent e) { answers.add(e); }
    @Subscribe public void on(ApiErrorEvent e) { answers.add(e); }

    private <T> T answer(Object request, Class<T> type) {
        // Cleared before posting, so answers.get(0) is this request's first reply; the cast throws
        // if that reply has another type, such as an ApiErrorEvent.
        answers.clear();
        BusProvider.getBus().post(request);
        TestServer.waitFor(() -> !answers.isEmpty());
        return type.cast(answers.get(0));
    }

    private static String uids(List<? extends BaseDataObject> items) {
        return items.stream().map(BaseDataObject::getUid).collect(Collectors.joining(","));
    }

    @Test
    public void categoryUidChoosesAllOrCategoryList() {
        // A null category uid gives all three gastro items; "gc-rest" gives two of them and echoes
        // the uid.
        assertEquals("gastro-1,gastro-2,gastro-3", uids(answer(new LoadGastroListEvent(null), GastroListLoadedEvent.class).getItems()));
        GastroListLoadedEvent rest = answer(new LoadGastroListEvent("gc-rest"), GastroListLoadedEvent.class);
        assertEquals("gc-rest", rest.getUid());
        assertEquals("gastro-2,gastro-3", uids(rest.getItems()));

        JobListLoadedEvent recent = answer(new LoadJobsEvent(null), JobListLoadedEvent.class);
        assertNull(recent.getQuery());
        assertEquals(3, recent.getItems().size());
        assertEquals("job-2", uids(answer(new LoadJobsEvent("jc-care"), JobListLoadedEvent.class).getItems()));
    }

    @Test
    public void unknownItemIsNotFoundAndFailedCallIsApiError() {
        assertEquals("no-such-job", answer(new LoadJobDetailsEvent("no-such-job"), ItemNotFoundEvent.class).getItemUid());
        // An unknown job gives an ItemNotFoundEvent, while an unknown category comes back as an
        // API error with status 404.
        assertEquals(Integer.valueOf(404), answer(new LoadGastroListEvent("no-such-category"), ApiErrorEvent.class).getStatusCode());
    }

    @Test
    public void rejectedTokenIsRenewedAndTheCallRepeated() {
        // The first call makes sure a token exists before the server revokes all tokens.
        answer(new LoadJobDetailsEvent("job-1"), JobDetailsHolder.class);
        server.revokeTokens();
        int before = server.requests().size();

        assertEquals("job-1", answer(new LoadJobDetailsEvent("job-1"), JobDetailsHolder.class).getDetails().getUid());
        String calls = String.join("\n", server.requests().subList(before, server.requests().size()));
        // The log after before must be exactly these three lines: the rejected call, one
        // re-authentication and the repeated call. Any extra request fails, and the log is
        // printed.
        assertTrue(calls, calls.matches("(?s)GET /api/job/job/detail/1/job-1 -> 401\nPOST /api/auth/api-auth/authenticate/1 -> 200\nGET /api/job/job/detail/1/job-1 -> 200"));
    }
}
