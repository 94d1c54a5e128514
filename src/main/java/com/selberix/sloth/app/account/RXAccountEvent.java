/*
 * Mutable payload that SlothAccountModel posts on the RxBus after login and logout; the nested
 * enum carries a display label for each event.
 */
package com.selberix.sloth.app.account;

public class RXAccountEvent {

    /**
     * Package-visible and replaceable through setEvent, so subscribers can see a changed value.
     */
    Event mEvent;

    public RXAccountEvent(Event event) {
        mEvent = event;
    }

    public Event getEvent() {
        return mEvent;
    }

    public void setEvent(Event event) {
        mEvent = event;
    }

    public enum Event {
        ACCOUNT_LOGIN("登入"), ACCOUNT_LOGOUT("登出");
        String event;

        Event(String event) {
            this.event = event;
        }

        public String getEvent() {
            return event;
        }
    }
}
