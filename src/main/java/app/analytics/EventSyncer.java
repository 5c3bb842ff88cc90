package app.analytics;

import android.text.TextUtils;

import app.analytics.sdk.AnalyticsSdk;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Keeps the events stored by the analytics SDK for a session in sync with a supplied list of
 * event records.
 */
public class EventSyncer {
    public final AnalyticsSdk analytics;
    public final String sessionId;

    /**
     * Null until the first sync that has events to add; after that it caches the value from
     * getMaxEvents and is not queried again.
     */
    public Integer maxEvents;

    public EventSyncer(AnalyticsSdk analytics, String sessionId) {
        this.analytics = analytics;
        this.sessionId = sessionId;
        maxEvents = null;
    }

    /**
     * Synchronize events for a session
     *
     * @param eventDicts a list of dictionaries that describe all events that should be saved
     */
    public void syncEvents(List<Map<String, String>> eventDicts ) throws AnalyticsException {
        // Checked before any conversion, so a missing SDK fails without touching stored events.
        if (analytics == null) {
            throw new AnalyticsException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }

        // convert dicts to EventRecords
        ArrayList<EventRecord> events = new ArrayList<>();
        // Records keep the input order, which decides the save order and so which new events are
        // trimmed first.
        for (Map<String,String> eventDict : eventDicts ) {
            EventRecord eventRecord = EventRecord.fromMap(eventDict);
            events.add(eventRecord);
        }

        // special case - we have no events, so erase all stored events
        if (events.isEmpty()) {
            if (analytics == null) {
                throw new AnalyticsException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
            }
            List<AnalyticsSdk.AnalyticsEvent> storedEvents = loadEvents();
            deleteEvents(storedEvents);
            return;
        }

        // Collect all IDs supplied
        HashSet<String> newEventIds = new HashSet<>();
        for (EventRecord eventRecord : events ) {
            newEventIds.add(eventRecord.id);
        }

        // fetch all the stored events
        List<AnalyticsSdk.AnalyticsEvent> storedEvents = loadEvents();
        HashSet<String> savedEventIds = new HashSet<>();
        for (AnalyticsSdk.AnalyticsEvent anEvent : storedEvents) {
            savedEventIds.add(anEvent.id);
        }

        // now delete any saved stale events
        ArrayList<AnalyticsSdk.AnalyticsEvent> deleteList = new ArrayList<>();
        for (AnalyticsSdk.AnalyticsEvent anEvent : storedEvents) {
            if (!newEventIds.contains(anEvent.id)) {
                deleteList.add(anEvent);
            }
        }
        deleteEvents(deleteList);

        // now find the set of events we don't already have, so that only the new ones
        // are saved to the analytics
        ArrayList<EventRecord> missingEventRecords = new ArrayList<>();
        // savedEventIds is not updated in this loop, so an id repeated in the input is added once
        // per occurrence.
        for (EventRecord eventRecord : events ) {
            if (!savedEventIds.contains(eventRecord.id)) {
                missingEventRecords.add(eventRecord);
            }
        }

        // iterate through each of the missing events, saving them
        // while limiting the number of active events to the max event count
        ArrayDeque<AnalyticsSdk.AnalyticsEvent> activeEvents = new ArrayDeque<>(loadEvents());
        // only query the max number of events once, and only when it's needed
        if (this.maxEvents == null) {
            this.maxEvents = analytics.getMaxEvents(sessionId);
        }
        int maxEvents = this.maxEvents;
        for (EventRecord missingRecord : missingEventRecords) {

            // trim down the records if required
            while (activeEvents.size() >= maxEvents) {
                AnalyticsSdk.AnalyticsEvent headAnalyticsEvent = activeEvents.pollFirst();

                // delete the oldest event by its id
                analytics.deleteEvent(headAnalyticsEvent.id, null, null);
            }

            AnalyticsSdk.AnalyticsEvent analyticsEvent = new AnalyticsSdk.AnalyticsEvent();
            missingRecord.timestamp.getTime();
            // Only the id is copied onto the new event.
            analyticsEvent.id = missingRecord.id;
            TextUtils.isEmpty( missingRecord.label );

            analytics.saveEvent( analyticsEvent );
            // New events go to the tail, so they are trimmed after the events loaded earlier.
            activeEvents.offer(analyticsEvent);
        }
    }

    // -- finders --

    public final List<AnalyticsSdk.AnalyticsEvent> loadEvents() {
        // delegate to the analytics sdk
        return analytics.getEvents(sessionId,"");
    }

    // -- deleters --

    public final void deleteEvents(Collection<AnalyticsSdk.AnalyticsEvent> analyticsEvents) {
        // An empty collection deletes nothing; each event is deleted by id, one call at a time.
        for (AnalyticsSdk.AnalyticsEvent analyticsEvent : analyticsEvents) {
            // delegate to the analytics sdk
            analytics.deleteEvent( analyticsEvent.id, null, null );
        }
    }
}
