/*
 * Wraps the default EventBus; register and unregister check registration first, so repeated calls
 * do nothing.
 */
package com.teldavex.yuyin.h_tools.common.EventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具类
 */
public class H_EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(H_Event event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(H_Event event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Sticky events are stored one per class. Since every event here is an H_Event, passing
     * H_Event.class removes the stored sticky event whatever its code, and a new sticky H_Event
     * replaces the old one.
     */
    public static void removeStickEvent(Class<?> eventType) {
        EventBus.getDefault().removeStickyEvent(eventType);
    }
}
